/*
 * A RadioButton with only the attribute constructor, so it is made by inflating a layout or with
 * an explicit AttributeSet.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Thin RadioButton subclass used by the app's layouts.
 */
public class FTRadioButton extends RadioButton {

    public FTRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
