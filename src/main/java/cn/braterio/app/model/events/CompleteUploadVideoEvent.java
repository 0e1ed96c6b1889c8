/*
 * Bundles the results of a finished upload as plain fields with getters and setters. It has no
 * constructor with arguments, so a sender fills each field through its setter.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Posted when a video upload is finished and posted: the new video, and the page of the share-
 * reward offer.
 */
public class CompleteUploadVideoEvent extends BaseEvent {
    private static final long serialVersionUID = -2869087557724619353L;
    /**
     * videoId reads 0 until setVideoId runs, which a receiver cannot tell from a real id of 0.
     */
    private long videoId;
    /**
     * The url fields and videoTitle are strings kept as given; nothing here builds or checks them.
     */
    private String discountUrl;
    private String videoThum;
    private String videoTitle;
    private String videoUrl;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getDiscountUrl() {
        return discountUrl;
    }

    public void setDiscountUrl(String discountUrl) {
        this.discountUrl = discountUrl;
    }

    public String getVideoThum() {
        return videoThum;
    }

    public void setVideoThum(String videoThum) {
        this.videoThum = videoThum;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
