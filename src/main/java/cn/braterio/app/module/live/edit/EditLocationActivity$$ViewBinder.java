/*
 * Looks up EditLocationActivity's views by id and stores them in its fields. Taps on the cancel
 * button, the empty-result image and the clear-input icon go to the activity's onClick through
 * debouncing listeners. unbind sets the five view fields back to null.
 */
package cn.braterio.app.module.live.edit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class EditLocationActivity$$ViewBinder<T extends EditLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and uses the quoted text in its error message.
    view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.searchEdit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
    view = finder.findRequiredView(source, R.id.noSearch, "field 'noSearch' and method 'onClick'");
    target.noSearch = finder.castView(view, R.id.noSearch, "field 'noSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear-input icon only gets a click listener. No field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.search_ClearInput, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchEdit = null;
    target.cancelBtn = null;
    target.titleBar = null;
    target.ryList = null;
    target.noSearch = null;
  }
}
