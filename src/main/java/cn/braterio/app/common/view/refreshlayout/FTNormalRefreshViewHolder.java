/*
 * Builds the header and footer in code and caches them, so repeated calls return the same views.
 * Each is a centred horizontal row with a 20 dp spinner and a grey 13 sp label. FTRefreshLayout
 * asks for both when the holder is set, then moves the header through changeState as a pull goes
 * on.
 */
package cn.braterio.app.common.view.refreshlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.braterio.app.common.util.DensityUtil;

/**
 * The views an FTRefreshLayout shows: a pull-down header with a status text and a spinner, and,
 * when loadMore is true, a "loading" footer for the next page.
 */
public class FTNormalRefreshViewHolder {

    /**
     * The states FTRefreshLayout passes to changeState. STATE_IDLE and STATE_PULL_DOWN share the
     * same label.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_PULL_DOWN = 1;
    static final int STATE_RELEASE_REFRESH = 2;
    static final int STATE_REFRESHING = 3;

    private final Context context;
    private final boolean loadMoreEnabled;
    private LinearLayout headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    private View footerView;

    public FTNormalRefreshViewHolder(Context context, boolean loadMore) {
        this.context = context;
        this.loadMoreEnabled = loadMore;
    }

    View getRefreshHeaderView() {
        if (headerView == null) {
            headerView = row();
            headerProgress = new ProgressBar(context);
            headerView.addView(headerProgress, spinnerParams());
            headerText = text("下拉刷新");
            headerView.addView(headerText);
            // Sets the idle label and hides the spinner, which would otherwise show from the
            // start.
            changeState(STATE_IDLE);
        }
        return headerView;
    }

    View getLoadMoreFooterView() {
        if (!loadMoreEnabled) {
            // Without loadMore there is no footer, and FTRefreshLayout then never asks its
            // delegate to load more.
            return null;
        }
        if (footerView == null) {
            LinearLayout footer = row();
            footer.addView(new ProgressBar(context), spinnerParams());
            footer.addView(text("加载中..."));
            footerView = footer;
        }
        return footerView;
    }

    void changeState(int state) {
        // Does nothing until getRefreshHeaderView has built the header.
        if (headerText == null) {
            return;
        }
        // The spinner shows only while refreshing. GONE also frees its width, so the label
        // re-centres.
        headerProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_RELEASE_REFRESH:
                headerText.setText("释放更新");
                break;
            case STATE_REFRESHING:
                headerText.setText("加载中...");
                break;
            default:
                headerText.setText("下拉刷新");
                break;
        }
    }

    private LinearLayout.LayoutParams spinnerParams() {
        return new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The 12 dp above and below are part of the header's measured height, which
        // FTRefreshLayout uses both to hide the header and as the pull distance needed to refresh.
        row.setPadding(0, DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 12));
        return row;
    }

    private TextView text(String value) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(0xff9d9d9d);
        text.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
        return text;
    }
}
