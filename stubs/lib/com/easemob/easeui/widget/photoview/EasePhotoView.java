/* Stand-in for EaseUI's zoomable image view (see com.easemob.chat.EMChatManager): the served PhotoView under EaseUI's name. */
package com.easemob.easeui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/** An image view that zooms with pinch and double tap. */
public class EasePhotoView extends PhotoView {

    public EasePhotoView(Context context) {
        super(context);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
