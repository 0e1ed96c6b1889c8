/*
 * Wires the back and share header views to the activity's onClick through
 * DebouncingOnClickListener, which ignores a repeat click in quick succession. Both ids are
 * required in the layout. unbind has nothing to clear because no fields are bound.
 */
package cn.braterio.app.module.live.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class PersonalLivePageActivity$$ViewBinder<T extends PersonalLivePageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local variable is reused for each view.
        view = (View) finder.findRequiredView(source, R.id.header_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.header_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
