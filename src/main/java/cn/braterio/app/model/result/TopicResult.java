/*
 * Extends ProcessResult with a list of topics; the setter keeps the caller's list as is, and the
 * getter gives null before any set.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.Topic;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * One page of topics (TopicMessage).
 */
public class TopicResult extends ProcessResult {
    private List<Topic> list;

    public List<Topic> getList() {
        return list;
    }

    public void setList(List<Topic> list) {
        this.list = list;
    }
}
