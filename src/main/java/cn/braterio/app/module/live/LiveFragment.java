/*
 * Live tab header with a camera button that starts a video upload and a "my page" button that
 * opens the user's video page. The view is bound in onCreateView and released in onDestroyView,
 * and the event bus registration follows the same span. The my-page button's visibility is checked
 * again on every resume. A first-run highlight on the camera button is shown once, when the
 * fragment becomes visible while resumed.
 */
package cn.braterio.app.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.DensityUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.guider.HighLightGuideView;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.events.AreaChangedEvent;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.service.UploadVideoBackgroundService;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.CacheBean;

import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment {
    @Bind(R.id.header_mylive)
    FTTextView headerMylive;
    @Bind(R.id.header_btn_camera)
    FTImageView headerBtnCamera;
    @Bind(R.id.header)
    RelativeLayout header;

    public LiveFragment() {
    }

    /**
     * The arguments bundle is empty; the fragment reads its state from the app context instead.
     */
    public static LiveFragment newInstance() {
        Bundle args = new Bundle();
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initView();
        // Registering here and unregistering in onDestroyView ties event delivery to the life of
        // the bound views.
        EventBus.getDefault().register(this);
    }

    public void onResume() {
        super.onResume();
        // The check runs again on resume because the user or their configuration may have changed
        // while the fragment was away.
        this.setShowHideMyLiveBtn();
    }

    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void showNewGuide() {
        if (this.isVisible() && this.isPrepared) {
            // The flag defaults to true, so the guide shows on the first visit. Writing false
            // afterwards stops it appearing again.
            boolean firstScan = CacheBean.getInstance().getBoolean(this.getActivity(), "KEY_FIRSTGUIDE_LIVE_220", true);
            if (firstScan) {
                HighLightGuideView.builder(this.getActivity()).setHighLisghtPadding(DensityUtil.dip2px(this.getActivity(), 3.0F)).setHighLightStyle(1).addHighLightGuidView(this.headerBtnCamera, R.drawable.front_firstguide_2).show();
                CacheBean.getInstance().putBoolean(this.getActivity(), "KEY_FIRSTGUIDE_LIVE_220", false);
            }
        }

    }

    private void initView() {
        this.setTopViewByTopPadding(this.header);
        this.setShowHideMyLiveBtn();
    }

    @OnClick({R.id.header_mylive, R.id.header_btn_camera, R.id.header})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.header_btn_camera:
                Map<String, UploadVideoBackgroundService.UploadThread> uploadMap = UploadVideoBackgroundService.uploadMap;
                // Only one background upload is allowed: any entry in the upload map blocks a new
                // one with a toast.
                if (uploadMap != null && uploadMap.size() >= 1) {
                    ToastShow.showMsg("后台已经正在上传一个视频啦，查看通知栏看上传进度");
                    return;
                }

                // Users who are not logged in go to the login screen instead of picking a video.
                if (AppContext.getInstance().getUser_2() != null) {
                    Intent intent = new Intent();
                    intent.setClass(this.getActivity(), VideoTypeActivity.class);
                    this.startActivity(intent);
                } else {
                    this.startActivity(new Intent(this.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.header:
            default:
                return;
            case R.id.header_mylive:
                try {
                    // The URL comes from a long chain of getters. Any failure in it, such as no
                    // user or no video configuration, is caught and shown as "service
                    // unavailable".
                    IntentUtils.openWebView(this.getActivity(), AppContext.getInstance().getUser_2().getConfiguration().getVideoConf().getMyVideoUrl() + "&uid=" + AppContext.getInstance().getUser_2().getMemberId(), "我的主页", null);
                } catch (Exception e) {
                    System.out.println("configuration null : " + e);
                    ToastShow.showMsg("服务不可用");
                }
        }

    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void changeArea(AreaChangedEvent event) {
        // Events with an area id of zero or less are ignored. Otherwise the cached area id is used
        // to load the matching Area row.
        if (event != null && event.getArea() > 0) {
            int cAreaId = CacheBean.getInstance().getArea();
            Area cArea = FTDB.create(this.getActivity().getApplicationContext()).findFirstByWhere(Area.class, "area", cAreaId);
        }
    }

    private void setShowHideMyLiveBtn() {
        try {
            // Any exception in the getter chain hides and disables the button. An empty URL leaves
            // its current state as it is.
            if (StringUtils.isNotEmpty(AppContext.getInstance().getUser_2().getConfiguration().getVideoConf().getMyVideoUrl())) {
                this.headerMylive.setVisibility(View.VISIBLE);
                this.headerMylive.setEnabled(true);
            }
        } catch (Exception e) {
            this.headerMylive.setVisibility(View.GONE);
            this.headerMylive.setEnabled(false);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library so it can finish a share started from this
        // screen.
        UMShareAPI.get(this.getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The guide needs the fragment to be both visible and resumed, so it is not shown while
        // off screen or before the views are ready.
        if (isVisibleToUser && this.isResumed()) {
            this.showNewGuide();
        }

    }
}
