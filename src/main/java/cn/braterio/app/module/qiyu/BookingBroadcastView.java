/*
 * Rotates a list of titles through a ViewFlipper, one entry per flip, with slide animations.
 * Callers chain build(), setItemAction() and refreshData(), and build() has to run before the
 * first tick because moveNext() uses the flipper that build() looks up. A self-rescheduling
 * Runnable calls moveNext(). moveNext() has setView() inflate a child for the next index and then
 * flips to it. refreshData() and the attach callbacks reset or restart that chain.
 */
package cn.braterio.app.module.qiyu;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class BookingBroadcastView extends LinearLayout {
    /**
     * Created without a Looper argument, so every tick runs on the thread that constructed the
     * view.
     */
    final Handler handler = new Handler();
    private final List<BroadcastEnty> lists = new ArrayList<>();
    ViewFlipper tvBroadcast;
    int count = 0;
    private int mCurrPos;
    private ItemAction itemAction;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            moveNext();
            handler.postDelayed(this, 3000);
        }
    };

    public BookingBroadcastView(Context context) {
        super(context);
    }

    public BookingBroadcastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookingBroadcastView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BookingBroadcastView build() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_qiyu_booking_broadcast_view, this);
        tvBroadcast = (ViewFlipper) findViewById(R.id.tv_broadcast);
        tvBroadcast.setInAnimation(getContext(), R.anim.item_in_bottom2top);
        tvBroadcast.setOutAnimation(getContext(), R.anim.item_out_bottom2top);
        return this;
    }

    public BookingBroadcastView setItemAction(ItemAction itemAction) {
        this.itemAction = itemAction;
        return this;
    }

    public void refreshData(final List<BroadcastEnty> beans) {
        // A null or empty list is ignored, and the old entries keep rotating.
        if (beans == null || beans.size() <= 0) return;

        // Drops every pending post, the ticker included, so repeated refreshes never leave two
        // tick chains running.
        handler.removeCallbacksAndMessages(null);
        lists.clear();
        // Starting from 0, the first tick asks for index 1, so three entries show as 1, 2, 0, 1
        // and so on; a single entry wraps straight back to 0.
        mCurrPos = 0;
        if (ArrayUtil.isNotEmty(beans)) lists.addAll(beans);
        // First flip comes after 2000 ms, then every 3000 ms. The runnable reschedules itself and
        // stops when a later refresh clears the handler or the view is detached.
        handler.postDelayed(ticker, 2000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a ticker that refreshData() posted before attach from running
        // twice.
        handler.removeCallbacks(ticker);
        if (!lists.isEmpty()) handler.postDelayed(ticker, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    private void moveNext() {
        setView(mCurrPos, mCurrPos + 1);
        // setView() has just appended the new child, so showNext() animates to it; after an early
        // return it only cycles the children already there.
        tvBroadcast.showNext();
    }

    private void setView(int oldPos, int currPos) {
        if (lists.size() <= 0) return;
        // 用于控制跑马灯
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_qiyu_booking_broadcast_tv, null);
        final FTTextView notice_tv = (FTTextView) view.findViewById(R.id.notice_tv);
        // Going forward past the last entry wraps to 0, and going backward below 0 wraps to the
        // last entry; equal indices pass unchanged.
        if (oldPos < currPos) {
            if (currPos > lists.size() - 1) {
                // 播放第一个
                currPos = 0;
            }
        } else if (oldPos > currPos) {
            if (currPos < 0) {
                // 播放最后一个
                currPos = lists.size() - 1;
            }
        }
        final BroadcastEnty bean = lists.get(currPos);
        // A null entry adds no child and leaves mCurrPos as it was.
        if (bean == null) return;
        notice_tv.setText(HtmlCompat.fromHtml(StringUtils.replaceNull(bean.getTitle())));
        // Runs once after layout, since the line count and line widths are only known then; below
        // API 16 the removal method has an older name.
        notice_tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    notice_tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    notice_tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Text longer than two lines is cut in the middle to the summed width of its first
                // two lines; for example, lines of 300 and 280 px give a limit of 580 px.
                if (notice_tv.getLayout() != null && 2 < notice_tv.getLayout().getLineCount()) {
                    float width = 0;
                    for (int i = 0; i < 2; i++) {
                        width += notice_tv.getLayout() == null ? 0 : notice_tv.getLayout().getLineMax(i);
                    }
                    CharSequence charSequence = TextUtils.ellipsize(notice_tv.getText(), notice_tv.getPaint(), width, TextUtils.TruncateAt.MIDDLE);
                    notice_tv.setText(charSequence);
                }
            }
        });
        notice_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookingBroadcastView.this.itemAction != null) {
                    BookingBroadcastView.this.itemAction.onClick(bean);
                }
            }
        });
        // Keeps at most two children, the one on screen and the new one, so the flipper does not
        // grow on every tick.
        if (tvBroadcast.getChildCount() > 1) {
            tvBroadcast.removeViewAt(0);
        }
        tvBroadcast.addView(view, tvBroadcast.getChildCount());
        mCurrPos = currPos;
    }

    public interface ItemAction {
        void onClick(BroadcastEnty bean);
    }

    public static class BroadcastEnty extends BaseModel {
        private static final long serialVersionUID = -6333979908577794129L;
        private String title;
        private String url;

        public BroadcastEnty(String title, String url) {
            super();
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
