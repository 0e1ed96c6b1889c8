/*
 * Holds the image URL of one banner row on the player page; it stays null until set.
 */
package cn.braterio.app.module.live.play;

import cn.braterio.baseframe.model.BaseModel;

/**
 * A banner row of the player page.
 */
public class LiveBannerBean extends BaseModel {
    /**
     * Kept fixed so serialized instances stay compatible with this class.
     */
    private static final long serialVersionUID = 4596667940170762074L;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
