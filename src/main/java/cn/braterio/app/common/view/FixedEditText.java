/*
 * Shows a fixed prefix before the input of an FTEditText. setFixedText widens the left padding by
 * the prefix's measured width, rounded up, so the caret and the text start after it. onDraw then
 * paints the prefix, in the current text colour, in the space left free.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Edit text with a fixed prefix (such as a currency sign) drawn before the input; the prefix is
 * not part of getText().
 */
public class FixedEditText extends FTEditText {

    private String fixedText;
    private int basePaddingLeft;

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Padding from layout, kept so that each setFixedText adds the prefix width to it rather
        // than on top of an earlier prefix.
        basePaddingLeft = getPaddingLeft();
    }

    public void setFixedText(String text) {
        fixedText = text;
        int prefixWidth = TextUtils.isEmpty(text) ? 0 : (int) Math.ceil(getPaint().measureText(text));
        // the input starts after the prefix
        setPadding(basePaddingLeft + prefixWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(fixedText)) {
            // the canvas is scrolled with the text, so the prefix is placed at the scroll offset
            getPaint().setColor(getCurrentTextColor());
            canvas.drawText(fixedText, getScrollX() + basePaddingLeft, getBaseline(), getPaint());
        }
    }
}
