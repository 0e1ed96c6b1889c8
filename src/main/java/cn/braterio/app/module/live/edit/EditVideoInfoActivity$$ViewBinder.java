/*
 * Connects the edit screen's views to the target activity's fields and routes their clicks into
 * one handler. `bind` looks up each id in turn, casts the view into the matching field of the
 * target, and attaches a debouncing listener for seven of the nine views. Every listener forwards
 * to the target's single `onClick`, which switches on the view id. `unbind` clears all nine
 * fields, so bind must run before the fields are used and unbind after they are no longer needed.
 */
package cn.braterio.app.module.live.edit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

public class EditVideoInfoActivity$$ViewBinder<T extends EditVideoInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each `findRequiredView` call fails when its id is missing from the source. The quoted
   * description names the field and method, so the error message points at the exact binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `view` is reused for every lookup. Each listener is attached to the view found just above
    // it, so a lookup and its listener must stay together.
    view = (View) finder.findRequiredView(source, R.id.header_btn_back, "field 'headerBtnBack' and method 'onClick'");
    target.headerBtnBack = (ImageButton) finder.castView(view, R.id.header_btn_back, "field 'headerBtnBack'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled. This keeps a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound as a field only and gets no click listener.
    view = (View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = (FTTextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header' and method 'onClick'");
    target.header = (RelativeLayout) finder.castView(view, R.id.header, "field 'header'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.video_edit_cover_imv, "field 'videoEditCoverImv' and method 'onClick'");
    target.videoEditCoverImv = (FTImageView) finder.castView(view, R.id.video_edit_cover_imv, "field 'videoEditCoverImv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.video_edit_choose_cover, "field 'videoEditChooseCover' and method 'onClick'");
    target.videoEditChooseCover = (FTTextView) finder.castView(view, R.id.video_edit_choose_cover, "field 'videoEditChooseCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text gets no click listener; its text is read on upload.
    view = (View) finder.findRequiredView(source, R.id.video_edit_edt, "field 'videoEditEdt'");
    target.videoEditEdt = (FTEditText) finder.castView(view, R.id.video_edit_edt, "field 'videoEditEdt'");
    view = (View) finder.findRequiredView(source, R.id.video_edit_location, "field 'videoEditLocation' and method 'onClick'");
    target.videoEditLocation = (FTTextView) finder.castView(view, R.id.video_edit_location, "field 'videoEditLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.video_upload_btn, "field 'videoUploadBtn' and method 'onClick'");
    target.videoUploadBtn = (FTTextView) finder.castView(view, R.id.video_upload_btn, "field 'videoUploadBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.video_edit_topic, "field 'videoEditTopic' and method 'onClick'");
    target.videoEditTopic = (FTTextView) finder.castView(view, R.id.video_edit_topic, "field 'videoEditTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.headerBtnBack = null;
    target.headerTitle = null;
    target.header = null;
    target.videoEditCoverImv = null;
    target.videoEditChooseCover = null;
    target.videoEditEdt = null;
    target.videoEditLocation = null;
    target.videoUploadBtn = null;
    target.videoEditTopic = null;
  }
}
