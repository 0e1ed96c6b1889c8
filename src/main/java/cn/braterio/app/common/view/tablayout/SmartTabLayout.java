/*
 * setViewPager rebuilds one TextView tab per adapter page and registers a page listener on the
 * pager. onPageScrolled stores the page and fraction that dispatchDraw uses to place the underline
 * between two tabs. onPageSelected recolours the tabs through select.
 */
package cn.braterio.app.common.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.braterio.app.R;

/**
 * Tab strip for a ViewPager: one equally wide tab per page, titled by the adapter's page titles,
 * with an underline that follows the pager; tapping a tab shows its page.
 */
public class SmartTabLayout extends LinearLayout {

    private ViewPager viewPager;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;
    private int normalColor;
    /**
     * The page at the left of the visible area, and how far (0 to 1) the pager has moved toward
     * the next page, as reported by onPageScrolled.
     */
    private int scrollPosition;
    private float scrollOffset;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Clears the no-draw flag that LinearLayout sets by default.
        setWillNotDraw(false);
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        normalColor = ContextCompat.getColor(context, R.color.ft_base_color_58);
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Without an adapter no tabs are made, and dispatchDraw then skips the underline.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy, so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                scrollOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Places the underline under the current page before any scroll event arrives.
        scrollPosition = pager.getCurrentItem();
        scrollOffset = 0;
        select(scrollPosition);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedColor : normalColor);
        }
        // Snaps the underline under the tab only when that tab is the pager's current page.
        if (viewPager != null && viewPager.getCurrentItem() == position) {
            scrollPosition = position;
            scrollOffset = 0;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Also skips a stored position beyond the current tabs, which can happen after the tabs
        // are rebuilt with fewer pages.
        if (getChildCount() == 0 || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Both edges move toward the next tab by the scroll fraction. With tabs at 0-200 and
        // 200-400 and an offset of 0.25, the underline runs from 50 to 250.
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        // 2 dp converted to pixels; the bar sits against the strip's bottom edge.
        float thickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        canvas.drawRect(left, getHeight() - thickness, right, getHeight(), indicatorPaint);
    }
}
