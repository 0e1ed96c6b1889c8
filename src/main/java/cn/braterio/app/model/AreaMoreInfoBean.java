/*
 * Stores two more-link URLs for one area in LiteOrm's AreaMoreInfoBean table; the class is only
 * fields with plain getters and setters.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table("AreaMoreInfoBean")
public class AreaMoreInfoBean extends BaseModel {

    private static final long serialVersionUID = 5920521005907224620L;

    private String hotSalePlayMoreUrl; //游玩
    private String hotpackageSaleMoreUrl; //当地包车
    /**
     * The unique constraint keeps at most one stored row for a given areaId; the value is 0 until
     * set.
     */
    @Unique
    private int areaId;

    public AreaMoreInfoBean() {

    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getHotSalePlayMoreUrl() {
        return hotSalePlayMoreUrl;
    }

    public void setHotSalePlayMoreUrl(String hotsalePlayMoreUrl) {
        this.hotSalePlayMoreUrl = hotsalePlayMoreUrl;
    }


    public String getHotpackageSaleMoreUrl() {
        return hotpackageSaleMoreUrl;
    }

    public void setHotpackageSaleMoreUrl(String hotpackageSaleMoreUrl) {
        this.hotpackageSaleMoreUrl = hotpackageSaleMoreUrl;
    }

}
