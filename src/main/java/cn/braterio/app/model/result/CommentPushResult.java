/*
 * Extends ProcessResult with one long comment id, which stays 0 until setCmsCommentId is called.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class CommentPushResult extends ProcessResult {
    private long  cmsCommentId;

    public long getCmsCommentId() {
        return cmsCommentId;
    }

    public void setCmsCommentId(long cmsCommentId) {
        this.cmsCommentId = cmsCommentId;
    }
}
