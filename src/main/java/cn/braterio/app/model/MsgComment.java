/*
 * Mutable bean describing one comment and the reply to it, with a plain getter and setter per
 * field. Four long ids locate the message, the content, the parent and the reply.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * A reply to one of my comments (MsgCommentMessage): where it was made, my comment and the reply.
 */
public class MsgComment extends BaseModel {
    private static final long serialVersionUID = -3727160803169550194L;
    /**
     * All four ids are primitive longs and read 0 until they are set.
     */
    private long msgId;
    private long contentId;
    private long parentId;
    private long replyId;
    private String url;
    private String contentTitle;
    private String contentImgUrl;
    /**
     * comment holds my own text, while replyComment, replyName and replySmallUrl describe the
     * replier. The two sets of fields are set independently.
     */
    private String comment;
    /**
     * date is kept as an unparsed String.
     */
    private String date;
    private String replyComment;
    private String replyName;
    private String replySmallUrl;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentImgUrl() {
        return contentImgUrl;
    }

    public void setContentImgUrl(String contentImgUrl) {
        this.contentImgUrl = contentImgUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplySmallUrl() {
        return replySmallUrl;
    }

    public void setReplySmallUrl(String replySmallUrl) {
        this.replySmallUrl = replySmallUrl;
    }
}
