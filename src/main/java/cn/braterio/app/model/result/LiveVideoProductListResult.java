/*
 * Carries a list of LiveProductBean items with a ProcessResult. The list is null until setList is
 * called, and the getter returns the stored list, not a copy.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.module.live.play.LiveProductBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * desc: 直播间 商品列表result
 */
public class LiveVideoProductListResult extends ProcessResult {

  private  List<LiveProductBean> list;

    public List<LiveProductBean> getList() {
        return list;
    }

    public void setList(List<LiveProductBean> list) {
        this.list = list;
    }
}
