package cn.braterio.app.model.result;

import cn.braterio.app.model.MsgComment;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * desc: 消息中心评论result
 */
public class MsgCommentResult extends ProcessResult {
    /**
     {
     "list": [{
     "title": "评论消息1",
     "content": "评论消息内容11111",
     "url": "...",
     "createTime": "2019-03-05 19:04:30"
     }, {
     "title": "评论消息2",
     "content": "评论消息内容22222",
     "url": "...",
     "createTime": "2019-03-06 19:04:30"
     }],
     "status": 0,
     "code": 0,
     "msg": null
     }
     */

    private List<MsgComment> list;

    /**
     * Comment messages as in the sample above; null when list is absent.
     */
    public List<MsgComment> getList() {
        return list;
    }

    public void setList(List<MsgComment> list) {
        this.list = list;
    }
}
