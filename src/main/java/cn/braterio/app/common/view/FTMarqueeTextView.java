/*
 * A text view whose marquee is turned on or off from code. When on, it forces a single line,
 * endless scrolling and a focused state so the text keeps moving.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Single-line text view whose text scrolls sideways without focus while the marquee is enabled.
 */
public class FTMarqueeTextView extends FTTextView {

    private boolean marqueeEnable;

    public FTMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeEnable(boolean enable) {
        marqueeEnable = enable;
        if (enable) {
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without limit.
            setMarqueeRepeatLimit(-1);
        } else {
            // Turning the marquee off switches to an end ellipsis but leaves single-line mode on.
            setEllipsize(TextUtils.TruncateAt.END);
        }
        // TextView starts or stops the marquee when selection or focus changes
        setSelected(enable);
    }

    /**
     * TextView runs its marquee only for a focused or selected view; an enabled marquee counts as
     * focused so it keeps running while another view has the focus.
     */
    @Override
    public boolean isFocused() {
        return marqueeEnable || super.isFocused();
    }
}
