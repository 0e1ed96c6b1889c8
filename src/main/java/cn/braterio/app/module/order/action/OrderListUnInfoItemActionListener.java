package cn.braterio.app.module.order.action;

/**
 * 待完善信息条目内部动作监听
 */
public interface OrderListUnInfoItemActionListener extends OrderListBaseActionListener {
    /**
     * 当点击完善信息底部按钮时
     */
    void clickCompleteInfoBtn(long orderId);

    /**
     * 点击申请退款按钮底部按钮
     * @param orderId
     */
    void clickRefundBtn(long orderId);
}
