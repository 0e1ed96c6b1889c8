/*
 * Contact page. It shows the service hours, and one click handler either closes the page, starts a
 * phone call to one of two numbers, or opens the IM login screen and logs a statistics event.
 * Views are bound in onCreate and unbound in onDestroy.
 */
package cn.braterio.app.module.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.baseframe.BaseActivity;

/**
 * 联系我们
 */
public class MyContactServiceActivity extends BaseActivity {
    @Bind(R.id.service_time)
    FTTextView serviceTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycontactservice);
        ButterKnife.bind(this);
        // The hours are rendered from an HTML fragment, so the note after them appears smaller and
        // in grey.
        serviceTime.setText(Html.fromHtml("8:00～23:00 "+"<font color=\"#9d9d9d\"><small>"+"(不在服务时间可留言)"+"</small></font>"));

    }

    @OnClick({R.id.btn_finish, R.id.btn_call_guonei, R.id.btn_call_haiwai, R.id.rl_container, R.id.btn_call_im})
    public void clikBtn(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
            // The close button and the surrounding container both dismiss the page.
            case R.id.rl_container:
                finish();
                break;
            case R.id.btn_call_guonei:
                // ACTION_CALL dials at once and needs the call permission. When that is refused,
                // startActivity throws SecurityException, which is turned into a toast instead of
                // a crash.
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + "400-000-0000"));
                    startActivity(intent);
                } catch (SecurityException e) {
                    ToastShow.showMsg("拨号权限已经被禁止，请打开再试");
                }
                break;
            case R.id.btn_call_haiwai:
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + "+86-20-0000-0000"));
                    startActivity(intent);
                } catch (SecurityException e) {
                    ToastShow.showMsg("拨号权限已经被禁止，请打开再试");
                }
                break;

            case R.id.btn_call_im:
                Intent intent = new Intent();
                intent.setClass(this, IMLoginActivity.class);
                // message_to is set to 0 for the IM login screen; after opening it and recording
                // the event, this page closes itself.
                intent.putExtra("message_to", 0);
                startActivity(intent);
                FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_IM);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound field before the superclass tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
