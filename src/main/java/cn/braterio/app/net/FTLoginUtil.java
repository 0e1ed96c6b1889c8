/*
 * Performs the automatic re-login that FTBaseCallBack starts when a request hits the session
 * timeout. It cancels everything under the failed request's tag. When no user is stored it posts a
 * ReLoginEvent. Otherwise it repeats the stored user's login, updates the stored user from the
 * reply and resends the failed request with its original callback.
 */
package cn.braterio.app.net;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.User;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.result.LoginResult2;
import cn.braterio.app.model.result.LoginResultData;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public final class FTLoginUtil {

	public static void loginAction(final BaseRequest lastRequest,final Call call,final Response response, final FTBaseCallBack lastCallBack) {
		// Cancelling by tag also drops any other request that shares it. The login below reuses
		// the same tag, so a later cancel of that tag stops it too.
		OkGo.getInstance().cancelTag(lastRequest.getTag());
		final User user = AppContext.getInstance().getUser_2();
		if( user == null){
			EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN));
		}else{
			String urlUser = "";
			HttpParams params = new HttpParams();
			// 类型8为手机号登录，其余为第三方登录
			if (user.getType() != 8) {
				params.put("uid", user.getUid(), new boolean[0]);
				params.put("type", user.getType(), new boolean[0]);
				params.put("nickName", user.getNickName(), new boolean[0]);
				params.put("img", user.getSmallUrl(), new boolean[0]);
				params.put("token", user.getAccessToken(), new boolean[0]);
				urlUser = "https://m.travelapp.example/f/third/login";
			} else {
				params.put("mobile", user.getMobile(), new boolean[0]);
				urlUser = "https://m.travelapp.example/f/mobile/login";
			}

			GetRequest login = OkGo.get(urlUser)
					.params(params)
					.tag(lastRequest.getTag())
					.cacheKey("login")
					.cacheMode(CacheMode.NO_CACHE);
			login.execute(new FTLoginCallBack() {
				@Override
				public void onSuccess(LoginResult2 loginResult2, Call call, Response response) {
					final LoginResultData data = loginResult2.getData();
					// Without a member, the stored user is left unchanged and the failed request
					// is not resent.
					if(data.getMember() == null){
						Logger.e("ReLogin","server is not ok" );
						return;
					}

					AppContext.getInstance().getUser_2().setMemberId(data.getMember().getMemberId());
					AppContext.getInstance().getUser_2().setSessionId(data.getJSESSIONID());
					AppContext.getInstance().getUser_2().setNickName(data.getMember().getNickName());
					AppContext.getInstance().getUser_2().setSmallUrl(data.getMember().getImg());
					AppContext.getInstance().setUser(AppContext.getInstance().getUser_2());
					Logger.e("ReLogin","server reLogin is ok" );

					if(StringUtils.isNotEmpty(data.getJSESSIONID())){
						// Resending with the same callback keeps its reloginCount, because the
						// failed call ended with an exception and onAfter did not reset it. A
						// request that keeps timing out therefore gets at most two re-logins in
						// total.
						lastRequest.execute(lastCallBack);
					}
				}
				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
				}
			});
		}
	}


}
