/*
 * Defines both sides of the order list screen: the View opens login, order detail and chat screens
 * and shows, extends or ends the list, while the Presenter refreshes it or fetches the next page.
 */
package cn.braterio.app.module.secretary;

import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.module.base.BaseContract;

import java.util.List;

public interface SecretaryContract {


    public interface View extends BaseContract.View{
        void login();

        public void readOrderDetail(long orderId);

        void complain(String orderId);

        void consultation(String orderId);

        void emptyList(boolean refresh);

        void noMore(boolean noMore);

        void loadOrderList(List<OrderSimpleBean> orderList, boolean down);

        void finishLoad();
    }


    public interface Presenter {
        public void refreshOrder();

        public void loadMoreOrder();
    }


}
