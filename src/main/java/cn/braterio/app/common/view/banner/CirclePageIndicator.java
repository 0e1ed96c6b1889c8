/*
 * Draws page dots for a ViewPager set through setViewPager, which adds listeners so that page
 * selection redraws and an adapter change re-measures and redraws. onMeasure sizes the row from
 * the page count. onDraw reads the count and the current item from the pager on every draw, so the
 * view holds no page state of its own.
 */
package cn.braterio.app.common.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.braterio.app.R;

/**
 * Row of dots, one per page of a ViewPager, centred; the current page's dot is filled.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private final float radius;
    private final int fillColor;
    private static final int PAGE_COLOR = 0xffdcdcdc;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A dot radius of 3 dp, so each dot is 6 dp wide with a 6 dp gap to the next.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        fillColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // the host may set the adapter again after its pages change
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                requestLayout();
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one dot is measured, so the view has a size before a pager or adapter is set.
        int count = Math.max(pageCount(), 1);
        // count diameters plus count - 1 gaps of one diameter each. With 3 pages and a radius of 6
        // px, that is 36 + 24 = 60 px plus the side padding.
        int width = (int) (radius * 2 * count + radius * 2 * (count - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // one dot: nothing to tell apart
        if (count <= 1) {
            return;
        }
        // Centre-to-centre distance: one diameter plus one gap.
        float step = radius * 4;
        // Centres the row in the full width. With no padding, width 60, 3 dots and a step of 24,
        // the first centre is at (60 - 48) / 2 = 6, one radius in.
        float start = (getWidth() - step * (count - 1)) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? fillColor : PAGE_COLOR);
            canvas.drawCircle(start + i * step, cy, radius, paint);
        }
    }
}
