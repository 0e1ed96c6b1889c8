package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.braterio.baseframe.common.view.FTBaseImageView;

/**
 * The app's image view: the base frame's FTBaseImageView under the name the app's layouts use.
 */
public class FTImageView extends FTBaseImageView {

    public FTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
