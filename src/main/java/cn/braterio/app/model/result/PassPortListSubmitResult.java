/*
 * Adds nothing to ProcessResult; the sample shows an empty list.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class PassPortListSubmitResult extends ProcessResult {


    /**
     * list : []
     */
}
