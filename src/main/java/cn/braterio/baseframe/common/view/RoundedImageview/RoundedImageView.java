/*
 * onDraw draws the normal image into an offscreen layer. It then paints the inverse of the
 * buildShape outline with a DST_OUT paint, which erases the layer outside the outline, and
 * composites the layer back. Subclasses change only the outline, by overriding buildShape.
 */
package cn.braterio.baseframe.common.view.RoundedImageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView whose picture is cut to a rectangle with rounded corners (5dp), whatever the drawable.
 */
public class RoundedImageView extends ImageView {

    private static final float CORNER_RADIUS_DP = 5;

    /**
     * DST_OUT removes destination pixels wherever this paint covers, so only its coverage matters,
     * not its colour; anti-aliasing softens the cut edge.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shape = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Adds the outline that the picture keeps to path.
     */
    protected void buildShape(Path path, RectF rect) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                getResources().getDisplayMetrics());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer confines the erase; without it, DST_OUT would also clear the pixels already
        // drawn behind this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // The path and rect are fields reused every frame, so onDraw allocates nothing. reset
        // clears the previous frame's outline before a new one is added.
        shape.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        buildShape(shape, bounds);
        // everything outside the outline is cleared
        shape.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(shape, maskPaint);
        canvas.restoreToCount(layer);
    }
}
