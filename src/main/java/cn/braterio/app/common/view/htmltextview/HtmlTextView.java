/*
 * setHtml converts an HTML string with HtmlCompat.fromHtml, shows the resulting styled text and
 * makes its links respond to taps.
 */
package cn.braterio.app.common.view.htmltextview;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;

/**
 * Text view that shows an HTML fragment (lists, links, colours) as styled text.
 */
public class HtmlTextView extends FTTextView {

    /**
     * This is the only constructor, so the view can be inflated from layout XML but has no
     * context-only constructor.
     */
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        setText(HtmlCompat.fromHtml(html));
        // links in the fragment open on tap
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
