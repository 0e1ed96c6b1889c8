/*
 * Video topic bean with a plain getter and setter for each field, filled from the topic list
 * response.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Video topic of the topic lists; totalCount is the number of videos posted to it.
 */
public class HotVideoTopicBean extends BaseModel {
    private static final long serialVersionUID = 284700304107616248L;
    /**
     * topicId is a primitive long and reads 0 until it is set.
     */
    private long topicId;
    private String title;
    /**
     * titleImg and contentImg are two separate image strings, and setting one leaves the other
     * untouched.
     */
    private String titleImg;
    private String contentImg;
    private String describe;
    /**
     * totalCount is an int that is set from outside; the class never counts anything itself.
     */
    private int totalCount;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
