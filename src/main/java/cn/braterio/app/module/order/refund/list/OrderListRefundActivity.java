/*
 * Shows the refund list screen. onCreate inflates the layout, binds the views, then places a new
 * OrderListRefundFragment into mainContent, and the header back button runs the normal back
 * behaviour.
 */
package cn.braterio.app.module.order.refund.list;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.baseframe.BaseActivity;

/**
 * @Title: 退款列表
 * @Package: cn.braterio.app.module.order.refund.list
 */
public class OrderListRefundActivity extends BaseActivity {

  @Bind(R.id.mainContent) FrameLayout mainContent;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_orderlist_refund);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    OrderListRefundFragment fragment = new OrderListRefundFragment();
    // This runs on every onCreate, including recreation, and replaces whatever fragment
    // mainContent held with a fresh one.
    getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, fragment, fragment.getTAGName()).commit();
  }

  @OnClick(R.id.header_back) @Override public void onBackPressed() {
    super.onBackPressed();
  }
}
