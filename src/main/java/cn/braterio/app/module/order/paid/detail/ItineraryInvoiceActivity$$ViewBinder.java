/*
 * ButterKnife binder for the itinerary activity. bind finds each of the four ids under source,
 * casts the view to the field's type and assigns it, and unbind nulls the same four fields. The
 * field contentWeb is bound to the id content, so its error text names the field, not the id.
 */
package cn.braterio.app.module.order.paid.detail;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalHeader;

import com.easemob.easeui.widget.photoview.EasePhotoView;

public class ItineraryInvoiceActivity$$ViewBinder<T extends ItineraryInvoiceActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.header = finder.castView((View) finder.findRequiredView(source, R.id.header,
			"field 'header'"), R.id.header, "field 'header'");
		target.contentWeb = finder.castView((View) finder.findRequiredView(source, R.id.content,
			"field 'contentWeb'"), R.id.content, "field 'contentWeb'");
		target.thirdInvoicePhoto = finder.castView((View) finder.findRequiredView(source, R.id.third_invoice_photo,
				"field 'thirdInvoicePhoto'"), R.id.third_invoice_photo, "field 'thirdInvoicePhoto'");
		target.tipsBtn = finder.castView((View) finder.findRequiredView(source, R.id.tipsBtn,
				"field 'tipsBtn'"), R.id.tipsBtn, "field 'tipsBtn'");
	}

	/**
	 * Must mirror bind: a field added there needs a matching null here.
	 */
	@Override
	public void unbind(T target) {
		target.header = null;
		target.contentWeb = null;
		target.thirdInvoicePhoto = null;
		target.tipsBtn = null;
	}
}
