/*
 * An FTBaseImageView that, after its normal drawing, paints its content description centred over
 * the image with FTImageButton's shared drawWord, which relies on both classes sharing one
 * package.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import cn.braterio.baseframe.common.view.FTBaseImageView;

/**
 * The app's image view: the base frame's FTBaseImageView under the name the app's layouts use.
 * As a button, its word (the content description) shows over the placeholder art.
 */
public class FTImageView extends FTBaseImageView {

    public FTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        FTImageButton.drawWord(this, canvas);
    }
}
