/*
 * Refund-list item listener that adds nothing beyond the base callbacks.
 */
package cn.braterio.app.module.order.action;

public interface OrderListRefundItemActionListener extends OrderListBaseActionListener {

}
