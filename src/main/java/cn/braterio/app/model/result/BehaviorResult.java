package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

/**
 * desc: 用户行为上报result
 */
public class BehaviorResult extends ProcessResult {
}
