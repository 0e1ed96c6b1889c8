/*
 * A text view whose measuring ignores its content: it takes the space the parent offers, or the
 * suggested minimum when the parent sets no limit.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;

public class FTUILineTextView extends FTTextView {
    public FTUILineTextView(Context context) {
        this(context, null);
    }

    public FTUILineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FTUILineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so no size based on the text is ever computed.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));

    }

    //region 属性

    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }
    //endregion
}
