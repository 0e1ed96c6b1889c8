/*
 * A fixed network-error panel: each constructor inflates one layout into this RelativeLayout and
 * does nothing else. The attributes and style are passed to initView but never read.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.braterio.app.R;

public class FTUINetErrView extends RelativeLayout {
    //region 初始化
    public FTUINetErrView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUINetErrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUINetErrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as the root attaches the layout's views as its children.
        inflate(context, R.layout.ftui_err_network, this);
    }
//endregion
}
