/*
 * Request body that publishes a video after its files are uploaded. Only the member id is set by
 * the constructor, from AppContext; every other value is filled through setters. The caller must
 * set the cover, video, place and title before sending, or they stay null. The flags are plain
 * ints that stay 0 when unset, while the topic is a boxed Long and can be null.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Posts an uploaded video: its cover and video addresses, place, title, whether it joins the
 * island plan (1) and the 2016 share offer, and its topic (null for none). Request 80023.
 */
public class UploadVideoMessage implements MessageBody {
    private String imgUrl;
    private String videoUrl;
    private String position;
    private String title;
    /**
     * Defaults to 0 when setIslandPlan is never called.
     */
    private int islandPlan;
    private int share2016;
    /**
     * Boxed, so it can hold null; unboxing it into a long while it is null throws a
     * NullPointerException.
     */
    private Long topicId;
    private long memberId;

    public UploadVideoMessage() {
        this.memberId = AppContext.getInstance().getMemberId();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIslandPlan() {
        return islandPlan;
    }

    public void setIslandPlan(int islandPlan) {
        this.islandPlan = islandPlan;
    }

    public int getShare2016() {
        return share2016;
    }

    public void setShare2016(int share2016) {
        this.share2016 = share2016;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public long getMemberId() {
        return memberId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 80023;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
