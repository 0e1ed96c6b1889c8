/*
 * Wraps a response whose "data" JSON key holds a list of hotel entries, and returns that list
 * through the narrowed getData override of the base result.
 */
package cn.braterio.app.module.order.unpay.detail.collect;

import cn.braterio.app.model.HotelInfoBean;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 热门酒店
 */
public class HotHotelResult extends FTBaseResult {
    private static final long serialVersionUID = 2639146408118980761L;
    /**
     * The annotation binds this field to the JSON key "data".
     */
    @JSONField(name = "data")
    private List<HotelInfoBean> data;

    @Override
    public List<HotelInfoBean> getData() {
        return data;
    }

    public void setData(List<HotelInfoBean> data) {
        this.data = data;
    }
}
