package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Thin ImageButton subclass used by the app's layouts; FTUITipImageButton draws its tips on it.
 */
public class FTImageButton extends ImageButton {

    public FTImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
