/*
 * Finds the two views the search results fragment needs in the given source by id, casts them and
 * stores them in its fields, and unbind clears both fields again.
 */
package cn.braterio.app.module.search;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class SearchDetailFragment$$ViewBinder<T extends SearchDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required, so a layout without either id fails here; the text argument names the
     * field in that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    }

    /**
     * Clearing these fields is why the fragment's network callbacks check rvList for null.
     */
    @Override public void unbind(T target) {
        target.rvList = null;
        target.emptyView = null;
    }
}
