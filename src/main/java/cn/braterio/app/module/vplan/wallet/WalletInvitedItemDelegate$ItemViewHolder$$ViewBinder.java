/*
 * Looks up the invited-member row's avatar, amount and name views and assigns them to the holder's
 * fields. Each lookup is required, so a layout missing any of the three ids fails at binding.
 */
package cn.braterio.app.module.vplan.wallet;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class WalletInvitedItemDelegate$ItemViewHolder$$ViewBinder<T extends WalletInvitedItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemHead, "field 'itemHead'");
    target.itemHead = finder.castView(view, R.id.itemHead, "field 'itemHead'");
    view = finder.findRequiredView(source, R.id.itemCount, "field 'itemCount'");
    target.itemCount = finder.castView(view, R.id.itemCount, "field 'itemCount'");
    view = finder.findRequiredView(source, R.id.itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.itemName, "field 'itemName'");
  }

  @Override
  public void unbind(T target) {
    target.itemHead = null;
    target.itemCount = null;
    target.itemName = null;
  }
}
