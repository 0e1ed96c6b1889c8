/*
 * Replacement span that draws its text range on a rounded rectangle in its own background color,
 * then draws the text in its own text color. getSize reserves the measured text width plus both
 * side paddings, and draw fills that same width, so the layout and the painted box agree.
 * setPadding returns the span for chaining, so it should run before the span is laid out.
 */
package cn.braterio.app.common.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景样式
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    /**
     * Radius in pixels, used for both corner axes of the background rectangle.
     */
    private int CORNER_RADIUS = 8;
    private int backgroundColor = 0;
    private int textColor = 0;
    private int paddingLef = 5;
    private int paddingRight = 5;
    private int paddingTop = 3;
    private int paddingBottom = 3;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // the width that draw fills: the text and both side paddings
        return Math.round(paint.measureText(text, start, end) + paddingLef + paddingRight);
    }

    public RoundedBackgroundSpan setPadding(int left,int top,int right,int bottom){
        paddingLef = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        return this;
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The box runs from x to x plus the text width plus both paddings, and its height is the
        // font's bottom minus top plus both vertical paddings, starting paddingTop above the line
        // top; for example, text 40 pixels wide with the default paddings gives a 50-pixel-wide
        // box.
        RectF rect = new RectF(x,
                top - paddingTop,
                x + measureText(paint, text, start, end) + paddingLef + paddingRight,
                top + fontMetrics.bottom - fontMetrics.top + paddingBottom + paddingTop
        );
        // The Paint passed in is recolored twice, so draw leaves it set to textColor.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + paddingLef, y + paddingTop, paint);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

}
