/*
 * Describes one comment post: the text, the ids that place it in a thread, and the member id read
 * from AppContext when the message is built.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Posts a comment on a strategy or video (contentId); a reply names the comment it answers
 * (parentId) and the reply it answers (replyId), both 0 for a new comment. Request 1051.
 */
public class CommentPushMessage implements MessageBody {
    private String content;
    private long parentId;
    private long replyId;
    private long contentId;
    private long memberId;

    /**
     * Example: answering reply 7 under comment 3 on content 12 is new CommentPushMessage(text, 3,
     * 7, 12); a new top-level comment on content 12 is new CommentPushMessage(text, 0, 0, 12).
     */
    public CommentPushMessage(String content, long parentId, long replyId, long contentId) {
        this.content = content;
        this.parentId = parentId;
        this.replyId = replyId;
        this.contentId = contentId;
        // The member id is copied once here, so it reflects the account that was signed in when
        // the message was built.
        this.memberId = AppContext.getInstance().getMemberId();
    }

    public String getContent() {
        return content;
    }

    public long getParentId() {
        return parentId;
    }

    public long getReplyId() {
        return replyId;
    }

    public long getContentId() {
        return contentId;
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
        return 1051;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/article.jspx";
    }
}
