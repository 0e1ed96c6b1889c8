package cn.braterio.app.module.order.action;

/**
 * 待支付列表条目内动作监听器
 */
public interface OrderListUnPayItemActionListener extends OrderListBaseActionListener {
    /**
     * 当点击取消订单按钮时触发的动作
     * @param orderId
     */
    void clickCancelBtn(long orderId);

    /**
     * 当点击立即支付按钮时触发的动作
     * @param orderId
     */
    void clickPaynowBtn(long orderId);
}
