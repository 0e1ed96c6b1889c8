/*
 * Binds the title row's invite-count view to the holder's inviteNum field, failing if the layout
 * lacks that view; unbind clears the field again.
 */
package cn.braterio.app.module.vplan.wallet;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class WalletTitleDelegate$ItemViewHolder$$ViewBinder<T extends WalletTitleDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inviteNum, "field 'inviteNum'");
    target.inviteNum = finder.castView(view, R.id.inviteNum, "field 'inviteNum'");
  }

  @Override
  public void unbind(T target) {
    target.inviteNum = null;
  }
}
