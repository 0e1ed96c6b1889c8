package cn.braterio.app.module.login.SMSUtil;

import android.content.Context;

import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import okhttp3.Call;
import okhttp3.Response;

public class SMSSDK {
	
	public static final int RESULT_ERROR    = 0;
	public static final int RESULT_COMPLETE = -1;
	public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	public static final int EVENT_GET_CONTACTS = 4;
	public static final int EVENT_SUBMIT_USER_INFO = 5;
	public static final int EVENT_GET_FRIENDS_IN_APP = 6;
	public static final int EVENT_GET_NEW_FRIENDS_COUNT = 7;
	public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;

	private SMSSDK() {
	}

	/** 反注册事件处理接口 */
	public static void unregisterEventHandler(EventHandler h) {
		if (h != null) {
			h.onUnregister();
		}
	}

	/**
	 * 获取验证码
     * @param country 国家号码
     * @param phone 手机号
     */
	public static void getVerificationCode(final Context context,String country, String phone, final EventHandler eventHandler) {
		OkGo.<FTBaseResult>get("http://m.travelsite.example/f/mobile/code/get")
				.tag(context)
				.params("mobile", phone)
				.params("zone",country)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(new FTBaseCallBack<FTBaseResult>() {
					@Override
					public void onSuccess(FTBaseResult result, Call call, Response response) {
						if (eventHandler != null) {
							eventHandler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						if (eventHandler != null) {
							eventHandler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable(StringUtils.replaceNull(e.getMessage(),"获取验证码失败")));
						}
					}
				});
	}

	/**
	 * 提交验证码
     * @param country 国家号码
     * @param phone 手机号
     * @param verificationCode 验证号
     */
	public static void submitVerificationCode(Context context,String country, String phone,
			final String verificationCode, final EventHandler eventHandler) {

		if (eventHandler != null) {
			eventHandler.afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
		}
	}
	
}
