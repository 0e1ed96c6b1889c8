/*
 * Binds the live tab's header views to the fragment's fields and sends clicks on all three to the
 * fragment's single onClick. The fragment's root view is the source for each lookup. unbind clears
 * the fields.
 */
package cn.braterio.app.module.live;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
    public LiveFragment$$ViewBinder() {
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One required lookup serves both the field and the click listener, and it fails if the id
        // is missing from the layout.
        View view = (View)finder.findRequiredView(source, R.id.header_mylive, "field 'headerMylive' and method 'onClick'");
        target.headerMylive = (FTTextView)finder.castView(view, R.id.header_mylive, "field 'headerMylive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.header_btn_camera, "field 'headerBtnCamera' and method 'onClick'");
        target.headerBtnCamera = (FTImageView)finder.castView(view, R.id.header_btn_camera, "field 'headerBtnCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.header, "field 'header' and method 'onClick'");
        target.header = (RelativeLayout)finder.castView(view, R.id.header, "field 'header'");
        // The header container is clickable too, but onClick ignores its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the three field references are cleared. The listeners remain on the views, which go
     * away with the fragment's view.
     */
    public void unbind(T target) {
        target.headerMylive = null;
        target.headerBtnCamera = null;
        target.header = null;
    }
}
