/*
 * Result holding one page of topics as HotVideoTopicBean items in list; the list is null until
 * setList is called.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.HotVideoTopicBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * One page of video topics (LiveVideoTopicListMessage).
 */
public class LiveVideoTopicListResult extends ProcessResult {
    private List<HotVideoTopicBean> list;

    public List<HotVideoTopicBean> getList() {
        return list;
    }

    public void setList(List<HotVideoTopicBean> list) {
        this.list = list;
    }
}
