/*
 * Wraps one page of search hits: FTBaseResult supplies the common reply fields, and data holds the
 * products, returned by getData typed as the nested Data so no cast is needed.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.Product;
import cn.braterio.baseframe.model.BaseModel;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Reply of GET /f/product/list with a keyWord: one page of matching products.
 */
public class SearchProductResult extends FTBaseResult {
    private static final long serialVersionUID = 2046722412286911834L;
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The product page; the JSON key of the list is productList, as in the other replies of
     * /f/product/list.
     */
    public static class Data extends BaseModel {
        private static final long serialVersionUID = -7750519213468834128L;
        /**
         * The annotation lets the field keep the Java name list while fastjson fills it from the
         * differing JSON key; getList and setList follow the Java name.
         */
        @JSONField(name = "productList")
        private List<Product> list;

        public List<Product> getList() {
            return list;
        }

        public void setList(List<Product> list) {
            this.list = list;
        }
    }
}
