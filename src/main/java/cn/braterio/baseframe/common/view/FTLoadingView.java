/*
 * ImageView that shows the ft_loading animation drawable and limits its own size to at most 150 dp
 * on each side. Every constructor funnels into initView, which loads the AnimationDrawable through
 * the application context into a public static field and sets it as the image, so every instance
 * shares one drawable object. The attach, detach and visibility overrides only forward to
 * ImageView.
 */
package cn.braterio.baseframe.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.braterio.baseframe.R;

/**
 * 显示自定义加载中的View
 */

public class FTLoadingView extends ImageView {

    public FTLoadingView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    //use static animation
    public static AnimationDrawable animationDrawable;

    private void initView(Context context, AttributeSet attrs, int defStyleRes){
        try{
            // The drawable is loaded only while the static field is null, so later instances reuse
            // the first one; a failed lookup or cast is caught and printed, and the size limits
            // below still apply.
            if(animationDrawable == null){
                animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.ft_loading);
            }
            setImageDrawable(animationDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setMaxHeight(dip2px(150f));
        setMaxWidth(dip2px(150f));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    private int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 150 dp gives
        // 225.5, which becomes 225.
        return (int) (dpValue * scale + 0.5f);
    }
}
