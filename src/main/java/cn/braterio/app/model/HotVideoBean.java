/*
 * Mutable video bean with plain getter and setter pairs for its ids, display strings and counters.
 * It holds data only and derives nothing.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * A member's travel video as the video lists return it; it travels to the player in an Intent.
 */
public class HotVideoBean extends BaseModel {
    /**
     * An explicit serialVersionUID keeps Java serialization from computing one from the class
     * shape, so a compatible field change does not break deserializing a copy sent in an Intent.
     */
    private static final long serialVersionUID = -1700647587530351587L;
    /**
     * videoId and memberId are primitive longs and read 0 until they are set.
     */
    private long videoId;
    private long memberId;
    private String title;
    private String videoUrl;
    private String videoThumbnail;
    private String userHead;
    private String userName;
    private String location;
    /**
     * publicDate is kept as the raw String with no parsing, so its format is whatever the caller
     * stored.
     */
    private String publicDate;
    /**
     * The counters are plain ints that nothing here updates, so a change to the like or read state
     * has to be written back through the setters.
     */
    private int likeCount;
    private int readCount;
    /**
     * islandPlan is an int that the class stores and returns without interpreting.
     */
    private int islandPlan;
    /**
     * productIds is kept as one String, and the class never splits it into separate ids.
     */
    private String productIds;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPublicDate() {
        return publicDate;
    }

    public void setPublicDate(String publicDate) {
        this.publicDate = publicDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getIslandPlan() {
        return islandPlan;
    }

    public void setIslandPlan(int islandPlan) {
        this.islandPlan = islandPlan;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }
}
