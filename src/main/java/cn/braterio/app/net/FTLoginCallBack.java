/*
 * Callback for the login requests themselves. It parses the reply straight into LoginResult2, then
 * checks the err block the same way FTBaseCallBack does, but shows a toast before throwing so the
 * user sees the failure here. Its own onError adds nothing and starts no re-login, so a failing
 * login never triggers another login. Subclasses supply onSuccess.
 */
package cn.braterio.app.net;

import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.model.result.LoginResult2;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/*专门为Login接口设计的*/
public abstract class FTLoginCallBack extends AbsCallback<LoginResult2> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public LoginResult2 convertSuccess(Response response) throws Exception {
        String responseText = response.body().string();
        // The type is fixed here instead of being read from generics, so anonymous subclasses need
        // no type argument.
        LoginResult2 result = JSON.parseObject(responseText, LoginResult2.class);
        // 关闭流
        response.close();
        adjustErrorCode(result);
        return result;
    }

    public void adjustErrorCode(LoginResult2 t)throws Exception{// 调节错误code
        if (t == null || t.getErr() == null){
            Logger.e("NetError", "Login\u57fa\u7840\u7c7b\u89e3\u91ca\u9519\u8bef\u4e86\uff01\uff01\uff01");
            ToastShow.showMsg("\u7f51\u7edc\u9519\u8bef\uff08TA2\uff09");
            throw new IllegalStateException("\u7f51\u7edc\u9519\u8bef\uff08TA2\uff09");
        }
        String errMsg = t.getErr().getErrMsg();
        int errCode = t.getErr().getErrCode();
        if (errCode != 0) {
            // replaceNull supplies the same default text for both the toast and the exception. The
            // exception message again appends the code in brackets, as in "bad(3)".
            ToastShow.showMsg(StringUtils.replaceNull(errMsg, "\u7f51\u7edc\u9519\u8bef\uff08TA3\uff09"));
            throw new IllegalStateException(String.format("%s(%d)", StringUtils.replaceNull(errMsg, "\u7f51\u7edc\u9519\u8bef\uff08TA3\uff09"), errCode));
        }
    }


    @Override
    public void onCacheSuccess(LoginResult2 result, Call call) {
        super.onCacheSuccess(result, call);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
    }

    @Override
    public void onCacheError(Call call, Exception e) {
        super.onCacheError(call, e);
    }

    @Override
    public void parseError(Call call, Exception e) {
        super.parseError(call, e);
    }

    @Override
    public void onAfter(LoginResult2 loginResult2, Exception e) {
        super.onAfter(loginResult2, e);
    }


    @Override
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        super.upProgress(currentSize, totalSize, progress, networkSpeed);
    }

    @Override
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
    }
}
