/*
 * ImageView that draws a pulsing stroked ring and a filled circle behind its image, a fish
 * drawable by default. An ObjectAnimator drives the float property animationProgress through
 * setAnimationProgress, which invalidates the view, and onDraw adds that progress to the ring
 * radius, so the ring keeps growing and shrinking. onSizeChanged sets the center and radii, while
 * XML attributes or setColor set the color. init starts the pulse at once, attach and detach
 * resume and cancel it, and setPressed, once canPressed is true, swaps the fill to a brightened
 * color and restarts the pulse.
 */
package cn.braterio.baseframe.common.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import cn.braterio.baseframe.R;

/**
 * 类说明：带按压动画效果的ImageView, 默认底图图片是一个loading小鱼，
 * 通过按压状态如此＜入/出＞图示的动画效果做一个反馈
 */

public class FTLoadingView2 extends ImageView {

    /**
     * ********************** <p/>
     * 默认参数如下
     **************************/
    private static final int DEFAULT_PRESSED_RING_WIDTH_DIP = 4; // 点击阴影宽度

    /**
     * Added to each of red, green and blue by getHighlightColor to make the pressed fill color.
     */
    private static final int PRESSED_COLOR_LIGHTUP = 10; // 点击时自动加亮的颜色差值，越大越亮
    // --------------------------------------------------------------------------------------------
    private int pressedRingAlpha = 255;
    private int animationTime = 1000;
    private Paint circlePaint;           // 鱼身画笔
    private Paint focusPaint;            // 阴影画笔

    private int pressedRingWidth = 50;

    private int defaultColor = 0xffff0000;//red

    private int centerX;
    private int centerY;
    private int pressedRingRadius;

    private int outerRadius;
    private int pressedColor;
    /**
     * Extra ring radius in pixels, written by pressedAnimator through setAnimationProgress and
     * read in onDraw.
     */
    private float animationProgress;
    private ObjectAnimator pressedAnimator;

    /**
     * Stays false unless setCanPressed(true) is called, so by default setPressed changes neither
     * the color nor the animation.
     */
    private boolean canPressed = false;

    public FTLoadingView2(Context context) {
        super(context);
        init(context, null);
    }

    public FTLoadingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FTLoadingView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //region public interface
    public int getPressedRingAlpha() {
        return pressedRingAlpha;
    }

    /**
     * 设置阴影透明度
     *
     * @param pressedRingAlpha
     */
    public void setPressedRingAlpha(int pressedRingAlpha) {
        this.pressedRingAlpha = pressedRingAlpha;
    }

    public int getPressedRingRadius() {
        return pressedRingRadius;
    }

    /**
     * 设置阴影画笔的半径
     *
     * @param pressedRingRadius
     */
    public void setPressedRingRadius(int pressedRingRadius) {
        this.pressedRingRadius = pressedRingRadius;
    }


    public int getPressedRingWidth() {
        return pressedRingWidth;
    }

    /**
     * 设置阴影画笔的宽度
     *
     * @param pressedRingWidth
     */
    public void setPressedRingWidth(int pressedRingWidth) {
        this.pressedRingWidth = pressedRingWidth;
    }

    public int getAnimationTime() {
        return animationTime;
    }

    /**
     * 设置动画时长
     *
     * @param animationTime
     */
    public void setAnimationTime(int animationTime) {
        this.animationTime = animationTime;
    }

    public boolean isCanPressed() {
        return canPressed;
    }

    public void setCanPressed(boolean canPressed) {
        this.canPressed = canPressed;
    }
    //endregion

    /**
     * 设置按压状态，通过此状态判断启动或停止动画。
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (!canPressed) {
            return;
        }
        // Guarded because circlePaint stays null until init creates it.
        if (circlePaint != null) {
            circlePaint.setColor(pressed ? pressedColor : defaultColor);
        }
        // Pressing runs the pulse from the current progress up to the ring width; releasing runs
        // it from the ring width down to zero, and both keep repeating.
        if (pressed) {
            start();
        } else {
            stop();
        }
    }

    /**
     * 启动动画
     */
    public void start() {
        showPressedRing();
    }

    /**
     * 停止动画
     */
    public void stop() {
        hidePressedRing();
    }

