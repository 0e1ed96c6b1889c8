package cn.braterio.app.module.order.action;

/**
 * Callbacks shared by every order list item type; the meaning of type is left to the implementer.
 */
public interface OrderListBaseActionListener {

    /**
     * 当点击Item条目中的某个项目时
     * @param orderId
     */
    void clickItem(long orderId, int type);

    /**
     * 当点击咨询按钮时
     * @param orderId
     */
    void clickConsultationBtn(long orderId,String deadline);
}
