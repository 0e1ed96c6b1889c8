/*
 * Reuses RoundedImageView's masked drawing and only swaps the outline for a circle centred in the
 * view, with a radius of half the shorter side. Centre-cropping keeps the picture covering that
 * circle.
 */
package cn.braterio.baseframe.common.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

/**
 * ImageView whose picture is centre-cropped and cut to the largest circle that fits the view
 * (avatars).
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void buildShape(Path path, RectF rect) {
        // For example, a 100×60 view gets a circle of radius 30 at (50,30), and the side bands are
        // cleared.
        path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
    }
}
