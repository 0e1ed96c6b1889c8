/*
 * Builds the load-more row of XRecyclerView: a spinner and a text centred in one horizontal
 * layout. setState switches it between loading, idle and no-more looks, and it starts idle.
 */
package cn.braterio.app.common.view.XRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * XRecyclerView's last row while loading more is on: a spinner with "loading", the "no more" text,
 * or nothing (no height) between loads.
 */
class LoadingMoreFooter extends LinearLayout {

    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_NOMORE = 2;

    private final ProgressBar progress;
    private final TextView text;
    private final int padding;

    LoadingMoreFooter(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // 12 dp in pixels. It is the top and bottom padding while the row is visible, half of it
        // is the gap before the text, and twice it is the spinner's side.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(padding * 2, padding * 2));
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(0xff9d9d9d);
        text.setPadding(padding / 2, 0, 0, 0);
        addView(text);
        setState(STATE_COMPLETE);
    }

    void setState(int state) {
        // a GONE row would still take its height in the list, so an idle footer empties instead
        boolean idle = state == STATE_COMPLETE;
        // Example: STATE_LOADING gives 12 dp padding, the spinner and the loading text.
        // STATE_NOMORE gives the padding and the no-more text without the spinner. STATE_COMPLETE
        // hides both and drops the padding.
        setPadding(0, idle ? 0 : padding, 0, idle ? 0 : padding);
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        text.setVisibility(idle ? GONE : VISIBLE);
        text.setText(state == STATE_NOMORE ? "没有更多了" : "正在加载...");
    }
}
