/*
 * LiteOrm entity stored in table LocationInfo. It pairs an int id with a place name, and the name
 * column is declared unique.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

/**
 * A place name offered when tagging a video (LocationInfoMessage); cached in FTDB by name.
 */
@Table("LocationInfo")
public class LocationInfo extends BaseModel {
    private static final long serialVersionUID = -1587223787052866015L;
    private int locationId;
    @Unique
    private String locationName;

    /**
     * The empty constructor leaves locationId at 0 and locationName null until setLocationName is
     * called.
     */
    public LocationInfo() {
    }

    public LocationInfo(int locationId, String locationName) {
        this.locationId = locationId;
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
