/*
 * Adds a single long contact id, spelled contacId in both field and accessors, to ProcessResult.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class ContactAddResult extends ProcessResult {

    private long contacId;

    public long getContacId() {
        return contacId;
    }

    public void setContacId(long contacId) {
        this.contacId = contacId;
    }
}
