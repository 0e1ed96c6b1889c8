package cn.braterio.app.model.result;

import cn.braterio.app.model.WechatPayBody;
import cn.braterio.baseframe.model.ProcessResult;

/**
 * WeChat Pay parameters returned for launching payment, in the shape of the sample above.
 */
public class WXPayResult extends ProcessResult {

    /**
     * JSON:
     * {"status":0,
     * "code":0,
     * "info":"OK",
     * "amount":0,
     * "time":"",
     * "ids":"",
     * "wxbody":{
     * "appid":"...",
     * "partnerid":"...",
     * "prepayid":"...",
     * "nonceStr":"...",
     * "noncestr":"...",
     * "timestamp":"...",
     * "package":"Sign=WXPay",
     * "sign":"..."
     * }}
     */

    private WechatPayBody wxbody;

    /**
     * Null when the response carries no wxbody.
     */
    public WechatPayBody getWxbody() {
        return wxbody;
    }

    public void setWxbody(WechatPayBody wxbody) {
        this.wxbody = wxbody;
    }
}
