/*
 * Network result whose getData override narrows the base payload to OrderDetailPaidBean, so
 * callers get the paid order detail without casting.
 */
package cn.braterio.app.module.order.paid.detail;

import cn.braterio.baseframe.network2.FTBaseResult;

public class OrderDetailPaidResult extends FTBaseResult {

    private static final long serialVersionUID = 3990837818825769696L;
    private OrderDetailPaidBean data;

    @Override
    public OrderDetailPaidBean getData() {
        return data;
    }

    public void setData(OrderDetailPaidBean data) {
        this.data = data;
    }
}
