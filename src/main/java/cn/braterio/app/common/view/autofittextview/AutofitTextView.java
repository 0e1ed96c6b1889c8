/*
 * Subclass of the grantland AutofitTextView that adds only the two-argument constructor, so
 * layouts can inflate it under this package's name.
 */
package cn.braterio.app.common.view.autofittextview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view that shrinks its text size until the text fits its width; the work is done by the
 * served me.grantland autofittextview library.
 */
public class AutofitTextView extends me.grantland.widget.AutofitTextView {

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
