package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

/**
 * desc: 推荐配置信息的接口 result
 */
public class ConfigInfoResult extends ProcessResult {
    /**
     *    "list": [{
     "id": 9,
     "tag": "POP_CUSTOMER_SERVICE_SHOW",
     "value": "9:30~21:00"
     }],
     "status": 0,
     "code": 0
     */


}
