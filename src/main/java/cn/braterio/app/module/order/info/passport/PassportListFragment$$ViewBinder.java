/*
 * Finds the list, done button and done row in the fragment's view and assigns them to its fields.
 * Each lookup throws if the id is absent. Unbind sets all three to null again so the fragment
 * keeps no views after its view is gone.
 */
package cn.braterio.app.module.order.info.passport;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class PassportListFragment$$ViewBinder<T extends PassportListFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T fragment, Object source)
    {
        fragment.ryList = (XRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.ryList, "field 'ryList'"), R.id.ryList, "field 'ryList'");
        fragment.doneBtn = (FTTextView)finder.castView((View)finder.findRequiredView(source, R.id.done_btn, "field 'doneBtn'"), R.id.done_btn, "field 'doneBtn'");
        fragment.doneLl = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.done_ll, "field 'doneLl'"), R.id.done_ll, "field 'doneLl'");
    }

    @Override
    public void unbind(T fragment)
    {
        // Callbacks that finish later check these fields for null before touching the list.
        fragment.ryList = null;
        fragment.doneBtn = null;
        fragment.doneLl = null;
    }
}
