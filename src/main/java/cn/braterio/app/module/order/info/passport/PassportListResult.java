/*
 * Server response for the passport list request. getData narrows the base result's data to
 * passport items, which the refresh callback copies into the list and the database.
 */
package cn.braterio.app.module.order.info.passport;

import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

public class PassportListResult extends FTBaseResult {

    private static final long serialVersionUID = 8679790195036283067L;

    private List<PassportItemBean> data;

    @Override
    public List<PassportItemBean> getData() {
        return data;
    }

    public void setData(final List<PassportItemBean> data) {
        this.data = data;
    }
}
