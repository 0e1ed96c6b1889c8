/*
 * Connects OrderPaidOkActivity's view fields to the views of its inflated layout, and sends taps
 * on five views to the activity's single onClick method. bind must run after the layout is
 * inflated, because each findRequiredView looks its ID up in source and fails if the view is
 * missing. The quoted descriptions name the field or method and are used only in that failure
 * message. unbind releases the field references again.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;

public class OrderPaidOkActivity$$ViewBinder<T extends OrderPaidOkActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each field line finds the required view and then uses castView to convert it to the field's
     * declared type, such as RelativeLayout, ScrollView or FTTextView, so the field types in the
     * activity must match the layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
        target.normalSv = finder.castView(finder.findRequiredView(source, R.id.normal_sv, "field 'normalSv'"), R.id.normal_sv, "field 'normalSv'");
        target.onlineQrcodeLayout = finder.castView(finder.findRequiredView(source, R.id.online_qrcode_layout, "field 'onlineQrcodeLayout'"), R.id.online_qrcode_layout, "field 'onlineQrcodeLayout'");
        target.onlineSv = finder.castView(finder.findRequiredView(source, R.id.online_sv, "field 'onlineSv'"), R.id.online_sv, "field 'onlineSv'");
        target.groupQrcodeLayout = finder.castView(finder.findRequiredView(source, R.id.group_qrcode_layout, "field 'groupQrcodeLayout'"), R.id.group_qrcode_layout, "field 'groupQrcodeLayout'");
        target.groupSv = finder.castView(finder.findRequiredView(source, R.id.group_sv, "field 'groupSv'"), R.id.group_sv, "field 'groupSv'");
        target.onlinepayName = finder.castView(finder.findRequiredView(source, R.id.onlinepay_name, "field 'onlinepayName'"), R.id.onlinepay_name, "field 'onlinepayName'");
        target.onlinepayAmount = finder.castView(finder.findRequiredView(source, R.id.onlinepay_amount, "field 'onlinepayAmount'"), R.id.onlinepay_amount, "field 'onlinepayAmount'");
        target.onlinepayTime = finder.castView(finder.findRequiredView(source, R.id.onlinepay_time, "field 'onlinepayTime'"), R.id.onlinepay_time, "field 'onlinepayTime'");
        target.onlinepayPayamount = finder.castView(finder.findRequiredView(source, R.id.onlinepay_payamount, "field 'onlinepayPayamount'"), R.id.onlinepay_payamount, "field 'onlinepayPayamount'");
        target.onlineTx1 = finder.castView(finder.findRequiredView(source, R.id.online_tx1, "field 'onlineTx1'"), R.id.online_tx1, "field 'onlineTx1'");
        target.groupTx1 = finder.castView(finder.findRequiredView(source, R.id.group_tx1, "field 'groupTx1'"), R.id.group_tx1, "field 'groupTx1'");
        // completePassport is both a field and a click target, so it is looked up once and the
        // same View is used for the cast and for the listener; its description names both uses.
        View completePassport = finder.findRequiredView(source, R.id.completePassport, "field 'completePassport' and method 'onClick'");
        target.completePassport = finder.castView(completePassport, R.id.completePassport, "field 'completePassport'");
        // DebouncingOnClickListener passes taps on to doClick while guarding against a rapid
        // second tap firing onClick twice, which could otherwise start two activities.
        completePassport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tx2 = finder.castView(finder.findRequiredView(source, R.id.tx2, "field 'tx2'"), R.id.tx2, "field 'tx2'");
        // header_btn_right only needs a listener, not a field, so it is held in a local variable
        // and unbind has nothing to clear for it.
        View view2131296496 = finder.findRequiredView(source, R.id.header_btn_right, "method 'onClick'");
        view2131296496.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Like the header button, backToOrderList only gets a listener, and the activity tells it
        // apart by view ID.
        View view2131296375 = finder.findRequiredView(source, R.id.backToOrderList, "method 'onClick'");
        view2131296375.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The online and group evaluate buttons lead to the same branch of the activity's onClick.
        View view2131296961 = finder.findRequiredView(source, R.id.online_evaluated_goods_btn, "method 'onClick'");
        view2131296961.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view2131296641 = finder.findRequiredView(source, R.id.group_evaluated_goods_btn, "method 'onClick'");
        view2131296641.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only field references are nulled here; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.header = null;
        target.normalSv = null;
        target.onlineQrcodeLayout = null;
        target.onlineSv = null;
        target.groupQrcodeLayout = null;
        target.groupSv = null;
        target.onlinepayName = null;
        target.onlinepayAmount = null;
        target.onlinepayTime = null;
        target.onlinepayPayamount = null;
        target.onlineTx1 = null;
        target.groupTx1 = null;
        target.completePassport = null;
        target.tx2 = null;
    }
}
