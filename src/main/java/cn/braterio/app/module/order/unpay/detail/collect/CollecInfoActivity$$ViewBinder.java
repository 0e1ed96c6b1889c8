/*
 * Binds CollecInfoActivity's views by resource id and attaches click handlers. The header and the
 * save button both route to the activity's onClick. The back button routes to finish. Every
 * handler is a debouncing listener, which drops taps that come too close together. unbind nulls
 * only the three view fields.
 */
package cn.braterio.app.module.order.unpay.detail.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class CollecInfoActivity$$ViewBinder<T extends CollecInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id. It therefore
    // runs before the activity's onCreate can use any field.
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header' and method 'onClick'");
    target.header = (RelativeLayout) finder.castView(view, R.id.header, "field 'header'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collectinfoMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.collectinfo_main, "field 'collectinfoMain'"), R.id.collectinfo_main, "field 'collectinfoMain'");
    view = (View) finder.findRequiredView(source, R.id.collect_info_save, "field 'collectInfoSave' and method 'onClick'");
    target.collectInfoSave = (FTTextView) finder.castView(view, R.id.collect_info_save, "field 'collectInfoSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has only a listener and no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.header_back, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.collectinfoMain = null;
    target.collectInfoSave = null;
  }
}
