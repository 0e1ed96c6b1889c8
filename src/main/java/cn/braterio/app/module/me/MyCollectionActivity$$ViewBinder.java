/*
 * Binds MyCollectionActivity's header, list and empty view into its fields. Clicks on the empty
 * view and the back button go through debouncing listeners to the activity's handlers. unbind
 * nulls the three fields.
 */
package cn.braterio.app.module.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

// Generated code from Butter Knife. Do not modify!
public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.collection_ryv, "field 'collectionRyv'");
    target.collectionRyv = finder.castView(view, R.id.collection_ryv, "field 'collectionRyv'");
    // The empty view is used twice: it is kept in a field that the activity hands to the list, and
    // tapping it calls onClickEmptyView.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'onClickEmptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEmptyView();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'clickBackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBackBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.collectionRyv = null;
    target.emptyView = null;
  }
}
