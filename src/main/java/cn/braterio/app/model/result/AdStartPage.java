/*
 * Stored reply of the start-page ad query, mapped by LiteOrm to the AdStartPage table. Its primary
 * key is the area, which the code assigns itself. The read flag is kept in the same row as the
 * values that come from the server.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Start-page ad of an area (AdMessage): shown for 2 s at start when hasAds is 1 and it has not
 * been skipped (read). Kept in FTDB, one row per area.
 */
@Table("AdStartPage")
public class AdStartPage extends ProcessResult {
    /**
     * With BY_MYSELF, LiteOrm does not generate the key, so setArea must be called before the row
     * is saved. As the primary key, each area holds one row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int area;
    private int hasAds;
    private String imgUrl;
    private String url;
    /**
     * False on a new object, so a freshly received ad counts as not yet skipped until
     * setRead(true) is stored.
     */
    private boolean read;

    public void setArea(int area) {
        this.area = area;
    }

    public int getHasAds() {
        return hasAds;
    }

    public void setHasAds(int hasAds) {
        this.hasAds = hasAds;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
