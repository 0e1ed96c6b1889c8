/*
 * Result wrapper for the banner list. It narrows the inherited getData to List<Banner> so callers
 * get typed banners.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.Banner;
import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

/**
 * Reply of POST /f/ad/list: the home banners.
 */
public class BannerResult extends FTBaseResult {
    /**
     * Pins the serialization version of this class.
     */
    private static final long serialVersionUID = 3370461735519822385L;
    private List<Banner> data;

    @Override
    public List<Banner> getData() {
        return data;
    }

    public void setData(List<Banner> data) {
        this.data = data;
    }
}
