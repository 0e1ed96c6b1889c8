/*
 * Header for a topic's video list. It inflates its own layout into itself and binds the child
 * views during construction, so its setters can be called right after creating it. Each chained
 * setter stores its value and updates its view immediately. The header also starts and stops a
 * wave animation and shows or hides an empty-state view.
 */
package cn.braterio.app.module.live.topics;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class LivesTopicsDetailHeaderView extends ConstraintLayout {
    @Bind(R.id.topic_img)
    FTImageView topicImg;
    @Bind(R.id.topicTitle)
    FTTextView topicTitle;
    @Bind(R.id.topicDescribe)
    FTTextView topicDescribe;
    @Bind(R.id.topicVideoCount)
    FTTextView topicVideoCount;

    @Bind(R.id.topic_wave)
    DoubleWaveView topicWave;
    @Bind(R.id.emptyView)
    FTUINormalEmptyView emptyView;
    private String imgUrl;
    private String topicDesc;
    private int count;

    private String topicName;
    /**
     * All constructors lead to the three-argument one, so initView runs exactly once whichever is
     * used.
     */
    public LivesTopicsDetailHeaderView(Context context) {
        this(context,null);
    }

    public LivesTopicsDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LivesTopicsDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public LivesTopicsDetailHeaderView setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        // Loading is handed to the Universal Image Loader singleton, which must have been
        // configured before this is called.
        ImageLoader.getInstance().displayImage(imgUrl,topicImg, ImageDisplayOptions.getAreaImgDisplayImageOptions());
        return this;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public LivesTopicsDetailHeaderView setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
        topicDescribe.setText(StringUtils.replaceNull(topicDesc));
        return this;
    }

    public String getTopicName() {
        return topicName;
    }

    public LivesTopicsDetailHeaderView setTopicName(String topicName) {
        this.topicName = topicName;
        topicTitle.setText(StringUtils.replaceNull(topicName));
        return this;
    }

    public int getCount() {
        return count;
    }

    public LivesTopicsDetailHeaderView setCount(int count) {
        this.count = count;
        // The count is rendered as HTML with the label shrunk by two nested small tags; for 12 it
        // shows 12 followed by the smaller label.
        topicVideoCount.setText(HtmlCompat.fromHtml("<font>"+count+"</font><small><small>个视频</small></small>"));
        return this ;
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to the header,
        // which must happen before bind can find them.
        inflate(getContext(), R.layout.item_lives_topic_detail_header,this);
        ButterKnife.bind(this);
        setBackgroundResource(R.color.ft_base_bg);
    }


    /**
     * true starts the wave and false stops it; the activity's click listener passes the negation
     * of isWaveRuning to toggle it.
     */
    public void runWaveAnimation(boolean isRun){
        if(isRun)
            topicWave.start();
        else
            topicWave.stop();
    }

    public void setEmptyViewVisible(boolean show){
        emptyView.setVisibility(show?VISIBLE:GONE);
    }

    /**
     * Reports the wave view's isCanRun flag as the running state.
     */
    public boolean isWaveRuning(){
        return topicWave.isCanRun();
    }


}
