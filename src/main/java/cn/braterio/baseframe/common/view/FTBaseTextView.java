/*
 * Subclass of TextView whose one- and two-argument constructors chain to the three-argument one,
 * filling in null attributes and a zero default style attribute, with no behavior added.
 */
package cn.braterio.baseframe.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FTBaseTextView extends TextView {

    public FTBaseTextView(Context context) {
        this(context, null);
    }

    public FTBaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FTBaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
