/*
 * Result holding one page of LocationInfo items for a place search in list; it stays null until
 * setList is called.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.LocationInfo;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * Places matching a keyword, one page (LocationInfoMessage).
 */
public class LocationInfoResult extends ProcessResult {
    private List<LocationInfo> list;

    public List<LocationInfo> getList() {
        return list;
    }

    public void setList(List<LocationInfo> list) {
        this.list = list;
    }
}
