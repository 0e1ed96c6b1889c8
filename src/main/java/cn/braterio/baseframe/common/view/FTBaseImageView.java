/*
 * Subclass of ImageView whose three constructors pass their arguments straight to the matching
 * ImageView constructors, without adding any fields or behavior of its own.
 */
package cn.braterio.baseframe.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FTBaseImageView extends ImageView {

    public FTBaseImageView(Context context) {
        super(context);
    }

    public FTBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTBaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
