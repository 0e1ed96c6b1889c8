/*
 * Carries a single double as FTBaseResult data.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.annotation.JSONField;

public class PermitDrawMoneyResult extends FTBaseResult{
    private static final long serialVersionUID = 2287420997384735639L;

    /**
     * A primitive double, so a reply without this key leaves 0.0, never null.
     */
    @JSONField(name = "data")
    private double data;

    /**
     * Autoboxes the primitive into a Double on each call, so the result is never null.
     */
    @Override
    public Double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }
}
