/*
 * Hosts PersonalLiveFragment in personal_content and handles the header buttons. onCreate reads
 * the member id, avatar and name from the intent extras and builds the fragment with them. Back
 * closes the screen. Share builds a page address from the member id and opens the share options,
 * with a loading dialog tied to the share callbacks.
 */
package cn.braterio.app.module.live.personal;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.UIHelper;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.baseframe.BaseActivity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PersonalLivePageActivity extends BaseActivity {

    private long memberId;
    private String userHead;
    private String userName;
    private PersonalLiveFragment personalLiveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_live);
        ButterKnife.bind(this);
        // When the extra is absent, this defaults to the logged-in member; newInstance also maps 0
        // to that member.
        memberId = getIntent().getLongExtra(PersonalLiveFragment.EXTRA_VIDEO_MEMBERID, AppContext.getInstance().getMemberId());
        userHead = getIntent().getStringExtra(PersonalLiveFragment.EXTRA_VIDEO_USER_HEAD);
        userName = getIntent().getStringExtra(PersonalLiveFragment.EXTRA_VIDEO_USER_NAME);
        personalLiveFragment = PersonalLiveFragment.newInstance(memberId, userName, userHead);
        // replace rather than add means that when the activity is recreated, the new fragment
        // replaces the restored one instead of stacking on top of it.
        getSupportFragmentManager().beginTransaction().replace(R.id.personal_content, personalLiveFragment)
                .commit();
    }

    @OnClick({R.id.header_back, R.id.header_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_share:
                // Sharing needs the fragment, which onCreate always creates before the buttons can
                // be clicked.
                if (personalLiveFragment != null) {
                    String url;
                    try {
                        url = "http://m.travelapp.example/commonhtml.jspx?dir=master_plan&name=me&uid=" + memberId;
                    } catch (Exception e) {
                        e.printStackTrace();
                        url = "http://travelapp.example/commonhtml.jspx?dir=master_plan&name=video_list_master";
                    }
                    UIHelper.showShareOption(findViewById(R.id.personal_content), this, "我的旅行视频", url,
                            "来看我赏过的风景，吃过的美食，走过的路."
                            , userHead,
                            null, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    // The dialog opens when sharing starts and is dismissed on
                                    // result, error and cancel, so each outcome closes it.
                                    showLoadingDialog("获取分享内容...");
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    dismissLoadingDialog();
                                    ToastShow.showMsg("分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    dismissLoadingDialog();
                                    ToastShow.showMsg("分享失败");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    dismissLoadingDialog();
                                }
                            });
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        ButterKnife.unbind(this);
    }
}
