/*
 * Holds the comment count that LiveCommentHeaderDelegate shows in the comment section header; a
 * count of 0 makes that header show its empty-comments notice.
 */
package cn.braterio.app.module.live.play;

import cn.braterio.baseframe.model.BaseModel;

public class LiveCommentHeaderBean extends BaseModel {

    private static final long serialVersionUID = -1502952810208054007L;

    private int commentCount;

    public LiveCommentHeaderBean(int commentCount)
    {
        this.commentCount = commentCount;
    }

    public LiveCommentHeaderBean(){

    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
