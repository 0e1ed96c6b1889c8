/*
 * Holds a list of BookingBroadcastBean entries as the data of an FTBaseResult.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.BookingBroadcastBean;
import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

public class BookingBroadcastResult extends FTBaseResult{
    private static final long serialVersionUID = -230686996734423590L;

    private List<BookingBroadcastBean> data;

    /**
     * Overrides getData with the narrower List<BookingBroadcastBean> return type, so callers need
     * no cast; it returns null until setData runs.
     */
    @Override
    public List<BookingBroadcastBean> getData() {
        return data;
    }

    public void setData(List<BookingBroadcastBean> data) {
        this.data = data;
    }
}
