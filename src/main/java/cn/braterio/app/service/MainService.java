/*
 * Keeps the app's location, login session, area list, user profile and IM account up to date,
 * driven mostly by EventBus events. Starting the service registers it for events, requests one
 * location fix and starts a 30-minute relogin timer. Each fix is stored in AppContext, then the
 * client is stopped and a new fix is requested five minutes later, so locating repeats in a cycle.
 * Relogin, profile and area-list requests are triggered by events and write into AppContext, the
 * local database or the IM cache; a successful login also fetches and logs into the IM account.
 * Static helpers test positions against area bounding boxes stored in the database.
 */
package cn.braterio.app.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.model.AddressModel;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.CountryBean;
import cn.braterio.app.model.FTLatLng;
import cn.braterio.app.model.User;
import cn.braterio.app.model.events.GetUserInformationEvent;
import cn.braterio.app.model.events.IMCountRequestEvent;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.events.RequestLocationEvent;
import cn.braterio.app.model.events.UpdateAreaInfoEvent;
import cn.braterio.app.model.message.AreaListMessage;
import cn.braterio.app.model.message.GetInformationMessage;
import cn.braterio.app.model.result.AreaListResult;
import cn.braterio.app.model.result.GetInformationResult;
import cn.braterio.app.model.result.LoginResult2;
import cn.braterio.app.model.result.LoginResultData;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.module.im.easemob.ui.IMLoginResult;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.app.net.FTLoginCallBack;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMCallBack;
import com.litesuits.android.async.SimpleTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainService  extends  Service {
    /**
     * Bundle keys that carry a fix from MyLocationListener to mHandler.
     */
    private  static final String LOCATION_STR="LOCATION_STR";
    private static final  String LATITUDE_STR="LATITUDE_STR";
    private static final  String LONGITUDE_STR="LONGITUDE_STR";

    /**
     * Static so the static mHandler can stop it. It is created lazily on the first
     * RequestLocationEvent and is not cleared in onDestroy, which only stops it, so a later start
     * reuses it.
     */
    public static LocationClient mLocationClient=null;
    public MyLocationListener mMyLocationListener;
    private static double mlocation_latitude;
    private static double mlocation_longitude;

    /**
     * Clamps a position to the currently selected area. A point strictly inside the area's
     * bounding box is returned unchanged, otherwise the area's own center. With box
     * SW(30,120)–NE(32,122), (31,121) is returned as is, while (33,121) or a point exactly on an
     * edge gives the center. When the selected area is not stored, the result is (0,0).
     */
    public static  FTLatLng getUILocation(FTLatLng pos){

            double latitude =pos.getLatitude();
            double longitude = pos.getLongitude();
        int mArea = AppContext.getInstance().getArea();
            // Finds the stored area whose "area" column equals the id selected in AppContext; only
            // the first match is used.
            Area area = FTDB.create(AppContext.getInstance()).findFirstByWhere(Area.class, "area",mArea);
            if (area != null) {
                double northEastLat = area.getLatitudeNorthEast();
                double northEastLon = area.getLongitudeNorthEast();
                double southWestLat = area.getLatitudeSouthWest();
                double southWestLon = area.getLongitudeSouthWest();
                if (latitude>southWestLat && latitude<northEastLat &&
                        longitude>southWestLon &&longitude<northEastLon   ) {
                    return new FTLatLng(latitude, longitude);
                } else {

                    return new FTLatLng(area.getLatitude(),area.getLongitude());
                }
            }else {
                return new FTLatLng(0,0);
            }

    }
    /**
     * Applies the same strict bounding-box test to the selected area; returns false for null input
     * or when that area is not stored.
     */
    public static boolean isInArea(FTLatLng pos){
        if (pos==null){
            return false;
        }
        double latitude =pos.getLatitude();
        double longitude = pos.getLongitude();
        int mArea = AppContext.getInstance().getArea();
        Area area = FTDB.create(AppContext.getInstance()).findFirstByWhere(Area.class, "area",mArea);
        if (area != null) {
            double northEastLat = area.getLatitudeNorthEast();
            double northEastLon = area.getLongitudeNorthEast();
            double southWestLat = area.getLatitudeSouthWest();
            double southWestLon = area.getLongitudeSouthWest();
            if (latitude>southWestLat && latitude<northEastLat &&
                    longitude>southWestLon &&longitude<northEastLon   ) {
                return true;
            } else {

              return  false;
            }
        }
        return false;
    }

    /**
     * Searches all stored areas, not just the selected one, and returns the first whose box
     * strictly contains the point, in the order the database returns them. It returns null for
     * null input or when no box matches, and overlapping boxes resolve to whichever comes first.
     */
    public static Area getRealLocationArea(FTLatLng pos){
        if (pos==null){
            return null;
        }
        double latitude =pos.getLatitude();
        double longitude = pos.getLongitude();
        List<Area> lists = FTDB.create(AppContext.getInstance().getApplicationContext()).findAll(Area.class);
        for (Area area:lists){
            if (area!=null){
                double northEastLat = area.getLatitudeNorthEast();
                double northEastLon = area.getLongitudeNorthEast();
                double southWestLat = area.getLatitudeSouthWest();
                double southWestLon = area.getLongitudeSouthWest();
                if (latitude>southWestLat && latitude<northEastLat &&
                        longitude>southWestLon &&longitude<northEastLon   ) {
                    return  area;
                }
            }


        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(fd, writer, args);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        Logger.i("Main Service","destroy the main service");
        // Unregistering stops events from reaching a destroyed service.
        EventBus.getDefault().unregister(this);
        if (mLocationClient !=null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("start the main service");
        // onStartCommand runs on every startService call, and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Status 1 asks the RequestLocationEvent handler to start locating, which begins the
        // fix-then-wait cycle.
        EventBus.getDefault().post(new RequestLocationEvent("", 1,1));
        // Message 0 fires the relogin timer at once; its handler then reschedules itself every 30
        // minutes.
        mTimerLogin.sendEmptyMessage(0);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread, despite its name.
     * RELOGIN with no stored user sends the user to the login screen; with a user, it logs in and
     * passes the request time so the asker can match the RELOGIN_OK reply. TIMER_RELOGIN logs in
     * silently with time 0, so no RELOGIN_OK is posted. Other types, including RELOGIN_OK itself,
     * are ignored, so a reply never triggers another login.
     */
    @Subscribe
    public void onEventBackgroundThread(ReLoginEvent event){
        if (event==null ){
            return;
        }
        Logger.i("debug_LoginEvent",event.getRequestTime()+"_____"+event.getMsgStatus());
        if (event.getLoginType() == LOGINTYPE.RELOGIN){
            Logger.d("main service","后台重新登录");
            if (AppContext.getInstance().getUser_2()==null){
                ToastShow.showMsg(getApplicationContext(),"需要登录才能继续操作");
                IntentUtils.openLoginViewByNewTask(getApplicationContext());
                return;
            }else {
                loginAction(AppContext.getInstance().getUser_2(), event.getRequestTime());
            }
        }else if (event.getLoginType() == LOGINTYPE.TIMER_RELOGIN){
            Logger.d("main service 定时","后台定时重新登录");
            if (AppContext.getInstance().getUser_2()!=null){
                loginAction(AppContext.getInstance().getUser_2(), 0);
            }
        }
    }

    /**
     * Each message 0 posts a timer relogin when a user is logged in, then queues the next message
     * 0 thirty minutes later whether or not a user exists. The timer therefore keeps running for
     * as long as the process lives.
     */
    private Handler mTimerLogin = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if (AppContext.getInstance().getUser_2()!=null){
                        EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.TIMER_RELOGIN,0,null));
                    }
                    break;
            }
            mTimerLogin.sendEmptyMessageDelayed(0, TimeUnit.MINUTES.toMillis(30));
        }
    };

    @Subscribe
    public void onEventMainThread(GetUserInformationEvent event){
        // Fetches the profile with the session cookie; GetInformationListener copies it into the
        // stored user.
        FTNet.Post(new MessageRequest(new GetInformationMessage(), new GetInformationListener()));
    }

    @Subscribe
    public void onEventMainThread(RequestLocationEvent event){
        // Lazy creation sets up the client and its options only once.
        if (mLocationClient ==null ){
            initLocation();
        }
        // Status 1 starts a fix; any other status stops locating, though a five-minute restart
        // already queued in mHandler still fires.
        if (event.getmSgStatus()== 1 ) {
            mLocationClient.start();
        }else {
            mLocationClient.stop();
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateAreaInfoEvent event){
        // Only type 1 requests a refresh. The type 2 event posted after saving is ignored here, so
        // a refresh never triggers another.
        if (event!=null && event.getEventType()== 1){
            FTNet.Post(new MessageRequest(new AreaListMessage(), new AreaRequestListener()));
        }
    }
    @Subscribe
    public void onEventMainThread(IMCountRequestEvent event){
        getIMAccountAction();
    }
    public void initLocation() {
        mLocationClient = new LocationClient( AppContext.getInstance().getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener( mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//低功耗定位模式

        option.setCoorType("gcj02");//国测局坐标

        option.setScanSpan(0);//0 表示单次定位

        option.setIsNeedAddress(true);

        option.setOpenGps(true);

        option.setLocationNotify(true);

        option.setIgnoreKillProcess(true);//stop 时不杀死定位服务进程

        option.setEnableSimulateGps(false);

        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(false);
        // The options apply to every later start. In single-fix mode, mHandler's five-minute
        // restart sets the actual update rate.
        mLocationClient.setLocOption(option);
    }
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            int locType = location.getLocType();
            // Only GPS, network and offline fixes fill the bundle. Other result types send an
            // empty bundle, so mHandler records nothing but still stops the client and schedules
            // the next attempt.
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                    || locType == BDLocation.TypeOffLineLocation) {
                bundle.putDouble(LATITUDE_STR, location.getLatitude());
                bundle.putDouble(LONGITUDE_STR, location.getLongitude());
                bundle.putSerializable(LOCATION_STR, new AddressModel(location.getAddrStr(),location.getStreet(),location.getDistrict(),location.getCity(),location.getProvince(),location.getCountry()));
            }
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            
        }
    }

    private static AddressModel address=null;

    /**
     * Message 0 stores a fix and schedules message 1 five minutes later; message 1 posts a new
     * start request. This gives one fix about every five minutes plus locating time.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Bundle data = msg.getData();
                    double latitude = data.getDouble(LATITUDE_STR, mlocation_latitude);
                    double longtitude = data.getDouble(LONGITUDE_STR, mlocation_longitude);
                    AddressModel location = (AddressModel)data.getSerializable(LOCATION_STR);
                    // An address is present only for a usable fix, so it decides whether
                    // AppContext's position and address are updated.
                    if (location != null) {
                        Logger.json(location);
                        FTLatLng latLng = new FTLatLng(latitude,longtitude);
                        AppContext.getInstance().setLatLng( latLng);
                        AppContext.getInstance().setAddress(location);
                    }
                    // Stops the client after every result, usable or not. mLocationClient exists
                    // here because results only come from a client built by initLocation.
                    mLocationClient.stop();

                    //上面主动调用 的定位 5分钟后 再打开
                    mHandler.sendEmptyMessageDelayed(1,TimeUnit.MINUTES.toMillis(5));
                    break;
                case 1:
                    EventBus.getDefault().post(new RequestLocationEvent("",1,1 ));
                    break;
            }
        }
    };
    private class AreaRequestListener extends BaseListener<AreaListResult> {

        @Override
        public void success(final AreaListResult result) {
            // An empty country list skips the refresh and leaves the stored areas untouched.
            if (result != null && (ArrayUtil.isNotEmty(result.getCountryList()) )) {
                SimpleTask<Long> task = new SimpleTask<Long>() {
                    @Override
                    protected Long doInBackground() {
                        List<Area> listsCountryArea = new ArrayList<Area>();
                        for (CountryBean countryBean : result.getCountryList()) {
                            // Areas are taken from countryMap by country name and tagged with that
                            // country's names. Countries missing from the map contribute no areas.
                            if (result.getCountryMap() != null && result.getCountryMap().containsKey(countryBean.getCountryName()) && result.getCountryMap().get(countryBean.getCountryName()) != null) {
                                for (Area area : result.getCountryMap().get(countryBean.getCountryName())) {
                                    area.setCountryName(countryBean.getCountryName());
                                    area.setCountryNameCn(countryBean.getCountryNameCn());
                                    listsCountryArea.add(area);
                                }
                            }
                        }
                        // Replaces the whole stored set on the background thread: deletes all
                        // countries and areas, then saves the new ones. The task's result is the
                        // value returned by the area save.
                        FTDB.create(MainService.this.getApplicationContext()).deleteAll(CountryBean.class);
                        FTDB.create(MainService.this.getApplicationContext()).deleteAll(Area.class);
                        FTDB.create(MainService.this.getApplicationContext()).saveAll(result.getCountryList());
                        return FTDB.create(MainService.this.getApplicationContext()).saveAll(listsCountryArea);

                    }

                    @Override
                    protected void onPostExecute(Long aLong) {
                        super.onPostExecute(aLong);
                        // Type 2 tells other subscribers that the stored areas changed; this
                        // service ignores it.
                        EventBus.getDefault().post(new UpdateAreaInfoEvent(2));
                    }
                };
                task.execute();
            }

        }
    }

    private class GetInformationListener extends BaseListener<GetInformationResult> {

        @Override
        public void success(GetInformationResult result) {
            // Requires a logged-in user. The fields are copied onto that user, and setUser stores
            // the updated object.
            if (result!=null){
                AppContext.getInstance().getUser_2().setNickName(result.getNickName());
                AppContext.getInstance().getUser_2().setSmallUrl(result.getSmallUrl());
                AppContext.getInstance().getUser_2().setMobile(result.getMobile());
                AppContext.getInstance().getUser_2().setMyCode(result.getMyCode());
                AppContext.getInstance().getUser_2().setInviteCode(result.getInviteCode());
                AppContext.getInstance().getUser_2().setBindThird(result.getBindThird());
                AppContext.getInstance().getUser_2().setBindMobile(result.getBindMobile());
                AppContext.getInstance().getUser_2().setConfiguration(result.getConfiguration());
                AppContext.getInstance().setUser(AppContext.getInstance().getUser_2());
            }
        }
    }


    /** Logs in again; the reply RELOGIN_OK carries the request time of the event that asked (none for 0). */
    private void loginAction(User user, final long requestTime) {
        // Type 8 users log in by mobile number alone. Every other type logs in through the
        // third-party endpoint with uid, type, nickname, avatar URL and access token. Both
        // requests are GETs tagged with this service and cached under the key "login".
        if (user==null){
            return ;
        }
        String URL="";
        HttpParams params = new HttpParams();
        if (user.getType()!=8) {
            URL = "https://m.travelapp.example/f/third/login";
            params.put("uid",user.getUid() );
            params.put("type",user.getType() );
            params.put("nickName",user.getNickName() );
            params.put("img",user.getSmallUrl() );
            params.put("token",user.getAccessToken() );
        } else{
            URL = "https://m.travelapp.example/f/mobile/login";
            params.put("mobile",user.getMobile() );
        }
        OkGo.<LoginResult2>get(URL)
                .params(params)
                .tag(this)
                .cacheKey("login")
                .execute(new FTLoginCallBack() {
                    @Override
                    public void onSuccess(LoginResult2 response, Call call1, Response response1) {
                        LoginResultData lData = response.getData();
                        // A reply without a member counts as a failed login: nothing is updated
                        // and no RELOGIN_OK is posted, so a waiting caller gets no reply.
                        if (lData.getMember()==null){
                            Logger.e("login","server is not ok");
                            return;
                        }
                        // Stores the new member id and session id on the current user and persists
                        // it through setUser, then logs into IM with the new session.
                        AppContext.getInstance().getUser_2().setMemberId(lData.getMember().getMemberId());
                        AppContext.getInstance().getUser_2().setSessionId(lData.getJSESSIONID());
                        AppContext.getInstance().getUser_2().setNickName(lData.getMember().getNickName());
                        AppContext.getInstance().getUser_2().setSmallUrl(lData.getMember().getImg());
                        AppContext.getInstance().setUser(AppContext.getInstance().getUser_2());
                        getIMAccountAction();

                        if(requestTime>0){
                            EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN_OK,requestTime,null));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        // Only a toast is shown on failure; no event is posted.
                        ToastShow.showMsg("网络错误");
                    }
                });
    }
    private void getIMAccountAction() {
        // Fetches the IM credentials for the current session; this runs after each successful
        // login and on IMCountRequestEvent.
        OkGo.<IMLoginResult>get("https://m.travelapp.example/f/huanxin/get")
                .execute(new FTBaseCallBack<IMLoginResult>() {
                    @Override
                    public void onSuccess(IMLoginResult iMResult, Call call, Response response) {

                        if (iMResult==null || iMResult.getData()==null){
                            return;
                        }
                        IMLoginResult.IMLoginDataBean im = iMResult.getData();
                        // The credentials are cached even when incomplete. An IM login is tried
                        // only when both the user name and the password are non-empty.
                        CacheBean.getInstance().setIMCount(im);
                        if(im!=null&&StringUtils.isNotEmpty(im.getUserName())&&StringUtils.isNotEmpty(im.getPassWord())){
                            IMHelper.getInstance().login(im.getUserName(), im.getPassWord(), im.getNickName(),
                                    new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // The IM login outcome is only printed; no event or
                                            // state change follows.
                                            System.out.println("im login suc");
                                        }
                                        @Override
                                        public void onError(int i, final String s) {
                                            System.out.println("im login err : "+s);
                                        }
                                        @Override
                                        public void onProgress(int i, String s) {
                                        }
                                    });
                        }
                    }
                });
    }
}
