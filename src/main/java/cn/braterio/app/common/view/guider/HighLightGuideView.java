/*
 * The builder setters store padding, border, tip margin, shape and blur on the view itself.
 * addHighLightGuidView pairs each target with its tip drawable in two parallel lists that share an
 * index. show finds the Activity and adds the view to its decor view. onDraw then paints the mask
 * in an offscreen layer, cuts one hole per target with a clearing paint, merges the layer, and
 * draws borders and tips on top. Target positions are read again on every draw, so the holes
 * follow where the targets currently are.
 */
package cn.braterio.app.common.view.guider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * First-use guide: a dark full-screen overlay over the activity with a hole around each given
 * view and its guide image beside it (below the view, or above it when the view is in the lower
 * half). A tap anywhere dismisses it.
 * Built with builder(context).setXxx(..).addHighLightGuidView(view, drawableId).show().
 */
public class HighLightGuideView extends View {

    public interface OnDismissListener {
        void onDismiss();
    }

    public static final int VIEWSTYLE_RECT = 0;
    public static final int VIEWSTYLE_CIRCLE = 1;
    public static final int VIEWSTYLE_OVAL = 2;

    public static final int MASKBLUR_STYLE_SOLID = 0;
    public static final int MASKBLUR_STYLE_NORMAL = 1;

    /**
     * Black with alpha 0xb0, which is 176 of 255.
     */
    private static final int MASK_COLOR = 0xb0000000;

    /**
     * Entries at the same index in targets and tips belong together. Only addHighLightGuidView
     * adds to these lists, and it adds to both, so they always have the same length.
     */
    private final List<View> targets = new ArrayList<>();
    private final List<Drawable> tips = new ArrayList<>();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int highLightPadding;
    private int borderWidth;
    private int tipMarginLeft;
    private int highLightStyle = VIEWSTYLE_RECT;
    private OnDismissListener onDismissListener;

    public static HighLightGuideView builder(Context context) {
        return new HighLightGuideView(context);
    }

    public HighLightGuideView(Context context) {
        this(context, null);
    }

    public HighLightGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(MASK_COLOR);
        // CLEAR erases the pixels it covers instead of painting them; this is how the holes are
        // cut out of the mask.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xffffffff);
        // Together with onTouchEvent always returning true, this makes the overlay consume every
        // touch, so nothing underneath reacts.
        setClickable(true);
    }

    public HighLightGuideView setHighLisghtPadding(int padding) {
        highLightPadding = padding;
        return this;
    }

    public HighLightGuideView setBorderWidth(int width) {
        borderWidth = width;
        return this;
    }

    public HighLightGuideView setTipMarginLeft(int margin) {
        tipMarginLeft = margin;
        return this;
    }

    /**
     * VIEWSTYLE_RECT, VIEWSTYLE_CIRCLE or VIEWSTYLE_OVAL.
     */
    public HighLightGuideView setHighLightStyle(int style) {
        highLightStyle = style;
        return this;
    }

    /**
     * MASKBLUR_STYLE_NORMAL softens the hole's edge; MASKBLUR_STYLE_SOLID keeps it sharp.
     */
    public HighLightGuideView setMaskblurstyle(int style) {
        // The blur radius is 15 px. Passing any other style sets the filter to null, removing a
        // blur chosen earlier.
        holePaint.setMaskFilter(style == MASKBLUR_STYLE_NORMAL
                ? new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL) : null);
        return this;
    }

    public HighLightGuideView addHighLightGuidView(View target, int tipDrawableId) {
        targets.add(target);
        // The drawable is resolved now from this view's context. Its list index ties it to the
        // target added on the same call.
        tips.add(ContextCompat.getDrawable(getContext(), tipDrawableId));
        return this;
    }

    public HighLightGuideView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /**
     * Lays the guide over the whole window of the activity that the context belongs to.
     */
    public void show() {
        Context context = getContext();
        // The context may be wrapped, for example in a theme wrapper. Unwrapping stops at the
        // first Activity, and show does nothing if none is found.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // a blurred hole and the clearing mode need a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void dismiss() {
        // Works only while attached. A second dismiss finds no parent, so it neither removes the
        // view nor calls the listener again.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses on the lift, not the press, so the overlay consumes the whole tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] own = new int[2];
        getLocationOnScreen(own);
        // The mask and holes go into their own layer so that CLEAR erases only the mask, not what
        // the window drew beneath. restoreToCount composites the layer back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        List<RectF> holes = new ArrayList<>();
        for (View target : targets) {
            int[] loc = new int[2];
            target.getLocationOnScreen(loc);
            // The target's screen bounds are converted into this view's coordinates by subtracting
            // its own screen position, then grown by highLightPadding on each side. Example: a
            // 200x80 target at (100,500), the overlay at (0,0) and padding 10 give
            // (90,490)-(310,590).
            RectF rect = new RectF(loc[0] - own[0] - highLightPadding, loc[1] - own[1] - highLightPadding,
                    loc[0] - own[0] + target.getWidth() + highLightPadding,
                    loc[1] - own[1] + target.getHeight() + highLightPadding);
            holes.add(rect);
            drawShape(canvas, rect, holePaint);
        }
        canvas.restoreToCount(layer);

        for (int i = 0; i < holes.size(); i++) {
            RectF rect = holes.get(i);
            // Borders are drawn after the layer has been merged, so the clearing paint never
            // touches them. A width of 0 draws no border.
            if (borderWidth > 0) {
                borderPaint.setStrokeWidth(borderWidth);
                drawShape(canvas, rect, borderPaint);
            }
            Drawable tip = tips.get(i);
            if (tip == null) {
                continue;
            }
            // A drawable with no intrinsic size, such as a plain colour, gets half the view's
            // width and a quarter of its height.
            int w = tip.getIntrinsicWidth() > 0 ? tip.getIntrinsicWidth() : getWidth() / 2;
            int h = tip.getIntrinsicHeight() > 0 ? tip.getIntrinsicHeight() : getHeight() / 4;
            // The tip's left edge follows the hole's left edge, shifted by tipMarginLeft.
            int left = (int) rect.left + tipMarginLeft;
            // the tip goes on the side of the hole with more room
            int top = rect.centerY() < getHeight() / 2f ? (int) rect.bottom : (int) rect.top - h;
            // Example on a 1920 px tall view: a hole centred at y 540 puts the tip's top at the
            // hole's bottom. A hole centred at y 1500 with a 300 px tall tip ends the tip at the
            // hole's top.
            tip.setBounds(left, top, left + w, top + h);
            tip.draw(canvas);
        }
    }

    private void drawShape(Canvas canvas, RectF rect, Paint paint) {
        if (highLightStyle == VIEWSTYLE_CIRCLE) {
            // The diameter equals the longer side. A 200x80 rectangle therefore gets radius 100,
            // and the circle reaches 60 px past it above and below.
            float radius = Math.max(rect.width(), rect.height()) / 2;
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
        } else if (highLightStyle == VIEWSTYLE_OVAL) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }
}
