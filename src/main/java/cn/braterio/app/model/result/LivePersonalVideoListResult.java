/*
 * Result holding one page of a member's videos. It uses the same HotVideoBean items as the general
 * video list result and is null until setList is called.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.HotVideoBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * One page of a member's videos (LivePersonalVideoMessage).
 */
public class LivePersonalVideoListResult extends ProcessResult {
    private List<HotVideoBean> list;

    public List<HotVideoBean> getList() {
        return list;
    }

    public void setList(List<HotVideoBean> list) {
        this.list = list;
    }
}
