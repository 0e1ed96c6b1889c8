/*
 * Carries the data of one video's description row: ids, title, author head image and name, read
 * and like counts, publish date, video URL and islandPlan. It is a plain holder that is filled
 * through setters. Only memberId, title, userHead, userName and readCount have getters here.
 */
package cn.braterio.app.module.live.play;

import cn.braterio.baseframe.model.BaseModel;

/**
 * The description row of the player: the video and its author, copied from the HotVideoBean.
 */
public class LiveDescBean extends BaseModel {
    /**
     * Kept fixed so serialized instances stay compatible with this class.
     */
    private static final long serialVersionUID = -2406603928783594025L;
    private long videoId;
    private long memberId;
    private String title;
    private String userHead;
    private String userName;
    /**
     * The counts and ids default to 0, and the strings to null, when never set.
     */
    private int readCount;
    private int likeCount;
    private String publicDate;
    private String videoUrl;
    private int islandPlan;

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

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPublicDate(String publicDate) {
        this.publicDate = publicDate;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setIslandPlan(int islandPlan) {
        this.islandPlan = islandPlan;
    }
}
