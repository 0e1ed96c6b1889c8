/*
 * Shows messages as toasts with a custom layout, placed near the bottom of the screen. Every
 * showMsg overload ends in one of two methods that post to the main looper, where one shared Toast
 * and one inflated view are reused and any toast still showing is cancelled before the next
 * appears. The debug variants pass text on only in debug mode. showSMSCodeErrMsg turns an SMS
 * verification failure into a message taken from the error's JSON or from named string resources.
 */
package cn.braterio.app.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;

import com.mob.tools.utils.ResHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class ToastShow {
	/**
	 * Shared by all calls and touched only inside posted runnables, so every read and write
	 * happens on the main thread.
	 */
	private static Toast toast;
	private static View view;
	/**
	 * Vertical offset given to setGravity, measured up from the bottom edge.
	 */
	private static int displayYOffset = 200;
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	
	private static final boolean isShowDebug;
	
	static {
		// Read once when the class loads, so a later change to the debug flag has no effect here.
		isShowDebug = AppContext.getIsDeug();
	}

	// 正常弹窗使用
	public static void showMsg(String text) {
		showMsg(AppContext.getInstance().getApplicationContext(), text);
	}

	public static void showMsg(int resid) {
		showMsg(AppContext.getInstance().getApplicationContext(), resid);
	}

	public static void showMsg(int resid, int duration) {
		showMsg(AppContext.getInstance().getApplicationContext(), resid,
				duration);
	}

	public static void showMsg(String text, int duration) {
		showMsg(AppContext.getInstance().getApplicationContext(), text,
				duration);
	}

	public static void showMsg(Context context, String text) {
		// Without a duration, messages use LENGTH_SHORT.
		showMsg(context, text, Toast.LENGTH_SHORT);
	}

	public static void showMsg(final Context context, final int text) {
		showMsg(context, text, Toast.LENGTH_SHORT);
	}

	public static void showMsg(final Context context, final int text,
			final int duration) {
		// Toast needs a Looper: it is shown on the main thread, so callers on any thread can use it
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Cancelling first hides a toast still on screen, so a quick second message
					// replaces it instead of waiting behind it.
					if (toast != null) {
						toast.cancel();
					} else {
						toast = Toast.makeText(AppContext.getInstance()
								.getApplicationContext(), "",
								Toast.LENGTH_SHORT);
					}
					if (view == null) {
						view = LayoutInflater.from(
								AppContext.getInstance()
										.getApplicationContext()).inflate(
								R.layout.ft_toastshow, null);
					}
					TextView tv_toast_text = (TextView) view
							.findViewById(R.id.tv_toast_text);
					// The int is passed to setText(int), so it must be a string resource id, not a
					// number to display.
					tv_toast_text.setText(text);
					toast.setView(view);
					toast.setDuration(duration);
					toast.setGravity(Gravity.BOTTOM, 0, displayYOffset);
					toast.show();
				} catch (Exception e) {
					// A failure while building the toast is only printed.
					e.printStackTrace();
				}
			}
		});
	}

	public static void showMsg(final Context context, final String text,
			final int duration) {
		// Toast needs a Looper: it is shown on the main thread, so callers on any thread can use it
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (toast != null) {
						toast.cancel();
					} else {
						toast = Toast.makeText(AppContext.getInstance()
								.getApplicationContext(), "",
								Toast.LENGTH_SHORT);
					}
					if (view == null) {
						view = LayoutInflater.from(
								AppContext.getInstance()
										.getApplicationContext()).inflate(
								R.layout.ft_toastshow, null);
					}
					TextView tv_toast_text = (TextView) view
							.findViewById(R.id.tv_toast_text);
					tv_toast_text.setText(text);
					toast.setView(view);
					toast.setDuration(duration);
					toast.setGravity(Gravity.BOTTOM, 0, displayYOffset);
					toast.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void showDebugMsg(String msg) {
		if (isShowDebug) {
			showMsg(msg);
		}
	}

	public static void showDebugMsg(int msg) {
		if (isShowDebug) {
			showMsg(msg);
		}
	}

	public static void showDebugMsg(Context context, String msg) {
		if (isShowDebug) {
			showMsg(msg);
		}
	}

	public static void showDebugMsg(Context context, int msg) {
		if (isShowDebug) {
			showMsg(msg);
		}
	}
	
	public static void showSMSCodeErrMsg(Context context, Object result) {
		// Stays 0 when the message cannot be parsed, which leads to the network-error string
		// below.
		int status = 0;
		try {
			((Throwable) result).printStackTrace();
			Throwable throwable = (Throwable) result;

			// Expects the throwable's message to be a JSON object; a result that is not a
			// Throwable, or a message that is not JSON, throws and is reported through
			// MobclickAgent.
			JSONObject object = new JSONObject(throwable.getMessage());
			String des = object.optString("detail");
			status = object.optInt("status");
			// A non-empty detail is shown for LENGTH_LONG and ends the method before any status
			// lookup.
			if (!TextUtils.isEmpty(des)) {
				showMsg(context, des, Toast.LENGTH_LONG);
				return;
			}
		} catch (Exception e) {
			MobclickAgent.reportError(context, e);
		}
		int resId;
		if (status >= 400) {// 手机错误状态码
			// For example, status 468 looks up the resource named smssdk_error_desc_468.
			resId = ResHelper.getStringRes(context, "smssdk_error_desc_"
					+ status);
		} else {
			resId = ResHelper.getStringRes(context, "smssdk_network_error");// 网络错误
		}
		// getStringRes returning above 0 means the resource was found; otherwise the fixed text
		// below is shown.
		if (resId > 0) {
			showMsg(resId, Toast.LENGTH_SHORT);
		} else {
			showMsg("出错了.(〃＞皿＜)", Toast.LENGTH_SHORT);
		}
	}
}
