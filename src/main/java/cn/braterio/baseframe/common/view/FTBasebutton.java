/*
 * Subclass of Button whose three constructors hand their arguments directly to the matching Button
 * constructors, without adding any fields or behavior of its own.
 */
package cn.braterio.baseframe.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FTBasebutton extends Button {

    public FTBasebutton(Context context) {
        super(context);
    }

    public FTBasebutton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTBasebutton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
