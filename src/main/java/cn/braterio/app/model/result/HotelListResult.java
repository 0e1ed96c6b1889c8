/*
 * Result holding the matching hotels under the property hotelList rather than list, unlike most
 * list results here. It is null until set.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.HotelInfoBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * Hotels matching a keyword (HotelListMessage).
 */
public class HotelListResult extends ProcessResult {
    private List<HotelInfoBean> hotelList;

    public List<HotelInfoBean> getHotelList() {
        return hotelList;
    }

    public void setHotelList(List<HotelInfoBean> hotelList) {
        this.hotelList = hotelList;
    }
}
