package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

/**
 * Reply to an order comment (EvaluateGoodsMessage); status 1 means it was taken.
 */
public class EvaluateGoodsResult extends ProcessResult {
}
