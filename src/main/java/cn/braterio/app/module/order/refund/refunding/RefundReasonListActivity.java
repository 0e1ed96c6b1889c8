package cn.braterio.app.module.order.refund.refunding;

/**
 * The refund form's reason picker: order_old's list of the cached reasons (RefundApplyActivity downloads them),
 * answering KEY_RESULT_OK with EXTRA_CHOOSED_REASONID and EXTRA_REASON_STRING.
 */
public class RefundReasonListActivity extends cn.braterio.app.module.order_old.refund.RefundReasonListActivity {
}
