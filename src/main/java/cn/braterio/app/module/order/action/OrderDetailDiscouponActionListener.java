package cn.braterio.app.module.order.action;

/**
 * Callback for tapping a coupon row in the order detail view.
 */
public interface OrderDetailDiscouponActionListener {
    /**
     * 当单击优惠券条目时触发
     * @param id
     * @param discount
     */
    void clickItem(long id,double discount);

}
