/*
 * Wires the topic screen's layout views into TopicActivity's fields and sends the back button's
 * clicks to its clickBackBtn method. bind must run after the content view is set, and unbind
 * clears the three view fields.
 */
package cn.braterio.app.module.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id makes binding fail, and the quoted text
    // names the field in the message.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.topic_rlv, "field 'topicRlv'");
    target.topicRlv = finder.castView(view, R.id.topic_rlv, "field 'topicRlv'");
    view = finder.findRequiredView(source, R.id.topic_refreshLayout, "field 'topicRefreshLayout'");
    target.topicRefreshLayout = finder.castView(view, R.id.topic_refreshLayout, "field 'topicRefreshLayout'");
    view = finder.findRequiredView(source, R.id.topic_ibtn_back, "method 'clickBackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBackBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.topicRlv = null;
    target.topicRefreshLayout = null;
  }
}
