/*
 * Adds one long to ProcessResult; passportId reads 0 until setPassportId runs, since a long field
 * starts at zero.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

/**
 * Reply to a new passport (PassPortAddMessage) with its id.
 */
public class PassPortAddResult extends ProcessResult {
    private long passportId;

    public long getPassportId() {
        return passportId;
    }

    public void setPassportId(long passportId) {
        this.passportId = passportId;
    }
}
