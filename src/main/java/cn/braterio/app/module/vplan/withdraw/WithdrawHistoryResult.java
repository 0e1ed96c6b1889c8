/*
 * Typed response for the history request; getData is overridden to return the list of
 * WithDrawhistoryItemBean rows that handleResult reads.
 */
package cn.braterio.app.module.vplan.withdraw;

import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

public class WithdrawHistoryResult extends FTBaseResult {

    private static final long serialVersionUID = -448319618325722779L;

    private List<WithDrawhistoryItemBean> data;

    @Override
    public List<WithDrawhistoryItemBean> getData() {
        return data;
    }

    public void setData(List<WithDrawhistoryItemBean> data) {
        this.data = data;
    }
}
