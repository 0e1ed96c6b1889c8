/*
 * Holds the list of OrderSimpleBean summaries that comes with a ProcessResult, returned by
 * reference and null until set.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

public class OrderListResult extends ProcessResult {

    private List<OrderSimpleBean> orderList;

    public List<OrderSimpleBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderSimpleBean> orderList) {
        this.orderList = orderList;
    }
}
