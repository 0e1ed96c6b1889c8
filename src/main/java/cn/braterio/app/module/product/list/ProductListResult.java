/*
 * Holds the response body of the product list request. Its data object carries one page of
 * products from the JSON key "productList" plus a moreUrl string. The list screen reads
 * getData().getList(), treats a null at any level as no update, and compares the list size with
 * its page size to decide whether more pages exist.
 */
package cn.braterio.app.module.product.list;

import cn.braterio.app.model.HotPlaySaleBean;
import cn.braterio.baseframe.model.BaseModel;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ProductListResult extends FTBaseResult {

    private static final long serialVersionUID = -6992373498827541190L;

    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data extends BaseModel {

        private static final long serialVersionUID = -1196569353425191023L;
        /**
         * Maps the JSON key "productList" onto this field, so the response key differs from the
         * getter's name.
         */
        @JSONField(name = "productList")
        private List<HotPlaySaleBean> list;
        private String moreUrl;

        public List<HotPlaySaleBean> getList() {
            return list;
        }

        public void setList(List<HotPlaySaleBean> list) {
            this.list = list;
        }

        public String getMoreUrl() {
            return moreUrl;
        }

        public void setMoreUrl(String moreUrl) {
            this.moreUrl = moreUrl;
        }
    }
}
