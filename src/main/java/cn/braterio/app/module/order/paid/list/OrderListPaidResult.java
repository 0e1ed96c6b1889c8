/*
 * Wraps the paid-order list response, returning getData as a list of OrderListPaidItemBean that
 * stays null until setData is called.
 */
package cn.braterio.app.module.order.paid.list;

import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

public class OrderListPaidResult extends FTBaseResult {
    private static final long serialVersionUID = 8097199347840329237L;
    private List<OrderListPaidItemBean> data;

    @Override
    public List<OrderListPaidItemBean> getData() {
        return data;
    }

    public void setData(List<OrderListPaidItemBean> data) {
        this.data = data;
    }
}
