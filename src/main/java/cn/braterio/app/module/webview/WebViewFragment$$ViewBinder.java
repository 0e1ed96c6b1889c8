/*
 * Connects WebViewFragment's view fields to the views in its layout and routes their clicks. bind
 * looks up every view by id in the given source, casts it to the field's declared type and stores
 * it on the fragment. The header and the action buttons also get a click listener that forwards to
 * the fragment's clickHeader or clickBtn. unbind clears every field again so the fragment stops
 * holding views it no longer shows. The two are used as a pair: bind once the layout exists, and
 * unbind when its views are torn down.
 */
package cn.braterio.app.module.webview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageButton;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIMenuView;
import cn.braterio.app.common.view.FTUITipImageButton;
import cn.braterio.app.common.view.FTWebView;
import cn.braterio.app.common.view.refreshlayout.FTRefreshLayout;
import cn.braterio.baseframe.common.view.FTLoadingView;
import cn.braterio.baseframe.common.view.percentlayout.PercentLinearLayout;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the layout, findRequiredView throws, and a
   * view of the wrong class makes castView throw, so the layout and these fields must change
   * together. The quoted descriptions are only the text used in those failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header' and method 'clickHeader'");
    target.header = (RelativeLayout) finder.castView(view, R.id.header, "field 'header'");
    // The listener captures the final target, so clicks reach whichever fragment was bound.
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled clicks, which
    // keeps a quick double tap from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHeader();
      }
    });
    // The web view and its container are bound the same way but get no click handler.
    target.wbvWebview = (FTWebView) finder.castView((View) finder.findRequiredView(source, R.id.wbv_webview, "field 'wbvWebview'"), R.id.wbv_webview, "field 'wbvWebview'");
    target.wbvWebViewContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.wbv_webViewContainer, "field 'wbvWebViewContainer'"), R.id.wbv_webViewContainer, "field 'wbvWebViewContainer'");
    target.wbvHeaderTitle = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.wbv_header_title, "field 'wbvHeaderTitle'"), R.id.wbv_header_title, "field 'wbvHeaderTitle'");
    view = (View) finder.findRequiredView(source, R.id.wbv_ibtn_like, "field 'wbvIbtnLike' and method 'clickBtn'");
    target.wbvIbtnLike = (FTUITipImageButton) finder.castView(view, R.id.wbv_ibtn_like, "field 'wbvIbtnLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All action buttons share clickBtn and pass in the clicked view, so telling them apart is
        // left to the fragment, for instance by the view's id.
        target.clickBtn(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wbv_ibtn_share, "field 'wbvIbtnShare' and method 'clickBtn'");
    target.wbvIbtnShare = (FTImageButton) finder.castView(view, R.id.wbv_ibtn_share, "field 'wbvIbtnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.header_btn_back_tv, "field 'headerBtnBackTv' and method 'clickBtn'");
    target.headerBtnBackTv = (FTTextView) finder.castView(view, R.id.header_btn_back_tv, "field 'headerBtnBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wbv_ibtn_back, "field 'wbvIbtnBack' and method 'clickBtn'");
    target.wbvIbtnBack = (FTImageButton) finder.castView(view, R.id.wbv_ibtn_back, "field 'wbvIbtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    // A field declared as plain View needs no cast, so the found view is assigned directly.
    target.wbvHeaderDiver = (View) finder.findRequiredView(source, R.id.wbv_header_diver, "field 'wbvHeaderDiver'");
    view = (View) finder.findRequiredView(source, R.id.wbv_tabbar_comment_read, "field 'wbvTabbarCommentRead' and method 'clickBtn'");
    target.wbvTabbarCommentRead = (FTUITipImageButton) finder.castView(view, R.id.wbv_tabbar_comment_read, "field 'wbvTabbarCommentRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wbv_tabbar_collect, "field 'wbvTabbarCollect' and method 'clickBtn'");
    target.wbvTabbarCollect = (FTImageButton) finder.castView(view, R.id.wbv_tabbar_collect, "field 'wbvTabbarCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    // Views without a listener here are only stored so the fragment can read or change them later.
    target.wbvTabbarRlcontainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.wbv_tabbar_rlcontainer, "field 'wbvTabbarRlcontainer'"), R.id.wbv_tabbar_rlcontainer, "field 'wbvTabbarRlcontainer'");
    view = (View) finder.findRequiredView(source, R.id.wbv_tabbar_edt, "field 'wbvTabbarEdt' and method 'clickBtn'");
    target.wbvTabbarEdt = (FTTextView) finder.castView(view, R.id.wbv_tabbar_edt, "field 'wbvTabbarEdt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    target.loadingProgress = (FTLoadingView) finder.castView((View) finder.findRequiredView(source, R.id.loadingProgress, "field 'loadingProgress'"), R.id.loadingProgress, "field 'loadingProgress'");
    target.headerFucLl = (PercentLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_fuc_ll_, "field 'headerFucLl'"), R.id.header_fuc_ll_, "field 'headerFucLl'");
    target.wbvHeaderMenu = (FTUIMenuView) finder.castView((View) finder.findRequiredView(source, R.id.wbv_header_menu, "field 'wbvHeaderMenu'"), R.id.wbv_header_menu, "field 'wbvHeaderMenu'");
    target.refreshLayout = (FTRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // This is the last field bound. Every field set above has a matching null assignment in
    // unbind, and a new field needs both.
    target.webviewTopShape = (View) finder.findRequiredView(source, R.id.webview_top_shape, "field 'webviewTopShape'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.wbvWebview = null;
    target.wbvWebViewContainer = null;
    target.wbvHeaderTitle = null;
    target.wbvIbtnLike = null;
    target.wbvIbtnShare = null;
    target.headerBtnBackTv = null;
    target.wbvIbtnBack = null;
    target.wbvHeaderDiver = null;
    target.wbvTabbarCommentRead = null;
    target.wbvTabbarCollect = null;
    target.wbvTabbarRlcontainer = null;
    target.wbvTabbarEdt = null;
    target.loadingProgress = null;
    target.headerFucLl = null;
    target.wbvHeaderMenu = null;
    target.refreshLayout = null;
    target.webviewTopShape = null;
  }
}
