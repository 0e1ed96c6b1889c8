/*
 * Result holding one page of comments with their replies as a list. getList returns null until
 * setList has been called.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.CommentReplyModel;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * Comments of a video, one page (CommentListMessage).
 */
public class CommentListResult extends ProcessResult {
    private List<CommentReplyModel> list;

    public List<CommentReplyModel> getList() {
        return list;
    }

    public void setList(List<CommentReplyModel> list) {
        this.list = list;
    }
}
