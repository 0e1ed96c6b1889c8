/*
 * Runs a short chain with a status line: fetch the account, log in through IMHelper, then open the
 * chat and close itself. Any break in the chain leaves the screen up showing failure, with no
 * retry of its own; a ReLoginEvent with LOGIN_OK starts the chain again. Requests carry this
 * screen's tag so onDestroy can cancel them.
 */
package cn.braterio.app.module.im.easemob.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.CacheBean;

import com.easemob.EMCallBack;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Connects the member to customer service: gets the member's chat account (GET /f/huanxin/get),
 * logs in to the chat through IMHelper and opens ChatActivity with this screen's extras
 * (message_to: 0 service, 1 pre-sale, 2 after-sale; track_message: a TrackMessageEntity as JSON,
 * sent as the first card; textmessage: a text put ready in the input).
 */
public class IMLoginActivity extends BaseActivity {

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_login);
        status = (TextView) findViewById(R.id.im_login_status);
        connect();
    }

    /** After the login that an expired session asked for, asks again with the same extras. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReLoginEvent event) {
        // Other login outcomes are ignored, leaving the failure text shown.
        if (event.getLoginType() == LOGINTYPE.LOGIN_OK) {
            status.setText("正在连接客服…");
            connect();
        }
    }

    private void connect() {
        // asked each time: the chat may still be logged in for a member who has since logged out
        OkGo.<IMLoginResult>get("https://m.travelapp.example/f/huanxin/get")
                .tag(getTAGName())
                .execute(new FTBaseCallBack<IMLoginResult>() {
                    @Override
                    public void onSuccess(IMLoginResult result, Call call, Response response) {
                        IMLoginResult.IMLoginDataBean im = result == null ? null : result.getData();
                        // All three must be present: a missing data block, name or password ends
                        // the chain here without touching the chat login.
                        if (im == null || StringUtils.isEmpty(im.getUserName()) || StringUtils.isEmpty(im.getPassWord())) {
                            failed();
                            return;
                        }
                        // The account is cached in CacheBean before the chat login, so it is there
                        // even if that login then fails.
                        CacheBean.getInstance().setIMCount(im);
                        IMHelper.getInstance().login(im.getUserName(), im.getPassWord(), im.getNickName(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                openChat();
                            }

                            @Override
                            public void onError(int code, String message) {
                                failed();
                            }

                            @Override
                            public void onProgress(int progress, String s) {
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback handles the error first; the status line changes after
                        // it.
                        super.onError(call, response, e);
                        failed();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels only the tagged HTTP call; a chat login already under way is not cancelled,
        // which is why openChat checks isFinishing.
        OkGo.getInstance().cancelTag(getTAGName());
        super.onDestroy();
    }

    private void failed() {
        status.setText("连接客服失败，请稍后再试");
    }

    private void openChat() {
        // The chat login may answer after this screen was closed; opening the chat then would
        // bring it up uninvited.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        // Copies every extra, so message_to, track_message and textmessage reach ChatActivity
        // unchanged.
        intent.putExtras(getIntent());
        startActivity(intent);
        // Closed so Back from the chat skips this status screen.
        finish();
    }
}
