/*
 * Fills the two view fields of the exchange code view, the code text and its picture, from the
 * inflated layout, and nulls them on unbind.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.autofittextview.AutofitTextView;

public class FTUIOrderExchangePurchaseView$$ViewBinder<T extends FTUIOrderExchangePurchaseView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type throws an exception naming the quoted field, so
        // both ids must be in the layout.
        view = (View) finder.findRequiredView(source, R.id.order_exchange_code, "field 'orderExchangeCode'");
        target.orderExchangeCode = (AutofitTextView) finder.castView(view, R.id.order_exchange_code, "field 'orderExchangeCode'");
        view = (View) finder.findRequiredView(source, R.id.order_exchange_code_pic, "field 'orderExchangeCodePic'");
        target.orderExchangeCodePic = (FTImageView) finder.castView(view, R.id.order_exchange_code_pic, "field 'orderExchangeCodePic'");
    }

    @Override
    public void unbind(T target) {
        target.orderExchangeCode = null;
        target.orderExchangeCodePic = null;
    }
}
