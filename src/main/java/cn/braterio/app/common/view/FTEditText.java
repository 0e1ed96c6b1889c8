/*
 * Passes all three standard view constructors straight to FTBaseEditTextView and adds no
 * behaviour, so it can be built from code or inflated from XML, with or without a default style
 * attribute.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.braterio.baseframe.common.view.FTBaseEditTextView;

/**
 * The app's edit text: the base frame's FTBaseEditTextView under the name the app's layouts use.
 */
public class FTEditText extends FTBaseEditTextView {

    public FTEditText(Context context) {
        super(context);
    }

    public FTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
