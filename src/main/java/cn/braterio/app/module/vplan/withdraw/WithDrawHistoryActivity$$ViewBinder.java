/*
 * Binds the history screen's list and empty-state views into a WithDrawHistoryActivity and makes
 * the back button call its onBackPressed; unbind clears both view fields.
 */
package cn.braterio.app.module.vplan.withdraw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class WithDrawHistoryActivity$$ViewBinder<T extends WithDrawHistoryActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.ryList = ((XRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.ryList, "field 'ryList'"), R.id.ryList, "field 'ryList'"));
    target.emptyView = ((FTTextView)finder.castView((View)finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'"));
    ((View)finder.findRequiredView(source, R.id.header_btn_back, "method 'onBackPressed'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The click is debounced, so a quick second tap on back is ignored.
      @Override
      public void doClick(View view)
      {
        target.onBackPressed();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    target.ryList = null;
    target.emptyView = null;
  }
}
