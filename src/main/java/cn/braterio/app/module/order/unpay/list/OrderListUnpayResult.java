/*
 * Response holder for the unpaid-order list. getData narrows the base result's data to a list of
 * unpaid order items, which the list screen copies into its adapter.
 */
package cn.braterio.app.module.order.unpay.list;

import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

public class OrderListUnpayResult extends FTBaseResult {
    private static final long serialVersionUID = -1816244713098372637L;
    private List<OrderListUnpayItemBean> data;

    @Override
    public List<OrderListUnpayItemBean> getData() {
        return data;
    }

    public void setData(List<OrderListUnpayItemBean> data) {
        this.data = data;
    }
}
