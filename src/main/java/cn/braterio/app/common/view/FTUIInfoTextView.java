/*
 * A compound row that inflates a fixed layout holding a left and a right FTTextView, then styles
 * them from XML attributes. Each constructor runs initView, which inflates the layout, binds the
 * two children, reads the styled attributes and hands each value to its setter. Every setter
 * stores the value in a field and pushes it straight to a child view. The getters therefore return
 * the last value set, not one read back from the children. Setters return this so calls can be
 * chained.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUIInfoTextView extends RelativeLayout {
    //region 属性字段
    private float textSize;
    private String leftText;
    private CharSequence rightText;
    private int leftTextColor;
    private int rightTextColor;
    private int leftTextMinEms;
    //endregion

    //region 控件
    @Bind(R.id.info_left)
    FTTextView infoLeft;
    @Bind(R.id.info_right)
    FTTextView infoRight;
//endregion

    //region 初始化
    public FTUIInfoTextView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUIInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUIInfoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.ftui_orderdetail_info_textview, this);
        // Binding must happen before the setters below, because each setter writes to infoLeft or
        // infoRight and both are null until bound.
        ButterKnife.bind(this);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.FTUIInfoTextView, defStyleAttr, 0);

        // getDimension returns pixels, and the fallback 12 is used as raw pixels too. The value
        // goes to setTextSize in pixel units, so an attribute of 14sp at density 2 becomes 28px.
        textSize = t.getDimension(R.styleable.FTUIInfoTextView_infoTextSize, 12);
        setTextSize(textSize);

        leftText = t.getString(R.styleable.FTUIInfoTextView_infoLeftText);
        setLeftText(leftText);

        // A missing attribute gives a minimum width of 4 ems for the left label.
        leftTextMinEms = t.getInt(R.styleable.FTUIInfoTextView_infoLeftMinEms, 4);
        setLeftTextMinEms(leftTextMinEms);

        // getString gives null when the attribute is absent, and setRightText then shows an empty
        // string.
        rightText = t.getString(R.styleable.FTUIInfoTextView_infoRightText);
        setRightText(rightText);

        leftTextColor = t.getColor(R.styleable.FTUIInfoTextView_infoLeftTextColor, ContextCompat.getColor(context, R.color.ft_base_color_58));
        setLeftTextColor(leftTextColor);

        rightTextColor = t.getColor(R.styleable.FTUIInfoTextView_infoRightTextColor, ContextCompat.getColor(context, R.color.ft_base_color_58));
        setRightTextColor(rightTextColor);

        // Recycled only after every attribute has been read; the TypedArray must not be touched
        // after this.
        t.recycle();
    }
    //endregion

    //region 属性
    public float getTextSize() {
        return textSize;
    }

    public FTUIInfoTextView setTextSize(float textSize) {
        this.textSize = textSize;
        // Both sides share one size, applied in pixel units rather than sp.
        infoLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        infoRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return this;
    }

    public String getLeftText() {
        return leftText;
    }

    public FTUIInfoTextView setLeftText(String leftText) {
        this.leftText = leftText;
        // A null argument stays null in the field but is displayed as empty text.
        infoLeft.setText(leftText == null ? "" : leftText);
        return this;
    }

    public int getLeftTextMinEms() {
        return leftTextMinEms;
    }

    public FTUIInfoTextView setLeftTextMinEms(int leftTextMinEms) {
        this.leftTextMinEms = leftTextMinEms;
        infoLeft.setMinEms(this.leftTextMinEms);
        return this;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public FTUIInfoTextView setRightText(CharSequence rightText) {
        this.rightText = rightText;
        infoRight.setText(rightText == null ? "" : rightText);
        return this;
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public FTUIInfoTextView setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        infoLeft.setTextColor(leftTextColor);
        return this;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public FTUIInfoTextView setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        infoRight.setTextColor(rightTextColor);
        return this;
    }
    //endregion
}
