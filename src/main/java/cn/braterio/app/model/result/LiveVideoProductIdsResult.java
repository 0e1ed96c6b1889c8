package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

/**
 * desc: 直播间 商品列表id数组
 */
public class LiveVideoProductIdsResult extends ProcessResult {

/*  for example

{
    "status": 0,
    "code": 0,
    "info": null,
    "amount": 0,
    "ids": [
        "1007153",
        "1008358",
        "1008667",
        "1020573",
        "1066700"
    ]
}*/


}
