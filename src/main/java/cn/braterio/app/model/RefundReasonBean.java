/*
 * Pairs a refund reason's id with its text, stored by LiteOrm in the RefundReasonBean table.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

/**
 * A refund reason (RefundReasonListMessage), cached in FTDB by reasonId.
 */
@Table("RefundReasonBean")
public class RefundReasonBean extends BaseModel {
    private static final long serialVersionUID = -1150532038832764445L;
    @Unique
    private long reasonId;
    private String reason;

    public long getReasonId() {
        return reasonId;
    }

    public void setReasonId(long reasonId) {
        this.reasonId = reasonId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
