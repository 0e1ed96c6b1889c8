/*
 * Result holding the member's collected strategies as one list. The list is filled through
 * setList, read through getList, and is null until set.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.Strategy;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * My collected strategies (CollectionMessage).
 */
public class CollectionResult extends ProcessResult {
    private List<Strategy> list;

    public List<Strategy> getList() {
        return list;
    }

    public void setList(List<Strategy> list) {
        this.list = list;
    }
}
