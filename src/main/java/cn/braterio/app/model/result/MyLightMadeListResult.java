/*
 * Wraps a list of MyLightMadeBean in an FTBaseResult.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.MyLightMadeBean;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * @Description:我的点赞
 */

public class MyLightMadeListResult extends FTBaseResult{

    private static final long serialVersionUID = -1999598294580740085L;
    /**
     * The annotation names the same key as the field, "data".
     */
    @JSONField(name = "data")
    private List<MyLightMadeBean> data;

    /**
     * Returns the list under its element type; null until setData.
     */
    @Override
    public List<MyLightMadeBean> getData() {
        return data;
    }

    public void setData(List<MyLightMadeBean> data) {
        this.data = data;
    }
}
