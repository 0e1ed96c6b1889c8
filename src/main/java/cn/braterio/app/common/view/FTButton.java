/*
 * Only the attribute constructor exists, so this button is made by layout inflation or with an
 * explicit AttributeSet.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.braterio.baseframe.common.view.FTBasebutton;

/**
 * The app's button: the base frame's FTBasebutton under the name the app's layouts use.
 */
public class FTButton extends FTBasebutton {

    public FTButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
