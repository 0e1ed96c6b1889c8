/*
 * A thin horizontal progress bar split into stepSum equal segments separated by gaps. init reads
 * the counts, colours and gap width from XML, and onMeasure records the size and computes each
 * segment's width. draw fills the whole canvas with the undone colour, paints the done part from
 * the left up to the current step, then paints the gaps over it. nextStep and reset change the
 * step and request a redraw; the plain setters only store values for the next draw.
 */
package cn.braterio.app.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.braterio.app.R;

public class FTUILineStepView extends View {
    //region 字段
    /**
     * 默认步骤总数
     */
    public static final int STEPSUMMINNAL=2;
    /**
     * 步骤颜色
     */
    private int colorLineDone=0xffaecc0c;
    /**
     * 没有完成的步骤颜色
     */
    private int colorLineUndone=0xffdcdcdc;
    /**
     * 空格颜色
     */
    private int colorLineSpace=0xffffffff;
    /**
     * 空格的宽度
     */
    private float spaceLineWidth=0;
    /**
     * 视图宽度
     */
    private int width;
    /**
     * 视图高度
     */
    private int height;
    /**
     * 画线的画笔
     */
    private Paint linePaint;
    /**
     * 步骤总数
     */
    private int stepSum=STEPSUMMINNAL;
    /**
     * 当前的步骤
     */
    private int stepNow=1;
    /**
     * 每一步的长度
     */
    private float doneLineWidth;
    //endregion

    //region 属性
    public int getColorLineDone() {
        return colorLineDone;
    }

    public FTUILineStepView setColorLineDone(int colorLineDone) {
        this.colorLineDone = colorLineDone;
        return this;
    }

    public int getColorLineUndone() {
        return colorLineUndone;
    }

    public FTUILineStepView setColorLineUndone(int colorLineUndone) {
        this.colorLineUndone = colorLineUndone;
        return this;
    }

    public int getColorLineSpace() {
        return colorLineSpace;
    }

    public FTUILineStepView setColorLineSpace(int colorLineSpace) {
        this.colorLineSpace = colorLineSpace;
        return this;
    }

    public float getSpaceLineWidth() {
        return spaceLineWidth;
    }

    public FTUILineStepView setSpaceLineWidth(int spaceLineWidth) {
        this.spaceLineWidth = spaceLineWidth;
        return this;
    }

    public int getStepSum() {
        return stepSum;
    }

    /**
     * Throws for any count below STEPSUMMINNAL, so the bar has at least two segments. Segment
     * widths are only recomputed in onMeasure, so a new count takes effect after the next measure.
     */
    public FTUILineStepView setStepSum(int stepSum) {
        if(stepSum<STEPSUMMINNAL){
            throw new IllegalArgumentException("步骤总数必须大于0!");
        }
        this.stepSum = stepSum;
        return this;
    }

    public int getStepNow() {
        return stepNow;
    }

    /**
     * Zero, negative values and values above stepSum are ignored and the current step is kept. No
     * redraw is requested here.
     */
    public FTUILineStepView setStepNow(int stepNow) {
        if(stepNow<=0){
            return this;
        }

        if(stepNow>stepSum){
            return this;
        }

        this.stepNow = stepNow;
        return this;
    }
    //endregion

    //region 加载
    public FTUILineStepView(Context context) {
        this(context,null);
    }

    public FTUILineStepView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FTUILineStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FTUILineStepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context,AttributeSet attrs,int defStyleAttr){


        linePaint=new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);

        stepNow=1;

        // Attributes missing from XML fall back to the field values set above; the step count
        // falls back to STEPSUMMINNAL and the gap width to 0.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.FTUILineStepView);
        stepSum=t.getInteger(R.styleable.FTUILineStepView_stepSum, STEPSUMMINNAL);
        stepNow=t.getInteger(R.styleable.FTUILineStepView_stepNow, stepNow);
        colorLineDone=t.getColor(R.styleable.FTUILineStepView_stepColorDone, colorLineDone);
        colorLineSpace=t.getColor(R.styleable.FTUILineStepView_stepColorSpace, colorLineSpace);
        colorLineUndone=t.getColor(R.styleable.FTUILineStepView_stepColorUndone, colorLineUndone);
        spaceLineWidth=t.getDimension(R.styleable.FTUILineStepView_stepSpaceWidth, 0);

        //回收
        t.recycle();
    }
    //endregion

    //region 测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //测量宽度
        width = getMeasuredWidth();
        int wSpecMode=MeasureSpec.getMode(widthMeasureSpec);
        // Under UNSPECIFIED the spec size carries no limit, so the width measured by super is
        // kept. Otherwise the spec size is used directly.
        if (wSpecMode != MeasureSpec.UNSPECIFIED){
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        height = getMeasuredHeight();
        //测量高度
        int hSpecMode=MeasureSpec.getMode(heightMeasureSpec);
        if (hSpecMode != MeasureSpec.UNSPECIFIED){
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        // The total width minus the stepSum - 1 gaps is shared equally: width 300, three steps and
        // a 6px gap give (300 - 12) / 3 = 96 per segment.
        doneLineWidth=(width-(stepSum-1)*spaceLineWidth)/stepSum;
    }
    //endregion

    //region 绘制视图
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        //绘制背景
        canvas.drawColor(colorLineUndone);

        //绘制完成的步骤
        float canvasRight=0;
        linePaint.setColor(colorLineDone);
        //是否到达最后，完成的画布到尾,否则画到指定位置
        canvasRight=stepNow<stepSum?doneLineWidth*stepNow+(stepNow-1)*spaceLineWidth:width;
        canvas.drawRect(new RectF(0,0,canvasRight,height),linePaint);

        //绘制中间的空格
        linePaint.setColor(colorLineSpace);
        // Gap i sits right after segment i + 1, so with the numbers above the gaps span 96 to 102
        // and 198 to 204. Drawing them last lets them cut through the done rectangle.
        for (int ii=0;ii<stepSum-1;ii++){
            canvas.drawRect(new RectF(ii*spaceLineWidth+doneLineWidth*(ii+1),
                            0,
                            (ii+1)*spaceLineWidth+doneLineWidth*(ii+1),
                            height),
                    linePaint);
        }
    }
    //endregion

    //region 功能
    public void nextStep(){
        // Stops at the last step, so repeated calls never go past stepSum.
        if(stepNow==stepSum){
            return;
        }

        stepNow++;
        invalidate();
    }

    /**
     * Goes back to step 1, not 0, because setStepNow never accepts 0.
     */
    public void reset(){
        stepNow=1;
        invalidate();
    }
    //endregion
}
