/*
 * Shows one refund read-only, entirely from the row passed in the intent and with no network call.
 * onCreate checks both extras first, shows a toast and closes if either is missing, and only then
 * sets the layout. It then fills the product header, the refund code, the status text and the two
 * amounts from the row.
 */
package cn.braterio.app.module.order.refund.refunding;

import android.os.Bundle;
import android.view.View;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.module.order.FTUIOrderListItemProductView;
import cn.braterio.app.module.order.refund.list.OrderListRefundItemBean;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;

/**
 * 退款详情: the refund row of the refund list (KEY_REFUND_DETAIL, id KEY_REFUND_ID).
 */
public class RefundDetailActivity extends BaseActivity {
    /**
     * Callers must put both extras. The id is only checked to be positive and is not used
     * otherwise.
     */
    public static final String KEY_REFUND_ID = "KEY_REFUND_ID";
    public static final String KEY_REFUND_DETAIL = "KEY_REFUND_DETAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderListRefundItemBean refund = (OrderListRefundItemBean) getIntent().getSerializableExtra(KEY_REFUND_DETAIL);
        // An id of 0 (also the default when the extra is absent) or below counts as missing, even
        // when the row itself arrived.
        if (refund == null || getIntent().getLongExtra(KEY_REFUND_ID, 0) <= 0) {
            // Toast text meaning that the refund information could not be obtained.
            ToastShow.showMsg("获取退款信息失败");
            finish();
            // Required: without it onCreate would go on before setContentView, findViewById would
            // return null, and setOnClickListener would throw.
            return;
        }
        setContentView(R.layout.activity_refund_detail);
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((FTUIOrderListItemProductView) findViewById(R.id.refund_product)).setInvalid(false).setImgUrl(refund.getCoverImg())
                .setDate(refund.getServiceDate()).setTitle(refund.getProductName());
        ((FTUIInfoTextView) findViewById(R.id.refund_code)).setRightText(StringUtils.replaceNull(refund.getRefundCodeStr()));
        // Example: status 2 shows the failed text and 3 the success text, while 0 or 5 fall
        // through to the closed text.
        int status = refund.getRefundStatus();
        ((FTUIInfoTextView) findViewById(R.id.refund_status)).setRightText(status == 1 ? "退款申请中" : (status == 2 ? "退款失败" : (status == 3 ? "退款成功" : "退款关闭")));
        ((FTUIInfoTextView) findViewById(R.id.refund_total)).setRightText("￥" + StringUtils.formatPrice(refund.getTotal()));
        ((FTUIInfoTextView) findViewById(R.id.refund_price)).setRightText("￥" + StringUtils.formatPrice(refund.getPrice()));
    }
}
