/*
 * Holds the refund-apply reply; RefundApplyActivity treats a positive Long in data as success and
 * null or a value of 0 or below as failure.
 */
package cn.braterio.app.module.order.refund.refunding;

import cn.braterio.baseframe.network2.FTBaseResult;

/**
 * @summary 退款申请结果
 */
public class RefundApplyResult extends FTBaseResult {
    private static final long serialVersionUID = 1570595756510048803L;

    private Long data;

    @Override
    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }
}
