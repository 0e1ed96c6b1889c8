/*
 * Builds a WeChat PayReq from fields the server prepared and sends it to the WeChat app. The only
 * event posted here is a failure, when the body is missing, WeChat is not installed or the send is
 * refused. When sendReq succeeds, this class posts nothing.
 */
package cn.braterio.app.common.util.payutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.braterio.app.constants.ConstantCompat;
import cn.braterio.app.model.WechatPayBody;
import cn.braterio.app.model.events.PayEvent;
import cn.braterio.app.model.result.WXPayResult;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the pay parameters that the server prepared to the WeChat app. When there is no WeChat
 * app or the request can't be sent, a not-paid PayEvent is posted on the main thread.
 */
public class WechatPayUtil {

    private final Context context;
    private final WXPayResult payResult;

    public WechatPayUtil(Context context, WXPayResult payResult) {
        this.context = context;
        this.payResult = payResult;
    }

    public void startWechatPayByServer() {
        WechatPayBody body = payResult == null ? null : payResult.getWxbody();
        // Created without an app id; registerApp below sets it from the body before the send.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if (body == null || !api.isWXAppInstalled()) {
            postNotPaid();
            return;
        }
        // The same server app id is used for registration and inside the request, so the two
        // always match.
        api.registerApp(body.getAppid());
        PayReq req = new PayReq();
        req.appId = body.getAppid();
        req.partnerId = body.getPartnerid();
        req.prepayId = body.getPrepayid();
        req.nonceStr = body.getNoncestr();
        req.timeStamp = body.getTimestamp();
        req.packageValue = body.getPackageValue();
        req.sign = body.getSign();
        // True only means the request was handed to WeChat, not that the payment finished.
        if (!api.sendReq(req)) {
            postNotPaid();
        }
    }

    private void postNotPaid() {
        PayEvent event = new PayEvent(null, null, ConstantCompat.PAY_FAILED, ConstantCompat.PAY_BY_WECHAT);
        // Posted through the main looper so subscribers get the event on the main thread, whatever
        // thread called this.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }
}
