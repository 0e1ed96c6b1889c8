/*
 * Result holding one page of strategies in a single list, using the same Strategy type as the
 * collection result; the list is null until setList is called.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.Strategy;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * One page of strategies (StragetyMessage).
 */
public class HotStragetyResult extends ProcessResult {
    private List<Strategy> list;

    public List<Strategy> getList() {
        return list;
    }

    public void setList(List<Strategy> list) {
        this.list = list;
    }
}
