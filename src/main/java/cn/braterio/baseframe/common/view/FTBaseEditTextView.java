/*
 * Subclass of EditText whose three constructors pass their arguments unchanged to the matching
 * EditText constructors, without adding any fields or behavior of its own.
 */
package cn.braterio.baseframe.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FTBaseEditTextView extends EditText {

    public FTBaseEditTextView(Context context) {
        super(context);
    }

    public FTBaseEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTBaseEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
