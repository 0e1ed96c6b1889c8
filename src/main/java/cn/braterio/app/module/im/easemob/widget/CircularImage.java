/*
 * Gives MaskedImage a circular mask: a bitmap the size of the view, with an opaque black oval
 * filling it. Where the mask is opaque, the image shows through.
 */
package cn.braterio.app.module.im.easemob.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {        
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public Bitmap createMask() {
        // The size comes from the view's current width and height, so this only works after
        // layout. A zero size makes createBitmap throw. A 100 by 100 view gets a circle; a 200 by
        // 100 view gets a wide ellipse.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);       
        paint.setColor(0xff000000);
        float width=getWidth();
        float height=getHeight();
        RectF oval = new RectF(0, 0, width, height);
        canvas.drawOval(oval, paint);

        return mask;
    }
}
