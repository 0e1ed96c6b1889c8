/*
 * Declares no fields; the sample reply carries only the ProcessResult status fields.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class PassPortUpdateResult extends ProcessResult {

    /**
     *
     * JSON:
     * {"status":0,"code":0,"info":"OK","amount":0,"time":"","ids":""}
     *
     * */

}
