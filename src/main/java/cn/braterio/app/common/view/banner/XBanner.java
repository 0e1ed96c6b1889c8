/*
 * Builds a ViewPager and a dot row inside a RelativeLayout. setData copies the models, rebuilds
 * the pages and dots, jumps to the middle of the looped range and starts autoPlayTask, which
 * advances one page and posts itself again every interval. BannerPagerAdapter maps each looped
 * position back to a model index for XBannerAdapter, and the pager's page-change listener updates
 * the dots. The playing flag records whether turning should run, so touches, detach and attach can
 * pause and resume it.
 */
package cn.braterio.app.common.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.braterio.app.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one ImageView page per model, filled by the XBannerAdapter, endlessly looped and
 * turned every few seconds, with a row of dots at the bottom. A touch pauses the turning.
 */
public class XBanner extends RelativeLayout {

    /**
     * Fills the page view (an ImageView) for the model at position; click listeners go on the view.
     */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, View view, int position);
    }

    /**
     * Milliseconds between automatic page turns, and also the wait after a touch ends.
     */
    private static final int AUTO_PLAY_INTERVAL = 5000;
    /**
     * Pages offered per model when there are several, so the pager can go on in both directions.
     */
    private static final int LOOP = 200;

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private XBannerAdapter mAdapter;
    private List<Object> data = new ArrayList<>();
    private boolean playing;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With one model or none, the task stops instead of posting itself again.
            if (data.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        pointContainer = new LinearLayout(context);
        pointContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = DensityUtil.dip2px(getContext(), 8);
        addView(pointContainer, lp);
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        // Pages are rebuilt on this notice, so pages already shown are loaded again by the new
        // adapter.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows one page per model (the list is copied) and starts turning when there are several.
     */
    public void setData(List<?> models) {
        data = models == null ? new ArrayList<Object>() : new ArrayList<Object>(models);
        viewPager.getAdapter().notifyDataSetChanged();
        // Starting in the middle leaves room to go back as well as forward. With 4 models there
        // are 800 pages and the pager starts at 400, and 400 % 4 = 0 is the first model. The jump
        // is not animated.
        viewPager.setCurrentItem(data.size() > 1 ? data.size() * LOOP / 2 : 0, false);

        pointContainer.removeAllViews();
        // A single model gets no dots.
        if (data.size() > 1) {
            int size = DensityUtil.dip2px(getContext(), 6);
            for (int i = 0; i < data.size(); i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = lp.rightMargin = size / 2;
                pointContainer.addView(point, lp);
            }
        }
        // Marks the start page's dot directly; startAutoPlay then clears any earlier timer before
        // posting a new one.
        selectPoint(viewPager.getCurrentItem());
        startAutoPlay();
    }

    private void selectPoint(int pagerPosition) {
        int count = pointContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A looped pager position maps to its dot by taking it modulo the dot count, the same
            // mapping the pages use. count is above 0 here because the loop only runs when there
            // are dots. Each call sets a new oval drawable on each dot, white for the current page
            // and half-transparent white for the others.
            dot.setColor(i == pagerPosition % count ? 0xffffffff : 0x80ffffff);
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    public void startAutoPlay() {
        // Removing the pending task first keeps at most one timer posted, however often this is
        // called.
        stopAutoPlay();
        if (data.size() > 1) {
            playing = true;
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch pauses turning without clearing playing, so the release can restart it.
                removeCallbacks(autoPlayTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (playing) {
                    removeCallbacks(autoPlayTask);
                    // After a touch, the next turn waits a full interval from the release.
                    postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // keeps the playing flag, so turning resumes when the banner is attached again
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With several models, each gets LOOP pages for looping; one model or none gives
            // exactly that many pages and no looping.
            return data.size() > 1 ? data.size() * LOOP : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mAdapter != null) {
                // The looped position maps back to a model index. data cannot be empty here,
                // because getCount is then 0 and no page is made.
                mAdapter.loadBanner(XBanner.this, imageView, position % data.size());
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Answering POSITION_NONE for every page makes each notifyDataSetChanged, from setData or
         * from setmAdapter, destroy the shown pages and build them again.
         */
        @Override
        public int getItemPosition(Object object) {
            // pages are built again after setData
            return POSITION_NONE;
        }
    }
}
