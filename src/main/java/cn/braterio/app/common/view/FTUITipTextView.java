/*
 * Draws a badge on a text view: either a filled dot, or a white disc with a colored ring and a
 * count inside. The badge sits at the view's center unless a top compound drawable is set; then it
 * moves toward that drawable's upper-right area at marginTop. Layout attributes fill the fields
 * once in init. The chained setters only store values, so callers finish with build() to redraw.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import cn.braterio.app.R;
import cn.braterio.baseframe.common.utils.StringUtils;

public class FTUITipTextView extends FTTextView {

    /**
     * A plain marker annotation for type values. It has no members or meta-annotations, so nothing
     * checks the values it marks.
     */
    public @interface Type {
    }

    /**
     * Badge kinds stored in type: TYPE_DOT draws a dot, TYPE_TEXT draws a ringed count.
     */
    public static final int TYPE_DOT = 0;
    public static final int TYPE_TEXT = 1;

    private int color;

    private float radius;
    private float marginBottom;
    private float marginTop;
    private float marginLeft;
    private float density;
    private Paint circlePaint;
    private int tipsNum;
    private float tipSize;
    private int tipStrokeWidth;
    @Type
    private int type;
    private boolean tipOn;

    public FTUITipTextView(Context context) {
        this(context, null, 0);
    }

    public FTUITipTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FTUITipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        density = getContext().getResources().getDisplayMetrics().density;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.FTUITipTextView, defStyleAttr, 0);
        // getDimensionPixelSize rounds to whole pixels. The default radius is 3dp, converted by
        // dp2px.
        radius = typedArray.getDimensionPixelSize(R.styleable.FTUITipTextView_tipTvRadius, dp2px(3));
        marginBottom = typedArray.getDimensionPixelSize(R.styleable.FTUITipTextView_tipTvMarginBottom, 0);
        marginTop = typedArray.getDimensionPixelSize(R.styleable.FTUITipTextView_tipTvMarginTop, 0);
        marginLeft = typedArray.getDimensionPixelSize(R.styleable.FTUITipTextView_tipTvMarginLeft, 0);
        tipOn = typedArray.getBoolean(R.styleable.FTUITipTextView_tipTvOn, false);
        color = typedArray.getColor(R.styleable.FTUITipTextView_tipTvColor, 0xfff73b00);
        type = typedArray.getInt(R.styleable.FTUITipTextView_tipTvType, 0);
        tipsNum = StringUtils.toInt(typedArray.getString(R.styleable.FTUITipTextView_tipTvNum), 0);
        // When tipTvSize is not set, the count text uses the view's own text size.
        tipSize = typedArray.getDimensionPixelSize(R.styleable.FTUITipTextView_tipTvSize, (int) getTextSize());
        // The ring width defaults to 2dp. It also sets how far the text-mode circle shifts down.
        tipStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.FTUITipTextView_tipTvStrokeWidth, dp2px(2));
        typedArray.recycle();
        circlePaint = new Paint();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (tipOn) {

            circlePaint.setColor(color);
            circlePaint.setStyle(Paint.Style.FILL);

            // setFlags replaces every flag with anti-aliasing alone on each draw.
            circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            // Starts at the view's center; only a top drawable with a positive width moves the
            // badge.
            float imagePointX = getWidth() / 2;

            float imagePointY = getHeight() / 2;

            Drawable drawable = getCompoundDrawables()[1];
            if (null != drawable) {
                int width = drawable.getIntrinsicWidth();
                if (width > 0) {
                    // x moves right of the center by 40% of the drawable width, using integer
                    // math. For 48px: 48 * 8 = 384, / 10 = 38, / 2 = 19. y becomes marginTop.
                    imagePointX = getWidth() / 2 + width * 8 / 10 / 2;
                    imagePointY = marginTop;
                }
            }

            if (type == TYPE_DOT) {
                // The dot's center is one radius below imagePointY, so its top edge touches that
                // point.
                canvas.drawCircle(imagePointX, imagePointY + radius, radius, circlePaint);
            } else if (type == TYPE_TEXT && tipsNum > 0) {
                // A white disc is drawn first, then a colored stroke ring of the same radius over
                // it. Both are shifted down by tipStrokeWidth, so the ring's outer edge stays half
                // a stroke below imagePointY.
                circlePaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawCircle(imagePointX, imagePointY + tipStrokeWidth + radius, radius, circlePaint);

                circlePaint.setColor(color);
                // The paint keeps this stroke width and the text settings into the next draw. The
                // next draw resets color, style and flags but not these values.
                circlePaint.setStrokeWidth(tipStrokeWidth);
                circlePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(imagePointX, imagePointY + tipStrokeWidth + radius, radius, circlePaint);

                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setTextSize(tipSize);
                circlePaint.setTextAlign(Paint.Align.CENTER);
                // Counts above 99 show "...". The text y uses the radius and half the text size
                // but not the stroke shift.
                canvas.drawText(tipsNum > 99 ? "..." : (tipsNum + ""), imagePointX, imagePointY + radius + tipSize / 2, circlePaint);
            }
        }
    }

    public int getColor() {
        return color;
    }

    /**
     * Like every setter here, this returns this for chaining and does not redraw; call build()
     * afterward.
     */
    public FTUITipTextView setColor(int color) {
        this.color = color;
        return this;
    }

    public float getRadius() {
        return radius;
    }

    public FTUITipTextView setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public FTUITipTextView setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public FTUITipTextView setMarginTop(float marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public FTUITipTextView setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public float getDensity() {
        return density;
    }

    public FTUITipTextView setDensity(float density) {
        this.density = density;
        return this;
    }

    public Paint getCirclePaint() {
        return circlePaint;
    }

    public FTUITipTextView setCirclePaint(Paint circlePaint) {
        this.circlePaint = circlePaint;
        return this;
    }

    public int getTipsNum() {
        return tipsNum;
    }

    public FTUITipTextView setTipsNum(int tipsNum) {
        this.tipsNum = tipsNum;
        return this;
    }

    public float getTipSize() {
        return tipSize;
    }

    public FTUITipTextView setTipSize(float tipSize) {
        this.tipSize = tipSize;
        return this;
    }

    public int getType() {
        return type;
    }

    public FTUITipTextView setType(@Type int type) {
        this.type = type;
        return this;
    }

    public boolean isTipOn() {
        return tipOn;
    }

    public FTUITipTextView setTipOn(boolean tipOn) {
        this.tipOn = tipOn;
        return this;
    }

    /**
     * Applies the chained setter values by requesting a redraw.
     */
    public void build() {
        invalidate();
    }

    /**
     * The int cast truncates, so fractional pixel results are dropped.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
