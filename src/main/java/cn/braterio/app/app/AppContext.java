/*
 * Sets up the app's libraries once in onCreate and keeps per-user state in CacheBean, reached
 * through the static instance. Every OkGo request passes an interceptor that moves it to the
 * backend's scheme, host and port, and then SessionCookieJar, which adds the session id stored by
 * setUser. Images load through BackendImageDownloader with the same rewrite, and uploads get a
 * configuration pointed at that backend. getInstance returns null until onCreate has run.
 */
package cn.braterio.app.app;

import android.content.Context;
import android.content.Intent;

import cn.braterio.app.model.AddressModel;
import cn.braterio.app.model.FTLatLng;
import cn.braterio.app.model.User;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.service.MainService;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network.FTNet;

import com.lzy.okgo.OkGo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The application: start-up work (preferences, image loader, request queues, the chat helper,
 * MainService) and the app-wide state, i.e. the logged-in user, the chosen area, the last
 * location. The user is kept through CacheBean's login-user store, and its session id where the
 * envelope requests read their cookie.
 */
public class AppContext extends cn.braterio.baseframe.AppContext {

    /**
     * Name of the session cookie, both the one read from responses and the one made from the
     * stored session id.
     */
    private static final String SESSION_COOKIE = "JSESSIONID";

    private static AppContext instance;
    private AddressModel address;
    private final SessionCookieJar cookieJar = new SessionCookieJar();

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // CacheBean is set up first, since the user getters and the cookie jar read it.
        CacheBean.getInstance().init(this);
        FTNet.init(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new BackendImageDownloader(this))
                .build());
        OkGo.init(this);
        // Replaces OkGo's client after its init, so every request goes through the cookie jar and
        // the backend rewrite.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(toBackend(chain.request().url())).build()))
                .build());
        IMHelper.getInstance().init(this);
        // MainService starts with the application, before any activity.
        startService(new Intent(this, MainService.class));
    }

    /** The url with the backend setting's scheme, host and port; path and query stay. */
    public static HttpUrl toBackend(HttpUrl url) {
        // The backend setting is parsed on every call, so a changed getRequestUrl value applies
        // from the next request on.
        HttpUrl backend = HttpUrl.parse(getRequestUrl());
        return url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }

    /** A url of the placeholder hosts (*.example), such as an image or a video, taken from the backend. */
    public static String toBackend(String url) {
        HttpUrl http = HttpUrl.parse(url);
        // Strings that are not http or https urls parse to null and come back unchanged, as do
        // urls of hosts outside .example; a host img.example is rewritten, one ending in .net is
        // not.
        return http != null && http.host().endsWith(".example") ? toBackend(http).toString() : url;
    }

    /** Uploads go to the backend setting's host and port, which stands in for the upload service. */
    public static Configuration getUploadConfiguration() {
        HttpUrl backend = HttpUrl.parse(getRequestUrl());
        return new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{backend.host() + ":" + backend.port()})).build();
    }

    public User getUser_2() {
        // Read from the CacheBean store on every call; null when nobody is logged in.
        return CacheBean.getInstance().getLoginUser(User.class);
    }

    /** Saves the user (null logs out) and its session id for the envelope requests' cookie. */
    public void setUser(User user) {
        CacheBean.getInstance().setLoginUser(user);
        // Logging out stores an empty session id, so the cookie jar stops making one.
        CacheBean.getInstance().setSessionId(user == null ? "" : StringUtils.replaceNull(user.getSessionId()));
        if (user == null) {
            // A session cookie set by the backend would otherwise still be sent, since it takes
            // the place of the stored id.
            cookieJar.clearSession();
        }
    }

    public long getMemberId() {
        User user = getUser_2();
        // 0 stands for no logged-in user.
        return user == null ? 0 : user.getMemberId();
    }

    public String getSessionId() {
        User user = getUser_2();
        return user == null ? "" : StringUtils.replaceNull(user.getSessionId());
    }

    /** The logged-in user's own database, or the public one when nobody is logged in. */
    public String getDbName() {
        User user = getUser_2();
        // Member 42 gets FTDB.DB_PRIVATE followed by 42 and ".db".
        return (user == null ? FTDB.DB_PUBLIC : FTDB.DB_PRIVATE + user.getMemberId()) + ".db";
    }

    public int getArea() {
        return CacheBean.getInstance().getArea();
    }

    public void setArea(int area) {
        CacheBean.getInstance().setArea(area);
    }

    public int getAreaCID() {
        return CacheBean.getInstance().getAreaCID();
    }

    public void setAreaCID(int areaCid) {
        CacheBean.getInstance().setAreaCID(areaCid);
    }

    /** The last location fix; null before the first. */
    public FTLatLng getLatLng() {
        return CacheBean.getInstance().getLatLng(FTLatLng.class);
    }

    public void setLatLng(FTLatLng latLng) {
        CacheBean.getInstance().setLatLng(latLng);
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    /** Put before the web view's own user agent, so the app's pages know they run in the app. */
    public String getWebviewUserAgent() {
        // The trailing space separates it from the web view's own agent; version code 12 gives
        // "BrateRio/12 ".
        return "BrateRio/" + getVersionCode() + " ";
    }

    /** Loads images of the placeholder hosts (*.example) from the backend. */
    private static class BackendImageDownloader extends BaseImageDownloader {

        BackendImageDownloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            // The uri is rewritten before the usual network fetch, so other hosts load as before.
            return super.getStreamFromNetwork(toBackend(imageUri), extra);
        }
    }

    /**
     * Keeps the cookies the backend sets (its session id on login) in memory; until it has set one,
     * the stored session id is sent.
     */
    private static class SessionCookieJar implements CookieJar {

        /**
         * Keyed by name alone across all hosts, so a newer cookie of a name replaces the older;
         * access is synchronized because requests may run on several threads.
         */
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        synchronized void clearSession() {
            // Only the session cookie is dropped; other cookies stay.
            cookies.remove(SESSION_COOKIE);
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                cookies.put(cookie.name(), cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            for (Cookie cookie : cookies.values()) {
                // Expired cookies are left out of the request but stay in the map until replaced.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    list.add(cookie);
                }
            }
            String sessionId = CacheBean.getInstance().getSessionId();
            // The stored id is sent only while the backend has set no session cookie of its own,
            // and then as a host-only cookie for the request's host.
            if (!cookies.containsKey(SESSION_COOKIE) && StringUtils.isNotEmpty(sessionId)) {
                list.add(new Cookie.Builder().name(SESSION_COOKIE).value(sessionId).hostOnlyDomain(url.host()).build());
            }
            return list;
        }
    }
}
