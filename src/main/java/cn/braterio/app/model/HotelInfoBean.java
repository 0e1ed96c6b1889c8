/*
 * Mutable bean with a getter and setter for the hotel name and address strings, which stay null
 * until they are set.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Hotel of the hotel lookup (HotelListMessage).
 */
public class HotelInfoBean extends BaseModel {
    private static final long serialVersionUID = 4271725551694373734L;
    private String hotelName;
    private String hotelAddress;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }
}
