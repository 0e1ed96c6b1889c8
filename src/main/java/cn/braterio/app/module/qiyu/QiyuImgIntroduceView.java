/*
 * A compound LinearLayout that shows a title with a leading icon, a large image and an optional
 * introduction text. Every constructor runs init(), which inflates the layout into this view and
 * binds the three fields. The chained setters then fill those fields and return the view, so calls
 * can be strung together.
 */
package cn.braterio.app.module.qiyu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * QiyuImgIntroduceView 有图
 * @Package cn.braterio.app.module.qiyu
 */

public class QiyuImgIntroduceView extends LinearLayout {
    @Bind(R.id.qiyu_intro_title)
    FTTextView qiyuIntroTitle;
    @Bind(R.id.qiyu_intro_group_im)
    FTImageView qiyuIntroGroupIm;
    @Bind(R.id.qiyuServiceIntroduce)
    FTTextView qiyuServiceIntroduce;

    public QiyuImgIntroduceView(Context context) {
        super(context);
        init(null, 0);
    }

    public QiyuImgIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public QiyuImgIntroduceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Inflation has to come before ButterKnife.bind, since binding looks the views up among this
     * view's children; the styled attributes are obtained and then recycled right away.
     */
    private void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        inflate(getContext(), R.layout.item_qiyu_introduce_view, this);
        ButterKnife.bind(this);
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.QiyuImgIntroduceView, defStyle, 0);

        a.recycle();
    }

    public QiyuImgIntroduceView setQiyuTitle(String t, Drawable iconDraw) {
        qiyuIntroTitle.setText(t);
        // The icon is drawn at its own size to the left of the text, and a null icon leaves no
        // drawable there.
        qiyuIntroTitle.setCompoundDrawablesWithIntrinsicBounds(iconDraw, null, null, null);
        return this;
    }

    public QiyuImgIntroduceView setQiyuImg(String img) {
        ImageLoader.getInstance().displayImage(img, qiyuIntroGroupIm, ImageDisplayOptions.getLargeImgDisplayImageOptions());
        return this;
    }

    public QiyuImgIntroduceView setQiyurIntroduce(String content) {

        // Hides the text view for empty content and shows it otherwise, so a later call with text
        // brings it back.
        if (StringUtils.isEmpty(content)) {
            qiyuServiceIntroduce.setVisibility(GONE);
        } else {
            qiyuServiceIntroduce.setVisibility(VISIBLE);
            qiyuServiceIntroduce.setText(content);
        }

        return this;
    }


}
