/*
 * Adds nothing to ProcessResult; the sample reply holds only status fields.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class OrderCancelResult extends ProcessResult {

    /**
     *  {"status":0,"code":0,"info":"操作成功","amount":0,"time":""}
     * */
}
