/*
 * A GridView that measures to its full content height, so every item is laid out and none are left
 * to scrolling.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FTUIMatchHeightGridView extends GridView {
//region 初始化
    public FTUIMatchHeightGridView(Context context){
        this(context, null);
    }

    public FTUIMatchHeightGridView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FTUIMatchHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 以最大高度测量，让所有子项都显示出来
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec. With AT_MOST the grid can grow to the height of all its rows.
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
//endregion
}
