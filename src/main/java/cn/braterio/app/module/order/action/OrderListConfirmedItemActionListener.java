package cn.braterio.app.module.order.action;

/**
 * Extra bottom-button callbacks for items in the confirmed list.
 */
public interface OrderListConfirmedItemActionListener extends OrderListBaseActionListener {

    /**
     *  点击申请售后底部按钮
     * @param orderId
     */
    void clickAfterSaleServiceBtn(long orderId);

    /**
     *  点击申请退款底部按钮
     * @param orderId
     */
    void clickRefundBtn(long orderId);

    /**
     * 点击立即评价底部按钮
     * @param orderId
     */
    void clickCommentNowBtn(long orderId);

    /**
     * 点击凭证按钮
     * @param orderId
     */
    void clickRecepitBtn(long orderId);
}
