/*
 * Declares no fields; the sample reply holds only inherited ones.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class SaveCollectInfoResult extends ProcessResult {



    /**
     * {"amount":0,"status":0,"code":0,"info":"OK"}
     */
}
