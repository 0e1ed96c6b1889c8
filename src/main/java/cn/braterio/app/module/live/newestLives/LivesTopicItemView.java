/*
 * Shows one video-topic tile with a rounded cover image, the topic name and a highlighted video
 * count. Every constructor funnels into the three-argument one, which inflates the tile layout
 * into this view and binds its widgets. Because of that, the setters can be called right after
 * construction. Each setter stores its value for the matching getter, updates the widget at once
 * and returns the view for chaining.
 */
package cn.braterio.app.module.live.newestLives;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class LivesTopicItemView extends ConstraintLayout {
    @Bind(R.id.coverImg)
    RoundedImageView coverImg;
    @Bind(R.id.topicTitle)
    FTTextView topicTitle;
    @Bind(R.id.topicCount)
    FTTextView topicCount;

    private String imgUrl;
    private String topicName;
    private int count;

    public LivesTopicItemView(Context context) {
        this(context, null);
    }

    public LivesTopicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivesTopicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with this view as the parent, so the layout's widgets become children of the
        // tile before ButterKnife looks them up.
        inflate(getContext(), R.layout.item_live_topic_itemview, this);
        ButterKnife.bind(this);
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public LivesTopicItemView setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        ImageLoader.getInstance().displayImage(imgUrl, coverImg, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
        return this;
    }

    public String getTopicName() {
        return topicName;
    }

    public LivesTopicItemView setTopicName(String topicName) {
        this.topicName = topicName;
        topicTitle.setText(StringUtils.replaceNull(topicName));
        return this;
    }

    public int getCount() {
        return count;
    }

    public LivesTopicItemView setCount(int count) {
        this.count = count;
        // The count is wrapped in a colored font tag, followed by a fixed suffix, and parsed as
        // HTML, so only the number takes the color; for example, 5 becomes a colored 5 followed by
        // the suffix.
        topicCount.setText(HtmlCompat.fromHtml("<font color='#aecc0c'>"+count+"</font>个视频"));
        return this;
    }
}
