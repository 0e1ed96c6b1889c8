/*
 * A RelativeLayout that shows an empty state made of an icon, a description line, a tip line and a
 * bottom logo. It inflates its layout, binds the four children through ButterKnife, then sets each
 * one from XML attributes. Each setter shows its child when given a non-null drawable or non-empty
 * text, and hides it with GONE otherwise, so any element left unset stays hidden. Setters return
 * the view for chaining. Getters read back whatever the child currently holds.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;

/**
 * 通用的空信息的视图；
 * 包括以下几个元素：
 * 1、一张图片
 * 2、一个描述信息
 * 3、一个提示描述
 * 4、一张底部的图片；
 * 这些元素分别对应：FTImageView、FTTextView、FTTextView、FTImageView；<br/>
 * 其中：每个元素设置后显示，不设置或者为空时隐藏<br/>
 */
public class FTUINormalEmptyView extends RelativeLayout {

    @Bind(R.id.emptyView_icon)
    FTImageView emptyViewIcon;
    @Bind(R.id.emptyView_tv_status)
    FTTextView emptyViewTvStatus;
    @Bind(R.id.emptyView_tv_status2)
    FTTextView emptyViewTvStatus2;
    @Bind(R.id.emptyView_logo)
    FTImageView emptyViewLogo;

    public FTUINormalEmptyView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUINormalEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUINormalEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Inflating must come before ButterKnife.bind, because the binder finds the children by id
     * inside this view. Binding fails if the layout lacks any of them.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.ft_ui_emptyview, this);
        ButterKnife.bind(this);

        // When no attribute supplies a value, getDrawable and getString return null, so the
        // matching setter hides that child. This is the case for a view built in code with null
        // attrs and no style.
        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.FTUINormalEmptyView, defStyleAttr, 0);

        setEmptyIcon(attributes.getDrawable(R.styleable.FTUINormalEmptyView_emptyIcon)); //改变默认的照片；
        setEmptyBottomIcon(attributes.getDrawable(R.styleable.FTUINormalEmptyView_emptyBottomIcon));
        setEmptyDesc(attributes.getString(R.styleable.FTUINormalEmptyView_emptyDesc));
        setEmptyTips(attributes.getString(R.styleable.FTUINormalEmptyView_emptyTips)); //改变默认的描述；

        // Every value is read before recycle. The TypedArray must not be touched afterwards.
        attributes.recycle();
    }

    /**
     * 自有的设置底部LOGO；
     */
    public FTUINormalEmptyView setEmptyBottomIcon(Drawable drawable) {
        // A null drawable only hides the logo. The earlier image stays set on it.
        if (drawable != null) {
            emptyViewLogo.setImageDrawable(drawable);
            emptyViewLogo.setVisibility(View.VISIBLE);
        } else {
            emptyViewLogo.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 获取空视图的图片;
     */
    public Drawable getEmptyIcon() {
        // Because hiding keeps the previous drawable, this can return an image that is not
        // currently shown.
        return emptyViewIcon.getDrawable();
    }

    /**
     * 设置空视图的图片内容;
     */
    public FTUINormalEmptyView setEmptyIcon(Drawable drawable) {
        if (drawable != null) {
            emptyViewIcon.setImageDrawable(drawable);
            emptyViewIcon.setVisibility(View.VISIBLE);
        } else {
            emptyViewIcon.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 获取空的提示描述;
     */
    public String getEmptyTips() {
        // After setEmptyTips is given null or "", the text view is hidden but keeps its old text,
        // so this still returns that text.
        return emptyViewTvStatus2.getText().toString();
    }

    /**
     * 设置空的提示描述;
     */
    public FTUINormalEmptyView setEmptyTips(String tips) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the tip line.
        if (!TextUtils.isEmpty(tips)) {
            emptyViewTvStatus2.setText(tips);
            emptyViewTvStatus2.setVisibility(View.VISIBLE);
        } else {
            emptyViewTvStatus2.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 获取空视图的描述信息;
     */
    public String getEmptyDesc() {
        // As with the tips, this may return text from an earlier call whose line is now hidden.
        return emptyViewTvStatus.getText().toString();
    }

    /**
     * 设置空视图的描述信息;
     */
    public FTUINormalEmptyView setEmptyDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            emptyViewTvStatus.setText(desc);
            emptyViewTvStatus.setVisibility(View.VISIBLE);
        } else {
            emptyViewTvStatus.setVisibility(View.GONE);
        }

        return this;
    }
}
