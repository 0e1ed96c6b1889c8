/*
 * Binds the two RecyclerView fields of SecretaryPreSaleFragment to views looked up by id in the
 * given source, and clears them on unbind. Each lookup uses findRequiredView, so both ids must be
 * present in the bound layout.
 */
package cn.braterio.app.module.secretary;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class SecretaryPreSaleFragment$$ViewBinder<T extends cn.braterio.app.module.secretary.SecretaryPreSaleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.presale_area_rv, "field 'presaleAreaRv'");
    target.presaleAreaRv = (RecyclerView) finder.castView(view, R.id.presale_area_rv, "field 'presaleAreaRv'");
    view = finder.findRequiredView(source, R.id.presale_other_rv, "field 'presaleOtherRv'");
    target.presaleOtherRv = (RecyclerView) finder.castView(view, R.id.presale_other_rv, "field 'presaleOtherRv'");
  }

  /**
   * Nulling these fields is what the fragment's background task callbacks check for, so they can
   * tell that the view has already been torn down.
   */
  @Override public void unbind(T target) {
    target.presaleAreaRv = null;
    target.presaleOtherRv = null;
  }
}
