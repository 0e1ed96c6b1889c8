/*
 * Declares no fields of its own; the sample reply shows only inherited fields.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class OrderContactInfoUpdateResult extends ProcessResult {

    /**
     *  {"status":0,"code":0,"info":"操作成功","amount":0,"time":"","ids":null}
     * */

}
