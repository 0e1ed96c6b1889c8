/*
 * Registers the app with WeChat: on any broadcast it receives, it creates a WeChat API instance
 * and registers the app id.
 */
package cn.braterio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppWechatRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		/**
		 * 将该app注册到微信
		 */
		IWXAPI  api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
		
	}

}
