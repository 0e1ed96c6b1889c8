/*
 * Settings screen: every row is handled by the one onClick switch. The logout row is shown in
 * onResume only while AppContext has a user. Logging out clears the stored user, logs out of IM,
 * posts LogoutEvent, shows a toast and closes the screen.
 */
package cn.braterio.app.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.util.UpdateUtils;
import cn.braterio.app.model.events.LogoutEvent;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.baseframe.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: my collection, feedback, contact service, update check, about, and logout (shown only to
 * a logged-in user), which clears the user and posts LogoutEvent.
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener {

    private View btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting);
        setTopViewByTopPadding(findViewById(R.id.header));
        btnLogout = findViewById(R.id.setting_logout);
        // One listener serves every row; each id must exist in the layout, or findViewById returns
        // null here.
        for (int id : new int[]{R.id.header_btn_back, R.id.setting_collection, R.id.setting_feedback,
                R.id.setting_contact, R.id.setting_update, R.id.setting_about, R.id.setting_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume, not onCreate, so coming back from login shows the button.
        btnLogout.setVisibility(AppContext.getInstance().getUser_2() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.setting_collection:
                // 收藏属于登录用户，未登录先登录
                startActivity(new Intent(this, AppContext.getInstance().getUser_2() == null
                        ? LoginActivity.class : MyCollectionActivity.class));
                break;
            case R.id.setting_feedback:
                startActivity(new Intent(this, MyFeedbackActivity.class));
                break;
            case R.id.setting_contact:
                startActivity(new Intent(this, MyContactServiceActivity.class));
                break;
            case R.id.setting_update:
                // Runs the update check from this screen; no screen is opened here.
                UpdateUtils.checkUpdate(this, false);
                break;
            case R.id.setting_about:
                startActivity(new Intent(this, MyAboutQiyu.class));
                break;
            case R.id.setting_logout:
                // The user is cleared before LogoutEvent is posted, so subscribers already see no
                // user.
                AppContext.getInstance().setUser(null);
                IMHelper.getInstance().logout(true, null);
                EventBus.getDefault().post(new LogoutEvent());
                ToastShow.showMsg("已退出登录");
                finish();
                break;
        }
    }
}
