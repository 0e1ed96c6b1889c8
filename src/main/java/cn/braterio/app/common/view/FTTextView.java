/*
 * Passes the three standard view constructors to FTBaseTextView unchanged. BadgeView and
 * FTMarqueeTextView build on this class, and BadgeView uses the one-argument constructor to create
 * badges from code.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.braterio.baseframe.common.view.FTBaseTextView;

/**
 * The app's text view: the base frame's FTBaseTextView under the name the app's layouts use.
 */
public class FTTextView extends FTBaseTextView {

    public FTTextView(Context context) {
        super(context);
    }

    public FTTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
