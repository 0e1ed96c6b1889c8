/*
 * Adds no fields to ProcessResult; the sample reply shows status, code and info.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class TravelerInfoSubmitResult extends ProcessResult {

    /**
     JSON：
     {"code":0,"status":0,"error":"","message":"","time":"","info":"OK","amount":0,"ids":""}
     */

}
