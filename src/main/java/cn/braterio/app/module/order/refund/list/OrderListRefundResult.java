/*
 * Response body of the refund list request. data holds the page's refund rows and may be null,
 * which the fragment checks before use.
 */
package cn.braterio.app.module.order.refund.list;

import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

public class OrderListRefundResult extends FTBaseResult{

	private static final long serialVersionUID = -5255018205942598440L;

	private List<OrderListRefundItemBean> data;

	@Override
	public List<OrderListRefundItemBean> getData() {
		return data;
	}

	public void setData(List<OrderListRefundItemBean> data) {
		this.data = data;
	}
}
