/*
 * Wires the feedback screen's views into MyFeedbackActivity. bind looks up four required views by
 * id, stores each in its field, and hooks the send button and the header back button to the
 * activity's single onClick, which tells them apart by view id. unbind clears the four fields but
 * leaves the click listeners on the views.
 */
package cn.braterio.app.module.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;

public class MyFeedbackActivity$$ViewBinder<T extends MyFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves as both a field and a click target. The description string is what
    // findRequiredView reports if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_send_feedback, "field 'btnSendFeedback' and method 'onClick'");
    target.btnSendFeedback = finder.castView(view, R.id.btn_send_feedback, "field 'btnSendFeedback'");
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the click on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_feedback, "field 'edtFeedback'");
    target.edtFeedback = finder.castView(view, R.id.edt_feedback, "field 'edtFeedback'");
    view = finder.findRequiredView(source, R.id.label_email, "field 'labelEmail'");
    target.labelEmail = finder.castView(view, R.id.label_email, "field 'labelEmail'");
    view = finder.findRequiredView(source, R.id.edt_feedback_email, "field 'edtFeedbackEmail'");
    target.edtFeedbackEmail = finder.castView(view, R.id.edt_feedback_email, "field 'edtFeedbackEmail'");
    view = finder.findRequiredView(source, R.id.header_btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnSendFeedback = null;
    target.edtFeedback = null;
    target.labelEmail = null;
    target.edtFeedbackEmail = null;
  }
}
