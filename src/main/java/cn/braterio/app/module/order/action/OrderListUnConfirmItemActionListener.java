package cn.braterio.app.module.order.action;

/**
 * 待确认列表点击Item内挨个按钮时触发的事件
 */
public interface OrderListUnConfirmItemActionListener extends OrderListBaseActionListener {
    /**
     *  点击行程底部按钮
     * @param orderId
     */
    void clickScheduleBtn(long orderId);

    /**
     * 点击申请退款底部按钮
     * @param orderId
     */
    void clickRefundBtn(long orderId);
}
