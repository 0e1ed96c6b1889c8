/*
 * Connects the three @Bind fields of ItineraryInvoiceActivity to views in the source. bind finds
 * each required view by resource id, casts it to the field's type and stores it on the target.
 * unbind sets the same three fields back to null. Each description string names its field in the
 * error ButterKnife raises when the id is missing or the view has the wrong type.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTUINormalHeader;

import com.easemob.easeui.widget.photoview.EasePhotoView;

public class ItineraryInvoiceActivity$$ViewBinder<T extends cn.braterio.app.module.order_old.collect.ItineraryInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (FTUINormalHeader) finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentWeb'");
    target.contentWeb = (WebView) finder.castView(view, R.id.content, "field 'contentWeb'");
    view = finder.findRequiredView(source, R.id.third_invoice_photo, "field 'thirdInvoicePhoto'");
    target.thirdInvoicePhoto = (EasePhotoView) finder.castView(view, R.id.third_invoice_photo, "field 'thirdInvoicePhoto'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the activity's views be released once it is unbound.
    target.header = null;
    target.contentWeb = null;
    target.thirdInvoicePhoto = null;
  }
}
