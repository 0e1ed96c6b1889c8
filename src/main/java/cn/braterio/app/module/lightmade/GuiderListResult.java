/*
 * Carries a list of GuiderInfo as the payload of an FTBaseResult response, exposed through the
 * overridden getData.
 */
package cn.braterio.app.module.lightmade;

import cn.braterio.app.model.GuiderInfo;
import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

public class GuiderListResult extends FTBaseResult {

	private static final long serialVersionUID = -4841842978849063707L;
    /**
     * Null until setData is called; getData returns this same list reference.
     */
    private List<GuiderInfo> data;

    @Override
    public List<GuiderInfo> getData() {
        return data;
    }

    public void setData(List<GuiderInfo> data) {
        this.data = data;
    }

}
