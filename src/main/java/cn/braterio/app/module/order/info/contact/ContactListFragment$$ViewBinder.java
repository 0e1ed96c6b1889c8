/*
 * Binds the fragment's ryList field to the recycler view found in the given source, and sets it to
 * null on unbind. bind must run before ryList is used, as onCreateView does.
 */
package cn.braterio.app.module.order.info.contact;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class ContactListFragment$$ViewBinder<T extends ContactListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
  }

  @Override
  public void unbind(T target) {
    target.ryList = null;
  }
}
