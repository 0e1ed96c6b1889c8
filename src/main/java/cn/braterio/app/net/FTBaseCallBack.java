/*
 * Base callback for app requests whose JSON reply carries an err block. A successful HTTP reply is
 * parsed into the subclass's result type, and it becomes an exception when err is missing or its
 * code is non-zero. On the error path the callback either shows the message or, for the
 * session-timeout code, logs in again through FTLoginUtil and replays the request saved in
 * onBefore. reloginCount belongs to each callback instance and limits those retries.
 */
package cn.braterio.app.net;

import cn.braterio.app.common.util.ToastShow;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FTBaseCallBack<T extends FTBaseResult> extends AbsCallback<T> {

    public static final int SESSION_TIMEOUT = 300000; // 会话超时
    private int reloginCount; //请求成功后在onAfter方法置0
    /**
     * Set in onBefore so that reLogin can resend the same request with this same callback.
     */
    private BaseRequest request;

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        this.request = request;

    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // The result type comes from the subclass's generic superclass. The callback must
        // therefore be a direct subclass with a concrete type argument, such as an anonymous
        // FTBaseCallBack<SomeResult>; otherwise the cast to ParameterizedType fails.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (type == null) {
            throw new IllegalStateException("\u7f51\u7edc\u9519\u8bef\uff08TA\uff09");
        }
        String responseText = response.body().string();
        T result = JSON.parseObject(responseText, type);
        // 关闭流
        response.close();
        adjustErrorCode(result);
        return result;
    }

    public void adjustErrorCode(T t) throws Exception {// 调节错误code
        if (t == null || t.getErr() == null) {
            Logger.e("NetError", "\u57fa\u7840\u7c7b\u89e3\u91ca\u9519\u8bef\u4e86\uff01\uff01\uff01");
            throw new IllegalStateException("\u7f51\u7edc\u9519\u8bef\uff08TA2\uff09");
        }
        String errMsg = t.getErr().getErrMsg();
        int errCode = t.getErr().getErrCode();
        if (errCode != 0) {
            // The thrown message ends with the code in brackets: errMsg "expired" with code 300000
            // gives "expired(300000)". onError recognises the session timeout by exactly this
            // suffix.
            throw new IllegalStateException(String.format("%s(%d)", StringUtils.replaceNull(errMsg, "\u7f51\u7edc\u9519\u8bef\uff08TA3\uff09"), errCode));
        }
    }


    @Override
    public void onCacheSuccess(T result, Call call) {
        super.onCacheSuccess(result, call);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (e != null && e.getMessage() != null && e.getMessage().contains(String.format("(%d)", SESSION_TIMEOUT))) {
            if(needAutoLogin()){
                // The count starts at 0 and is raised before each attempt, so at most two
                // re-logins run (at counts 0 and 1) until a successful response resets it in
                // onAfter. When needAutoLogin returns false, the timeout is dropped without any
                // message.
                if (reloginCount <= 1) {
                    reloginCount++;
                    reLogin(call, response);
                }
            }
        } else {
            ToastShow.showMsg(e != null ? StringUtils.replaceNull(e.getMessage(), "\u7f51\u7edc\u9519\u8bef(TA4)") : "\u7f51\u7edc\u9519\u8bef(TA5)");
        }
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
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        if (e == null) {
            reloginCount = 0;
        }
    }


    @Override
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        super.upProgress(currentSize, totalSize, progress, networkSpeed);
    }

    @Override
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
    }

    public void reLogin(Call call, Response response) {
        FTLoginUtil.loginAction(request, call, response, FTBaseCallBack.this);
        Logger.e("NetError", "need to reLogin");
    }

    public boolean afterLogin() {
        return false;
    }

    /*前端是否在loging操作,默认执行*/
    public boolean needAutoLogin() {
        return true;
    }
}
