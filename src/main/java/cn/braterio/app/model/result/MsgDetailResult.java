/*
 * Adds a message list to ProcessResult; setList stores the given list itself, and getList returns
 * null until it is set.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.Msg;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * One page of messages of a type (MsgDetailMessage).
 */
public class MsgDetailResult extends ProcessResult {
    private List<Msg> list;

    public List<Msg> getList() {
        return list;
    }

    public void setList(List<Msg> list) {
        this.list = list;
    }
}
