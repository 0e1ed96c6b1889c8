/*
 * Draws a badge over an image button. After the normal image is painted, onDraw adds either a
 * plain filled dot or a larger filled circle holding a white count, placed near the top-right
 * corner of the drawable. init reads the size, offsets, color, starting count and badge kind once
 * from layout attributes. setTipOn and setTipNum change that state and call invalidate, so the
 * next draw shows the change.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.braterio.app.R;
import cn.braterio.baseframe.common.utils.StringUtils;

public class FTUITipImageButton extends FTImageButton {

    private float radius;
    private float marginBottom;
    private float marginLeft;
    private float textSize;
    private float density;

    private boolean mTipOn;

    private int dotColor;
    private Paint paint;
    private int tipsNum;
    private int tipsType;


    private static final int DOT_TYPE_DOT = 0;
    private static final int DOT_TYPE_TEXT = 1;

    public FTUITipImageButton(Context context) {
        this(context,null);
    }

    public FTUITipImageButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FTUITipImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Screen density turns the dp-based defaults below into pixels; 3dp at density 2 gives a
        // 6px radius.
        density = getContext().getResources().getDisplayMetrics().density;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.FTUITipImageButton, defStyleAttr, 0);
        // The dot radius defaults to 3dp.
        radius = typedArray.getDimension(R.styleable.FTUITipImageButton_tipIbRadius, density * 3);
        marginBottom = typedArray.getDimension(R.styleable.FTUITipImageButton_tipIbMarginBottom, 0.0f * density);
        marginLeft = typedArray.getDimension(R.styleable.FTUITipImageButton_tipIbMarginLeft, 0.0f * density);
        mTipOn = typedArray.getBoolean(R.styleable.FTUITipImageButton_tipIbOn, false);

        dotColor = typedArray.getColor(R.styleable.FTUITipImageButton_tipIbColor, 0xfff73b00);
        tipsNum = StringUtils.toInt(typedArray.getString(R.styleable.FTUITipImageButton_tipIbNum),0);
        // 0 selects DOT_TYPE_DOT and 1 selects DOT_TYPE_TEXT; any other value leaves onDraw
        // drawing no badge.
        tipsType = typedArray.getInt(R.styleable.FTUITipImageButton_tipIbType, 0);
        // Text size is tied to the radius, and so is the text-mode circle's radius. A 6px radius
        // gives 15px text inside a 15px-radius circle.
        textSize = radius *2.5f;
        typedArray.recycle();
        // One Paint is reused on every draw and keeps its settings between draws, so onDraw sets
        // color and style again each time.
        paint = new Paint();
    }




    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mTipOn) {

            paint.setColor(dotColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // Starts at the view's center, using integer division before the value becomes a
            // float. If there is no drawable, the badge stays at the center.
            float imagePointX = getWidth() / 2;
            float imagePointY = getHeight() / 2;
            if (getDrawable() != null) {
                // Moves right to the drawable's right edge, back by half the radius, then right by
                // marginLeft. With a 100px-wide view, a 48px drawable and radius 6, x = 50 + 24 -
                // 3 = 71.
                imagePointX = imagePointX + (getDrawable() != null ? (getDrawable().getIntrinsicWidth() / 2) - radius / 2 + marginLeft : 0);
                // Moves up to the drawable's top edge, down by one radius, then up by
                // marginBottom. With a 100px-high view and a 48px drawable, y = 50 - 24 + 6 = 32.
                imagePointY = imagePointY - (getDrawable() != null ? (getDrawable().getIntrinsicHeight() / 2) : 0) + radius - marginBottom;

            }

            if (tipsType == DOT_TYPE_DOT) {
                canvas.drawCircle(imagePointX, imagePointY, radius, paint);

            } else if (tipsType == DOT_TYPE_TEXT) {
                // A count of zero draws nothing in text mode; setTipNum clamps negative counts to
                // zero.
                if(tipsNum> 0){
                    paint.setColor(dotColor);
                    canvas.drawCircle(imagePointX, imagePointY, radius*2.5f, paint);
                    // setFlags replaces every paint flag with anti-aliasing alone.
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(radius * 1.5f);
                    paint.setTextSize(textSize);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Counts above 999 show "...". The baseline sits half the text size below the
                    // center, so the digits sit roughly centered in the circle.
                    canvas.drawText(tipsNum>999?"...":(tipsNum + ""), imagePointX, imagePointY + textSize / 2, paint);
                }
            }
        }
    }

    public int getTipNum() {
        return tipsNum;
    }

    public void setTipNum(int tipsNum) {
        this.tipsNum = tipsNum;
        // Negative counts are stored as 0, which hides the text badge.
        if(this.tipsNum <0){
            this.tipsNum = 0;
        }

        invalidate();
    }

    public boolean isTipOn() {
        return mTipOn;
    }

    public void setTipOn(boolean tipOn) {
        mTipOn = tipOn;
        invalidate();
    }

}
