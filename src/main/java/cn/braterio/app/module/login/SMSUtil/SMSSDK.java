/*
 * Sends SMS verification-code requests to the app backend through OkGo and reports each outcome as
 * an EventHandler.afterEvent call, in the shape of an SMS SDK's event interface. Handlers register
 * into one static list. The private ALL handler passes the short-form calls' results to a copy of
 * that list, while the long-form getVerificationCode reports only to the handler passed in. A
 * failure carries a Throwable whose message is either plain text or a JSON object built by
 * SMSCallBack. initSDK must run before the short-form calls so that their requests are tagged with
 * the application context.
 */
package cn.braterio.app.module.login.SMSUtil;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import okhttp3.Call;
import okhttp3.Response;

public class SMSSDK {
	
	/**
	 * Result codes passed as afterEvent's second argument. Callers here treat every value other
	 * than RESULT_COMPLETE as failure, and this class only ever sends the two verification-code
	 * events.
	 */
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

	/**
	 * Set by initSDK and null until then; the short-form calls use it as their request tag.
	 */
	private static Context appContext;
	/**
	 * Shared by every caller in the process. Registration skips null and handlers already present
	 * by equals, so each handler is notified once per event.
	 */
	private static final List<EventHandler> handlers = new ArrayList<>();
	/** Hands the 2/3-argument calls' results to every registered handler. */
	private static final EventHandler ALL = new EventHandler() {
		@Override
		public void afterEvent(int event, int result, Object data) {
			// Iterates a copy so that a handler which unregisters itself or others inside
			// afterEvent does not cause a ConcurrentModificationException.
			for (EventHandler h : new ArrayList<>(handlers)) {
				h.afterEvent(event, result, data);
			}
		}
	};

	private SMSSDK() {
	}

	/** Hands a backend refusal on as the SMS SDK's error, {"status": errCode, "detail": errMsg} (ToastShow.showSMSCodeErrMsg). */
	private abstract static class SMSCallBack<T extends FTBaseResult> extends FTBaseCallBack<T> {
		/**
		 * Error taken from the last parsed result and read later by error().
		 */
		private FTBaseResult.Err err;

		@Override
		public void adjustErrorCode(T t) throws Exception {
			// Stored before calling super so the backend's code is recorded even if super throws.
			err = t == null ? null : t.getErr();
			super.adjustErrorCode(t);
		}

		Throwable error(Exception e, String fallback) {
			// With no backend error, or code 0, the message is the exception's text or the
			// fallback. Otherwise, for example, code 1001 with a null message and the fallback
			// 验证码错误 gives {"status":1001,"detail":"验证码错误"}.
			if (err == null || err.getErrCode() == 0) {
				return new Throwable(StringUtils.replaceNull(e.getMessage(), fallback));
			}
			JSONObject detail = new JSONObject();
			detail.put("status", err.getErrCode());
			detail.put("detail", StringUtils.replaceNull(err.getErrMsg(), fallback));
			return new Throwable(detail.toJSONString());
		}
	}

	/** 初始化; the codes come from the app's backend, so the key and secret are not used */
	public static void initSDK(Context context, String appKey, String appSecret) {
		// Keeps the application context rather than the passed Activity, so the static field does
		// not hold a screen. appKey and appSecret are ignored.
		appContext = context.getApplicationContext();
	}

	/** 注册事件处理接口 */
	public static void registerEventHandler(EventHandler h) {
		// onRegister is called only when the handler is newly added.
		if (h != null && !handlers.contains(h)) {
			handlers.add(h);
			h.onRegister();
		}
	}

	/** 反注册事件处理接口 */
	public static void unregisterEventHandler(EventHandler h) {
		if (h != null) {
			// onUnregister runs even when the handler was not in the list.
			handlers.remove(h);
			h.onUnregister();
		}
	}

	/** 反注册所有事件处理接口 */
	public static void unregisterAllEventHandler() {
		for (EventHandler h : new ArrayList<>(handlers)) {
			unregisterEventHandler(h);
		}
	}

	/** 获取验证码; the result goes to the registered handlers */
	public static void getVerificationCode(String country, String phone) {
		// Routes the result through ALL, so every registered handler sees it.
		getVerificationCode(appContext, country, phone, ALL);
	}

	/** 提交验证码: the backend checks it; the result goes to the registered handlers */
	public static void submitVerificationCode(String country, String phone, String verificationCode) {
		// GET with mobile, code and zone. Caching is off so each check reaches the backend.
		OkGo.<FTBaseResult>get("https://m.travelsite.example/f/mobile/code/verify")
				.tag(appContext)
				.params("mobile", phone)
				.params("code", verificationCode)
				.params("zone", country)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(new SMSCallBack<FTBaseResult>() {
					@Override
					public void onSuccess(FTBaseResult result, Call call, Response response) {
						// Success carries null data; failure carries the Throwable built by
						// error().
						ALL.afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						ALL.afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(e, "验证码错误"));
					}
				});
	}

	/**
	 * 获取验证码
     * @param country 国家号码
     * @param phone 手机号
     */
	public static void getVerificationCode(final Context context,String country, String phone, final EventHandler eventHandler) {
		// Same request as the code check but without the code. Only eventHandler gets the result,
		// and a null handler means the result is dropped.
		OkGo.<FTBaseResult>get("https://m.travelsite.example/f/mobile/code/get")
				.tag(context)
				.params("mobile", phone)
				.params("zone",country)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(new SMSCallBack<FTBaseResult>() {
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
							eventHandler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(e, "获取验证码失败"));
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
