/*
 * Wraps a coupon-list response and exposes its list of CouponListBean entries through a public
 * field and matching accessors, which store and return the list exactly as given.
 */
package cn.braterio.app.module.shopcart;

import cn.braterio.app.module.order.unpay.detail.CouponListBean;
import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

public class CouponListResult extends FTBaseResult {
    private static final long serialVersionUID = 5707402848826740070L;
    public List<CouponListBean> data;

    public List<CouponListBean> getData() {
        return this.data;
    }

    public void setData(List<CouponListBean> paramList) {
        this.data = paramList;
    }
}
