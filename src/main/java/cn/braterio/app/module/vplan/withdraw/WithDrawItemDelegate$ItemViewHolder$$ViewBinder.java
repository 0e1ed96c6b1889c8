/*
 * Fills the three text views of one withdrawal history row into an ItemViewHolder, throwing at
 * bind time if an id is missing or a view is not an FTTextView; unbind clears them.
 */
package cn.braterio.app.module.vplan.withdraw;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class WithDrawItemDelegate$ItemViewHolder$$ViewBinder<T extends WithDrawItemDelegate.ItemViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.historyTime = ((FTTextView)finder.castView((View)finder.findRequiredView(source, R.id.historyTime, "field 'historyTime'"), R.id.historyTime, "field 'historyTime'"));
    holder.historyCount = ((FTTextView)finder.castView((View)finder.findRequiredView(source, R.id.historyCount, "field 'historyCount'"), R.id.historyCount, "field 'historyCount'"));
    holder.historyStatus = ((FTTextView)finder.castView((View)finder.findRequiredView(source, R.id.historyStatus, "field 'historyStatus'"), R.id.historyStatus, "field 'historyStatus'"));
  }
  
  @Override
  public void unbind(T holder)
  {
    // Only the three holder fields are set in bind, so clearing them is all unbind has to do.
    holder.historyTime = null;
    holder.historyCount = null;
    holder.historyStatus = null;
  }
}
