/*
 * Holds the list of RefundReasonBean entries that comes with a ProcessResult; the getter returns
 * the stored list itself.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.RefundReasonBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

public class RefundReasonListResult extends ProcessResult {
    private List<RefundReasonBean> reasonList;

    public List<RefundReasonBean> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<RefundReasonBean> reasonList) {
        this.reasonList = reasonList;
    }
}
