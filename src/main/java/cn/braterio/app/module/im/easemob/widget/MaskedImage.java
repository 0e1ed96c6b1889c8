/*
 * Clips the image view's drawing to the opaque pixels of a mask Bitmap that a subclass supplies
 * through createMask. onDraw paints the picture into an offscreen layer and then draws the mask
 * over it with DST_IN, so only the picture's pixels under opaque mask pixels are kept. The mask is
 * built on the first draw and kept until onSizeChanged drops it.
 */
package cn.braterio.app.module.im.easemob.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose picture is cut to the shape of a mask: only pixels where the mask is opaque
 * are drawn. Subclasses make the mask for the view's current size.
 */
public abstract class MaskedImage extends ImageView {

    /**
     * Its DST_IN mode keeps each picture pixel scaled by the mask's alpha at that point.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mask;

    public MaskedImage(Context context) {
        this(context, null);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public abstract Bitmap createMask();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drops the mask so the next draw builds one for the new size.
        mask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable or a zero size it draws plainly, so createMask is never asked for a
        // mask here.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // The layer keeps DST_IN from also cutting whatever the parent drew beneath this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        if (mask == null) {
            mask = createMask();
        }
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        // Restoring the layer composites the masked picture onto the canvas.
        canvas.restoreToCount(layer);
    }
}
