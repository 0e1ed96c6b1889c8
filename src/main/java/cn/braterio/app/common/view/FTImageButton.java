/*
 * An ImageButton that paints its content description as a label over its image. drawWord is static
 * and package-level so that FTImageView draws the same label. Both classes call it after the
 * superclass has drawn the image.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Thin ImageButton subclass used by the app's layouts; FTUITipImageButton draws its tips on it.
 * Its word (the content description) shows over the placeholder art.
 */
public class FTImageButton extends ImageButton {

    public FTImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWord(this, canvas);
    }

    /** Shared by every word: views draw on the main thread only. */
    private static final Paint WORD = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws the view's content description in its middle, dark on a light rim, so it reads on any art. */
    static void drawWord(ImageView view, Canvas canvas) {
        CharSequence word = view.getContentDescription();
        if (word == null || word.length() == 0) {
            return;
        }
        Paint paint = WORD;
        float max = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, view.getResources().getDisplayMetrics());
        // The font is at most 14sp and shrinks so the text fits in 80% of the width: a 200px width
        // and 4 characters give 40px, which is below the 42px that 14sp comes to at density 3.
        paint.setTextSize(Math.min(max, view.getWidth() * 0.8f / word.length()));
        paint.setTextAlign(Paint.Align.CENTER);
        float x = view.getWidth() / 2f;
        // Centres the glyphs vertically because ascent is negative: height 100, ascent -37 and
        // descent 10 put the baseline at 63.5.
        float y = (view.getHeight() - paint.ascent() - paint.descent()) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        // Every paint property is set on each call because all views share one Paint; a stroke one
        // fifth of the text size forms the light rim.
        paint.setStrokeWidth(paint.getTextSize() / 5);
        paint.setColor(Color.WHITE);
        canvas.drawText(word.toString(), x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF212121);
        // The fill is drawn second so the dark text sits on top of the white outline.
        canvas.drawText(word.toString(), x, y, paint);
    }
}
