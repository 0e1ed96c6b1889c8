/*
 * Shows the "me" tab: the logged-in user's avatar, name and member ID, counts of orders in four
 * states, and a coupon count. initView fills these from the user held by AppContext and then
 * starts two OkGo requests whose callbacks update the badges and coupon label. It runs when the
 * view is created and again on resume, and EventBus events for avatar change, relogin and logout
 * also refresh the header. Clicks are routed through toActivity, which sends a user who is not
 * logged in to LoginActivity. EventBus registration and view binding are both undone in
 * onDestroyView.
 */
package cn.braterio.app.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUITipTextView;
import cn.braterio.app.common.view.ReboundScrollView;
import cn.braterio.app.model.User;
import cn.braterio.app.model.events.AfterChangeUserDataEvent;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.LogoutEvent;
import cn.braterio.app.model.events.NotifyUnReadEvent;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.live.personal.PersonalLivePageActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.order.info.InfoActivity;
import cn.braterio.app.module.order.paid.list.OrderListPaidActivity;
import cn.braterio.app.module.order.refund.list.OrderListRefundActivity;
import cn.braterio.app.module.order.searchOrder.SearchOrderByPhoneActivity;
import cn.braterio.app.module.order.searchOrder.VerifyPhoneActivity;
import cn.braterio.app.module.order.unpay.list.OrderListUpayActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife in onCreateView and set back to null in
     * onDestroyView, so any callback that can outlive the view needs to check them first.
     */
    @Bind(R.id.me_imv_user_header)
    CircleImageView meImvUserHeader;
    @Bind(R.id.me_tv_name)
    FTTextView meTvName;
    @Bind(R.id.me_function_sv)
    ReboundScrollView meFunctionSv;
    @Bind(R.id.me_vip_tv)
    TextView meVipTv;

    @Bind(R.id.me_order_unpay_tip)
    FTUITipTextView meOrderUnpayTip;
    @Bind(R.id.me_order_uninfo_tip)
    FTUITipTextView meOrderUninfoTip;
    @Bind(R.id.me_order_unSure_tip)
    FTUITipTextView meOrderUnSureTip;

    @Bind(R.id.me_rl_discount_card_count)
    FTTextView meRlDiscountCardCount;
    @Bind(R.id.me_order_sure_tip)
    FTUITipTextView meOrderSureTip;

    private long requestLoginTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding has to happen before initView, because initView writes into the bound views.
        ButterKnife.bind(this, rootView);
        initView();//初始化页面

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so the fragment receives
        // events only while it has a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user every time the fragment comes back while prepared and visible. This
        // picks up changes made on screens it opened, such as login or profile editing.
        if (isPrepared && isVisible()) {
            initView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // After this the bound fields are null, which is why the avatar-change handler checks
        // meImvUserHeader before using it.
        ButterKnife.unbind(this);
    }

    private void initView() {
        // With no user, nothing is filled in and no requests are sent, so the views keep their
        // layout defaults.
        if (AppContext.getInstance().getUser_2() != null) {
            User user = AppContext.getInstance().getUser_2();

            // The small avatar is preferred. If getSmallUrl() is empty, the full image URL is used
            // instead.
            String url = StringUtils.isEmpty(user.getSmallUrl())
                    ? user.getImgUrl() : user.getSmallUrl();
            //加载用户头像
            ImageLoader.getInstance().displayImage(url,
                    meImvUserHeader, ImageDisplayOptions.getUserHeaderImgDisplayImageOptions());
            //昵称
            String nickName = !"奇遇旅行".equals(user.getNickName()) && !StringUtils.isEmpty(user.getNickName()) ? user.getNickName() : user.getMobile() + "";
            // The nickname is shown unless it is empty or equals a fixed placeholder name. In
            // either of those cases the mobile number is shown instead.
            meTvName.setText(nickName);

            // A member id of 0 or less is shown as "ID: - - -". An id of 123 becomes "ID: 123".
            meVipTv.setText(String.format("ID: %s",
                    user.getMemberId() <= 0 ? "- - -" : user.getMemberId()));

            // Each initView call sends both count requests again, so every resume refreshes the
            // badges.
            getUserInformation();
        }
    }

    /**
     * Every case except settings, the two web pages and the video fallback goes through
     * toActivity, which checks for a logged-in user.
     */
    @OnClick({R.id.me_order_findByPhone, R.id.me_order_unpay_btn, R.id.me_order_unInfo_btn,
            R.id.me_order_unSure_btn, R.id.me_order_sure_btn
            , R.id.me_order_refund_btn, R.id.me_btn_setting, R.id.me_imv_user_header
            , R.id.me_tv_video, R.id.me_tv_lightmade, R.id.me_tv_info,
            R.id.me_rl_discount_card, R.id.me_vip_tv})
    public void onclick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.me_tv_info :

                toActivity(new Intent(getActivity(), InfoActivity.class));

                break;
            case R.id.me_order_findByPhone:
                intent = new Intent();
                //如果之前已经验证过手机号，直接进入查询页面
                String phoneNo = CacheBean.getInstance().getString(AppContext.getInstance(), "searchOrder_phone_no");

                // An empty cached number means the phone has not been verified yet, so the
                // verification screen opens first.
                if (StringUtils.isEmpty(phoneNo)) {
                    //没有验证过就进入验证手机号页面
                    intent.setClass(getActivity(), VerifyPhoneActivity.class);
                } else {
                    intent.setClass(getActivity(), SearchOrderByPhoneActivity.class);
                    // The cached number is passed along so the search screen can skip asking for
                    // it.
                    intent.putExtra("searchOrder_phone_no", phoneNo);
                }
                toActivity(intent);

                break;

            case R.id.me_imv_user_header:
                //跳转Login和用户信息页面
                intent = new Intent(getActivity(), EditPersonalDataActicity.class);
                // false tells the edit screen it is not being opened as part of a first login.
                intent.putExtra("EXTRA_KEY_INTENTFROMFirstLogin", false);
                toActivity(intent);
                break;

            case R.id.me_btn_setting:
                // Settings is started directly rather than through toActivity, so it opens even
                // without a logged-in user. It also posts a settings-read event with count 0 and
                // records a statistics event.
                startActivity(new Intent(getActivity(), MySettingActivity.class));
                EventBus.getDefault().post(new NotifyUnReadEvent(NotifyUnReadEvent.UNREADTYPE.READ_ME_SETTING, 0));
                FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.ME_SETTING);
                break;

            case R.id.me_order_refund_btn:
                toActivity(new Intent(getActivity(), OrderListRefundActivity.class));
                break;

            case R.id.me_order_sure_btn:
                intent = new Intent(getActivity(), OrderListPaidActivity.class);
                // The three paid-order buttons all open OrderListPaidActivity, each with a
                // different "tag" extra (8, 4, 2), which that screen reads.
                intent.putExtra("tag", 8);
                toActivity(intent);
                break;

            case R.id.me_order_unSure_btn:
                intent = new Intent(getActivity(), OrderListPaidActivity.class);
                intent.putExtra("tag", 4);
                toActivity(intent);
                break;

            case R.id.me_order_unInfo_btn:
                intent = new Intent(getActivity(), OrderListPaidActivity.class);
                intent.putExtra("tag", 2);
                toActivity(intent);
                break;

            case R.id.me_order_unpay_btn:
                toActivity(new Intent(getActivity(), OrderListUpayActivity.class));
                break;

            case R.id.me_tv_video:
                // Reading the nickname or image URL throws if getUser_2() returns null, and any
                // exception here switches to the web fallback below.
                try {
                    Intent intent1 = new Intent(getActivity(), PersonalLivePageActivity.class);
                    intent1.putExtra("EXTRA_VIDEO_MEMBERID",AppContext.getInstance().getMemberId());
                    intent1.putExtra("EXTRA_VIDEO_USER_NAME",AppContext.getInstance().getUser_2().getNickName());
                    intent1.putExtra("EXTRA_VIDEO_USER_HEAD",AppContext.getInstance().getUser_2().getImgUrl());
                    toActivity(intent1);
                } catch (Exception e) {
                    // The fallback reads the video URL through a chain of getters. If any link in
                    // that chain throws, the inner catch logs the error and shows a
                    // service-unavailable toast.
                    try {
                        e.printStackTrace();
                        //打不开个人视频页时改用网页打开
                        IntentUtils.openWebView(getActivity(),
                                AppContext.getInstance().getUser_2().getConfiguration().getVideoConf().getMyVideoUrl(),
                                "我的旅行视频",
                                null);
                    } catch (Exception e1) {
                        System.out.println("configuration null : " + e1);
                        ToastShow.showMsg("服务不可用");
                    }
                }

                break;

            case R.id.me_tv_lightmade:
                toActivity(new Intent(getActivity(), MyLightmadeActivity.class));
                break;

            case R.id.me_rl_discount_card:
                // The coupon page opens in a web view without the login check that toActivity
                // performs, and a statistics event is recorded.
                IntentUtils.openWebView(getActivity(),
                        "http://m.portal.example/fv/coupon/coupon.htm",
                        "优惠券",
                        null);
                FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.ME_COUPON);
                break;

            case R.id.me_vip_tv:
                // The island card page is opened the same way as the coupon page, with its own
                // statistics event.
                IntentUtils.openWebView(getActivity(),
                        "http://m.portal.example/fv/daozhuka/daozhuka.htm",
                        "岛主卡",
                        null);
                FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.ME_ISLANDCARD);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    //获取订单数量和优惠券数量
    public void getUserInformation() {
        // The two requests are independent and each updates its own views when it completes.
        loadOrderCountAction();
        loadUserDiscountCount();
    }

    private void loadUserDiscountCount() {
        // With REQUEST_FAILED_READ_CACHE the network is tried first, and the cached response is
        // delivered only if that request fails. The request is tagged with the fragment so it can
        // be looked up or cancelled by that tag.
        GetRequest request = OkGo.get("http://m.portal.example/f/coupon/count")
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);

        request.execute(new FTBaseCallBack<FTBaseResult<Integer>>() {
            @Override
            public void onSuccess(FTBaseResult<Integer> ftBaseResult, Call call, Response response) {
                handleResult(ftBaseResult);
            }

            @Override
            public void onCacheSuccess(FTBaseResult<Integer> ftBaseResult, Call call) {
                super.onCacheSuccess(ftBaseResult, call);
                handleResult(ftBaseResult);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request passes null, so the label falls back to the plain coupon text.
                handleResult(null);
            }

            private void handleResult(FTBaseResult<Integer> ftBaseResult) {
                // A count of 150 shows "99+张优惠券", a count of 5 shows "5张优惠券", and a null or zero
                // count shows only "优惠券".
                if (ftBaseResult != null && ftBaseResult.getData() != null && ftBaseResult.getData() > 0) {

                    meRlDiscountCardCount.setText((ftBaseResult.getData() > 99 ? "99+" : ("" + String.valueOf(ftBaseResult.getData()))) + "张优惠券");
                } else {
                    meRlDiscountCardCount.setText("优惠券");
                }
            }
        });
    }


    //    ----------------------------------------------EventBus------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AfterChangeUserDataEvent event) {

        //编辑用户信息页面改变的小头像地址

        if (meImvUserHeader != null
                && event != null
                && event.getSmallUrl() != null) {

            // The new small avatar URL comes from the edit screen's event. The image is reloaded
            // directly, without re-reading the user from AppContext.
            ImageLoader.getInstance().displayImage(event.getSmallUrl(),
                    meImvUserHeader, ImageDisplayOptions.getUserHeaderImgDisplayImageOptions());
        }
    }

    /**
     * Only a successful relogin whose request time equals requestTime triggers a refresh, so other
     * screens' login results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReLoginEvent event) {    //有用户登录成功/重新登陆成功后
        //重新登录了，更新主页
        if (event != null &&
                event.getLoginType() == LOGINTYPE.RELOGIN_OK &&
                requestTime == event.getRequestTime()) {
            initView();
            Logger.d("eventbus", event.toString());
        }
    }

    /**
     * Resets the header to a default image, a login prompt and an empty ID. The order badges and
     * coupon label are not changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        //用户注销，清空用户重置界面
        ImageLoader.getInstance().displayImage("http://article.portal.example/r/cms/www/defaultimg/wechat_share_default.jpg",
                meImvUserHeader, ImageDisplayOptions.getUserHeaderImgDisplayImageOptions());
        //用户还没登陆的标识
        meTvName.setText("请登录");
        // The format has no arguments, so the text is always "ID: - - -".
        meVipTv.setText(String.format("ID: - - -"));
    }

    //    ----------------------------------------------EventBus------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyUnReadEvent event) {
        // A null event is ignored. The switch has no read-type cases, so nothing else happens.
        if (event == null) {
            return;
        }
        switch (event.getReadType()) {
            default:
                break;
        }
    }

    /**
     * 跳转Intent的处理，检查用户状态 如果用户为空，跳转登录页面
     *
     * @param intent
     */
    public void toActivity(Intent intent) {
        // Without a logged-in user, the requested screen is replaced by LoginActivity. Once the
        // user logs in, the original intent is not replayed.
        if (AppContext.getInstance().getUser_2() == null) {
            //跳转Login页面
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent1);
        } else {
            // With a logged-in user, a null intent does nothing.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void showNewGuide() {
    }


    private void loadOrderCountAction() {
        // FIRST_CACHE_THEN_REQUEST delivers any cached counts first and then the network result,
        // so handleResult can run twice and the network values replace the cached ones.
        GetRequest request = OkGo.get("http://m.portal.example/f/order/count")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        request.execute(new FTBaseCallBack<OrderListCountResult>() {
            @Override
            public void onSuccess(OrderListCountResult orderLIstCountResult, Call call, Response response) {
                handleResult(orderLIstCountResult);
            }

            @Override
            public void onCacheSuccess(OrderListCountResult orderLIstCountResult, Call call) {
                super.onCacheSuccess(orderLIstCountResult, call);
                handleResult(orderLIstCountResult);
            }

            private void handleResult(OrderListCountResult orderLIstCountResult) {
                // With a null result or null data, the badges keep whatever they showed before.
                if (orderLIstCountResult != null) {

                    if (orderLIstCountResult.getData() != null) {

                        OrderListCountResult.OrderCountInfoBean orderCountInfoBean = orderLIstCountResult.getData();
                        // Each badge is turned on only for a positive count. For example, 3
                        // waiting-info orders show a badge with 3, and 0 turns that badge off.
                        meOrderUninfoTip.setTipOn(orderCountInfoBean.getWaitInfo() > 0)
                                .setTipsNum(orderCountInfoBean.getWaitInfo())
                                .build();
                        meOrderUnpayTip.setTipOn(orderCountInfoBean.getWaitPay() > 0)
                                .setTipsNum(orderCountInfoBean.getWaitPay())
                                .build();
                        meOrderUnSureTip.setTipOn(orderCountInfoBean.getWaitProcess() > 0)
                                .setTipsNum(orderCountInfoBean.getWaitProcess())
                                .build();
                        meOrderSureTip.setTipOn(orderCountInfoBean.getProcessed() > 0)
                                .setTipsNum(orderCountInfoBean.getProcessed())
                                .build();
                    }
                }
            }
        });

    }
}
