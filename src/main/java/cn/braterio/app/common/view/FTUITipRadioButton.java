/*
 * Draws a filled dot on a radio button after its normal drawing, shown only while the tip is on.
 * Radius, offsets and color come from layout attributes once. The dot's x position changes when a
 * top compound drawable is set. setTipOn updates the flag and invalidates, so the next draw shows
 * or hides the dot.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import cn.braterio.app.R;

public class FTUITipRadioButton extends RadioButton {

    private float radius;
    private float marginTop;
    private float marginLeft;
    private float density;

    private boolean mTipOn;

    private int dotColor;

    public FTUITipRadioButton(Context context) {
        this(context,null);
    }

    public FTUITipRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FTUITipRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        density = getContext().getResources().getDisplayMetrics().density;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.FTUITipRadioButton, defStyleAttr, 0);
        // The default radius is 3.8dp, converted to pixels with the screen density.
        radius = typedArray.getDimension(R.styleable.FTUITipRadioButton_tipRbRadius, (float) (3.8 * density));
        marginTop = typedArray.getDimension(R.styleable.FTUITipRadioButton_tipRbMarginTop, 0.0f * density);
        marginLeft = typedArray.getDimension(R.styleable.FTUITipRadioButton_tipRbMarginLeft, 0.0f * density);
        mTipOn = typedArray.getBoolean(R.styleable.FTUITipRadioButton_tipRbOn, false);

        dotColor = typedArray.getColor(R.styleable.FTUITipRadioButton_tipRbColor, 0xfff73b00);
        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mTipOn) {
            // Without a top drawable, the dot sits right of the horizontal center by marginLeft
            // minus half the radius. Its y is marginTop + radius, so its top edge lands on
            // marginTop.
            float imagePointX = getWidth() / 2 + marginLeft - radius / 2 ;
            float imagePointY = marginTop + radius;

            // Index 1 of getCompoundDrawables is the top drawable.
            Drawable drawable = getCompoundDrawables()[1];
            if(null != drawable){
                int width = drawable.getIntrinsicWidth();
                if(width > 0){
                    // This replaces x entirely and ignores marginLeft. With a 200px-wide view, a
                    // 64px drawable and radius 8, x = 100 + 16 + 8 = 124.
                    imagePointX = getWidth() / 2 +width /4  + radius ;
                }
            }

            // This borrows the button's own text paint, so the original color is put back
            // afterward, and the label drawn on later passes keeps its color.
            Paint paint = getPaint();
            int oldColor = paint.getColor();
            paint.setColor(dotColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(imagePointX, imagePointY, radius, paint);

            paint.setColor(oldColor);
        }
    }

    public boolean isTipOn() {
        return mTipOn;
    }

    public void setTipOn(boolean tipOn) {
        mTipOn = tipOn;
        invalidate();
    }

}
