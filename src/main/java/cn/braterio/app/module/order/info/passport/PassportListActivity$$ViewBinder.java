/*
 * Binds the header back button of a PassportListActivity to its onBackPressed through a
 * ButterKnife debouncing listener, which ignores further taps until the current click is handled.
 */
package cn.braterio.app.module.order.info.passport;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class PassportListActivity$$ViewBinder<T extends PassportListActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        ((View)finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onBackPressed();
            }
        });
    }

    /**
     * Nothing to release, since bind only sets a click listener and assigns no fields on the
     * target.
     */
    @Override
    public void unbind(T target)
    {
    }
}
