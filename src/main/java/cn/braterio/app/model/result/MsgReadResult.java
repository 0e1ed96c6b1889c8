/*
 * Adds no fields; only the inherited status fields matter.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class MsgReadResult extends ProcessResult {

}
//{"status":0,"code":0,"list":null,"msg":"操作成功"}
