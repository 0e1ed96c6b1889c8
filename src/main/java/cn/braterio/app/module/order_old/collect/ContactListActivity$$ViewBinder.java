/*
 * Connects ContactListActivity's layout to the activity. bind finds the header and list views by
 * id and stores them in the activity's fields. It also gives the back and save buttons click
 * listeners that both call the activity's onClick, which tells them apart by view id. unbind only
 * clears the two view fields; the click listeners stay on their views.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class ContactListActivity$$ViewBinder<T extends ContactListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
        target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
        view = finder.findRequiredView(source, R.id.header_back, "method 'onClick'");
        // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not finish the
        // screen twice or post the save request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.contact_info_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.header = null;
        target.ryList = null;
    }
}