    protected void onDraw(Canvas canvas) {
        // Drawing order puts the stroked ring at pressedRingRadius plus the animated progress
        // first, then the filled circle over it, then the image last so the image stays on top.
        canvas.drawCircle(centerX, centerY, pressedRingRadius + animationProgress, focusPaint);
        // 注：outerRadius - pressedRingWidth 需加上3才能正常显示
        canvas.drawCircle(centerX, centerY, outerRadius - pressedRingWidth + 3, circlePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w=200, h=100 and pressedRingWidth 12 give center (100,50), outerRadius 50 and
        // pressedRingRadius 50-12-6=32, and onDraw's filled circle gets radius 41.
        centerX = w / 2;
        centerY = h / 2;

        outerRadius = Math.min(w, h) / 2;
        pressedRingRadius = outerRadius - pressedRingWidth - pressedRingWidth / 2;
    }

    public float getAnimationProgress() {
        return animationProgress;
    }

    public void setAnimationProgress(float animationProgress) {
        // ObjectAnimator calls this by property name on every frame; invalidate makes onDraw
        // repaint the ring at the new radius.
        this.animationProgress = animationProgress;
        this.invalidate();
    }

    /**
     * 设置阴影的颜色值
     *
     * @param defaultColor
     */
    public void setColor(int defaultColor) {
        this.defaultColor = defaultColor;
        // Example: 0xffff0000 keeps red capped at 255 while green and blue become 10, giving
        // 0xffff0a0a.
        this.pressedColor = getHighlightColor(defaultColor, PRESSED_COLOR_LIGHTUP); // 加亮动画效果
        circlePaint.setColor(this.defaultColor);
        focusPaint.setColor(this.defaultColor);
        // Paint.setColor also replaces the alpha, so the ring alpha has to be reapplied from
        // pressedRingAlpha after it.
        focusPaint.setAlpha(pressedRingAlpha);

        invalidate();
    }

    // 实现阴影渐变隐藏动画效果
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void hidePressedRing() {
        // Runs from the full ring width down to zero; the repeat and reverse settings keep it
        // swinging between the two.
        pressedAnimator.setFloatValues(pressedRingWidth, 0);
        pressedAnimator.start();
    }

    // 实现阴影渐变显示动画效果
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showPressedRing() {
        // Starting from the current progress avoids a jump when the ring is mid-animation at the
        // moment of pressing.
        pressedAnimator.setFloatValues(animationProgress, pressedRingWidth);
        pressedAnimator.start();
    }

    private void init(Context context, AttributeSet attrs) {
        // Being clickable lets touches reach the pressed state that setPressed reacts to.
        setFocusable(true);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);

        focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusPaint.setStyle(Paint.Style.STROKE);


        // Converts 4 dip to pixels, giving 12 px at density 3; an XML cb_pressedRingWidth value
        // replaces it.
        pressedRingWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PRESSED_RING_WIDTH_DIP,
                getResources().getDisplayMetrics());
        // 默认点击阴影的颜色
        int color = ContextCompat.getColor(this.getContext(), R.color.colorPrimary_baseframe);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FTLoadingView);
            color = a.getColor(R.styleable.FTLoadingView_cb_color, color);
            pressedRingWidth = (int) a.getDimension(R.styleable.FTLoadingView_cb_pressedRingWidth, pressedRingWidth);
            a.recycle();
        }

        // setColor needs both paints, so it must come after they are created; it also computes
        // pressedColor.
        this.setColor(color);
        focusPaint.setStrokeWidth(pressedRingWidth);

        // Built before start(), which uses pressedAnimator directly and would throw a
        // NullPointerException on a null animator.
        initAnimator();

        // 设置默认图标
        if (getDrawable() == null) {
            // Applies only when no drawable came from XML through the superclass constructor.
            setImageResource(R.drawable.loading_fish);
        }

        // Runs the pulse from 0 up to the ring width straight away, whatever canPressed is.
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the pulse when the view is attached again after onDetachedFromWindow cancelled
        // it.
        if (pressedAnimator != null && !pressedAnimator.isStarted()) {
            pressedAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pressedAnimator != null) {
            // Cancelling stops the animator from updating a view that is no longer in a window.
            pressedAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // 动画效果，影响的属性值是animationProgress
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initAnimator() {
        // Both end values start at 0; showPressedRing and hidePressedRing set the real range
        // before each start.
        pressedAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 0f, 0f);
        // -1 is ObjectAnimator's infinite repeat, and REVERSE makes each cycle run backwards,
        // which gives a continuous pulse.
        pressedAnimator.setRepeatCount(-1);
        pressedAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        pressedAnimator.setInterpolator(new DecelerateInterpolator()); // 动画效果由快变慢
        pressedAnimator.setDuration(animationTime);
    }

    // 根据原始值增加一定的差值获得提高亮度的值
    private int getHighlightColor(int color, int amount) {
        // Alpha is kept as it is, and each color channel is raised by amount and capped at 255.
        return Color.argb(
                Math.min(255, Color.alpha(color)),
                Math.min(255, Color.red(color) + amount),
                Math.min(255, Color.green(color) + amount),
                Math.min(255, Color.blue(color) + amount));
    }

}
