/*
 * Wraps a nested Data object as the payload of an FTBaseResult. Data holds a list of
 * HotPackageSaleBean and a moreUrl string.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.HotPackageSaleBean;
import cn.braterio.baseframe.model.BaseModel;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HotPackageSaleResult extends FTBaseResult{
    private static final long serialVersionUID = 8072078194101520022L;

    private Data data;

    /**
     * The covariant return type lets callers read the nested Data without a cast; it is null until
     * setData is called.
     */
    @Override
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Payload holder, serializable through its own serialVersionUID.
     */
    public static class Data extends BaseModel{

        private static final long serialVersionUID = -8649085717272990501L;

        /**
         * fastjson fills this field from the JSON key "groupList", while the Java accessors keep
         * the name list.
         */
        @JSONField(name = "groupList")
        private List<HotPackageSaleBean> list;
        private String moreUrl;

        public List<HotPackageSaleBean> getList() {
            return list;
        }

        public void setList(List<HotPackageSaleBean> list) {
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
