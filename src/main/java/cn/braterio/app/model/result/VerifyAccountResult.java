/*
 * An FTBaseResult with no fields of its own, plus a constant naming the status value 0.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.network2.FTBaseResult;

public class VerifyAccountResult extends FTBaseResult {
    private static final long serialVersionUID = -4721701093249405397L;

    /**
     * Matches the status value shown in the sample reply below.
     */
    public static final int STATUS_OK = 0;

    /*JSON example：
    { "status": 0 }
    */
}
