/*
 * Same shape as the package-sale result, but the nested Data holds HotPlaySaleBean items with a
 * moreUrl string.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.HotPlaySaleBean;
import cn.braterio.baseframe.model.BaseModel;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HotPlaySaleResult extends FTBaseResult{
    private static final long serialVersionUID = -230686996734423590L;

    private Data data;

    /**
     * Returns the nested Data under its own type, so callers need no cast; it is null before
     * setData.
     */
    @Override
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data extends BaseModel{

        private static final long serialVersionUID = 5241983512797280001L;

        /**
         * The JSON key "productList" maps onto this field. Only the key and the element type
         * differ from the package-sale payload.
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
