/*
 * Process-wide singleton that persists app settings and session values in one SharedPreferences
 * file and mirrors each value read or written in an in-memory map. Typed getters check the map,
 * then read the preferences file and cache the result; putters write with apply() and update the
 * map, and skip the write while no context is set. Objects are stored as fastjson strings and
 * parsed back into the requested class. init must run first: it sets the context, drops the map
 * and loads the two area values into fields that getArea and getAreaCID return without touching
 * the store.
 */
package cn.braterio.baseframe.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class CacheBean {
    public static final String KEY = "braterio";
    public static final String KEY_LOGINUSER = "loginUser";
    public static final String KEY_HAS_SKIP_COMPLETE_INFORMATION = "KEY_HAS_SKIP_COMPLETE_INFORMATION";
    public static final String KEY_LAST_SEND_VERFYSMSCODE_TIME = "KEY_LAST_SEND_VERFYSMSCODE_TIME";
    public static final String KEY_NEW_IM_COUNT = "KEY_HAS_NEW_IM_COUNT";
    public static final String KEY_SESSIONID = "session_id";
    public static final String KEY_CHANNELID = "channelId";
    public static final String KEY_SOURCE_ID = "KEY_SOURCE_ID";
    public static final String KEY_COUPONSIZE = "CouponSize";
    public static final String KEY_DAIJINQUANSIZE = "DaijinquanSize";
    public static final String KEY_RECEIVENOTICE = "isReceiveNotice";
    public static final String KEY_MSG_MESSAGE_TIME_CENTER = "KEY_MSG_MESSAGE_TIME_CENTER";
    public static final String KEY_MSG_MESSAGE_TIME_COMMENT = "KEY_MSG_MESSAGE_TIME_COMMENT";
    public static final String KEY_MSG_MESSAGE_TIME_SHOP = "KEY_MSG_MESSAGE_TIME_SHOP";
    public static final String KEY_MSG_MESSAGE_TIME_ACTIVITY = "KEY_MSG_MESSAGE_TIME_ACTIVITY";
    public static final String KEY_MSG_MESSAGE_TIME_COUPON = "KEY_MSG_MESSAGE_TIME_COUPON";
    public static final String KEY_LOCATION = "LOCATION_NOW";
    public static final String KEY_AREA = "area";
    public static final String KEY_AREA_CID = "area_cid";
    public static final String KEY_AREA_MODEL = "keyarea_model";
    public static final String KEY_AD = "ad_startpage_obj";
    public static final String KEY_HIDEADVIEW = "hide_ad_view_newyearredpackage";
    public static final String KEY_TIME_LASTSHOWLOCATIONDIALOG = "KEY_TIME_LASTSHOWLOCATIONDIALOG";
    //平台
    public static final String STRING_SHAREPLATFORM = "平台";
    public static final String KEY_HISTORY_LISTS_KEY = "history_lists";
    public static final String KEY_HASLOGIN = "has_login";
    /**
     * Created eagerly when the class loads, so getInstance never returns null; the private
     * constructor keeps it the only instance.
     */
    private static CacheBean cacheBean = new CacheBean();
    public static final String KEY_ISFIRSTSTART = "isFristStart240";

    public static final String KEY_ISFIRSTSTART_GUIDE = "isFristStart_guide240";
    //记录区域
    private int area;
    private int areaCid;
    /**
     * Set only by init; until then every getter returns its default (getString and getObject
     * return null unless cached) and every put is skipped.
     */
    private Context context;
    /**
     * Holds the last value read or written per preference key, including defaults returned on a
     * first read, so a later call with a different default for the same key gets the cached value.
     */
    private final Map<String, Object> cacheMap = new HashMap<>();
    /**
     * Kept in memory only, never written to preferences, and left untouched by init.
     */
    private boolean syncParam;

    private CacheBean() {
    }

    public static CacheBean getInstance() {
        return cacheBean;
    }

    /**
     * Until this runs the context is null, so a BaseMessage header built earlier gets source id 0
     * and area stays 0 because the fields are only filled here.
     */
    public void init(Context context) {
        this.context = context;
        // values are read again from this context's preferences
        cacheMap.clear();
        // Defaults 1 and 4 match the values setArea and setAreaCID substitute for zero, so an
        // unset area reads the same as one set to zero.
        area = CacheBean.getInstance().getInt(context, CacheBean.KEY_AREA, 1);
        areaCid = CacheBean.getInstance().getInt(context, CacheBean.KEY_AREA_CID, 4);
    }

    /**
     * A null user is stored as an empty string while null goes into the map, so getLoginUser and
     * hasLoginUser both fall through to the store and see no user; any other value is saved as
     * fastjson text and cached as the same object passed in.
     */
    public <T> void setLoginUser(T t) {
        if (t == null) {
            putString(context, KEY_LOGINUSER, "");
        } else {
            String str = JSON.toJSONString(t);
            putString(context, KEY_LOGINUSER, str);
        }
        cacheMap.put(KEY_LOGINUSER, t);
    }

    /**
     * 获取登录用户
     */
    public <T> T getLoginUser(Class<T> t) {
        //根据反射类型t，获取字符串数据，再转化为响应的对象，返回给调用者
        if (cacheMap.get(KEY_LOGINUSER) != null) {
            // A cache hit returns the stored object without checking it against the requested
            // class.
            return (T) cacheMap.get(KEY_LOGINUSER);
        }
        String str = getString(context, KEY_LOGINUSER, "");
        T tmpT = null;
        if (!StringUtils.isEmpty(str)) {
            tmpT = JSON.parseObject(str, t);
        }
        // A null result is cached too, but because the map lookup treats null as absent, each call
        // keeps rereading the store until a user is set.
        cacheMap.put(KEY_LOGINUSER, tmpT);
        return tmpT;
    }

    /**
     * 是否保存有登录账号
     */
    public boolean hasLoginUser() {
        // A cached user object counts as saved; otherwise the store is read directly without
        // caching, so a cleared user (stored as "") reports false.
        if (cacheMap.get(KEY_LOGINUSER) != null) return true;
        if (context == null) return false;
        return !StringUtils.isEmpty(context.getSharedPreferences(KEY, 0).getString(KEY_LOGINUSER, ""));
    }

    /**
     * 删除登录用户
     */
    public void clearLoginUser() {
        setLoginUser(null);
    }

    public String getSessionId() {
        return getString(context, KEY_SESSIONID, "");
    }

    public void setSessionId(String sessionId) {
        putString(context, KEY_SESSIONID, sessionId);
    }

    public String getChannelId() {
        return getString(context, KEY_CHANNELID, "");
    }

    public void setChannelId(String channelId) {
        putString(context, KEY_CHANNELID, channelId);
    }

    /**
     * Read by BaseMessage's header at construction, so setSourceId affects only messages built
     * afterwards.
     */
    public int getSourceId() {
        return getInt(context, KEY_SOURCE_ID, 0);
    }

    public void setSourceId(int sourceId) {
        putInt(context, KEY_SOURCE_ID, sourceId);
    }

    public boolean isFristStart() {
        return getBoolean(context, KEY_ISFIRSTSTART, true);
    }

    /**
     * Stores the inverse of the argument: passing true makes isFristStart return false from then
     * on.
     */
    public void setCancelFirstStrat(boolean bl) {
        putBoolean(context, KEY_ISFIRSTSTART, !bl);
    }

    public boolean isFirstStartGuide() {
        return getBoolean(context, KEY_ISFIRSTSTART_GUIDE, true);
    }

    public void setCancelFirstStratGuide(boolean bl) {
        putBoolean(context, KEY_ISFIRSTSTART_GUIDE, !bl);
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        // Zero is replaced with 1 before it is kept in the field and saved.
        if (area == 0) {
            area = 1;
        }
        this.area = area;
        CacheBean.getInstance().putInt(context, KEY_AREA, area);
    }

    public int getAreaCID() {
        return areaCid;
    }

    public void setAreaCID(int areaCid) {
        // Zero is replaced with 4, the same value init uses when nothing is stored.
        if (areaCid == 0) {
            areaCid = 4;
        }
        this.areaCid = areaCid;
        CacheBean.getInstance().putInt(context, KEY_AREA_CID, areaCid);
    }

    public boolean isReceiveNotice() {
        if (context == null) return true;
        return getBoolean(context, KEY_RECEIVENOTICE, true);
    }

    public void SetReceiveNotice(boolean isReceiveNotice) {
        putBoolean(context, KEY_RECEIVENOTICE, isReceiveNotice);
    }

    public int getCouponSize() {
        return getInt(context, KEY_COUPONSIZE, 0);
    }

    public void setCouponsize(int couponsize) {
        putInt(context, KEY_COUPONSIZE, couponsize);
    }

    public int getDaijinquanSize() {
        return getInt(context, KEY_DAIJINQUANSIZE, 0);
    }

    public void setDaijinquansize(int daijinquansize) {
        putInt(context, KEY_DAIJINQUANSIZE, daijinquansize);
    }

    public <T> void setAreaModel(T model) {
        // Passing null removes the stored JSON and the cached entry, so getAreaModel then returns
        // null.
        putObject(context, KEY_AREA_MODEL, model);
    }

    public <T> T getAreaModel(Class<T> clazz) {
        return getObject(context, KEY_AREA_MODEL, clazz);
    }


    public <T> void setLatLng(T model) {
        putObject(context, KEY_LOCATION, model);
    }

    public <T> T getLatLng(Class<T> clazz) {
        return getObject(context, KEY_LOCATION, clazz);
    }

    public <T> void setIMCount(T model) {
        // The key is a literal here rather than one of the class constants.
        putObject(context, "ITIME_MOBSLEATE", model);
    }

    public <T> T getIMCount(Class<T> clazz) {
        return getObject(context, "ITIME_MOBSLEATE", clazz);
    }

    public void closeBottomAdView(boolean flag) {
        CacheBean.getInstance().putBoolean(context, KEY_HIDEADVIEW, flag);
    }

    public boolean isBootomAdViewClose() {
        return CacheBean.getInstance().getBoolean(context, KEY_HIDEADVIEW, false);
    }

    public long getLastSentSmsCodeTime() {
        return getLong(context, KEY_LAST_SEND_VERFYSMSCODE_TIME, 0);
    }

    public void setLastSentSmsCodeTime(long time) {
        putLong(context, KEY_LAST_SEND_VERFYSMSCODE_TIME, time);
    }

    public boolean isHasSkipCompleteInformation() {
        return getBoolean(context, KEY_HAS_SKIP_COMPLETE_INFORMATION, false);
    }

    public void setHasSkipCompleteInformation(boolean isSkip) {
        putBoolean(context, KEY_HAS_SKIP_COMPLETE_INFORMATION, isSkip);
    }

    public void addNewIMCount(boolean clear, int count) {
        // Example: with 3 stored, addNewIMCount(false, 2) saves 5 and addNewIMCount(true, 2) saves
        // 2; a negative count lowers the total.
        int current = getNewIMCount();
        if (clear) {
            current = count;
        } else {
            current = current + count;
        }
        putInt(context, KEY_NEW_IM_COUNT, current);
    }

    public int getNewIMCount() {
        return getInt(context, KEY_NEW_IM_COUNT, 0);
    }

    public boolean isHasNewIM() {
        return getNewIMCount() > 0;
    }

    public String getMessageTimeCoupon() {
        // The all-zero timestamp is the default returned when no time was saved; the same default
        // is used by the four other message time getters.
        return getString(context, KEY_MSG_MESSAGE_TIME_COUPON, "0000-00-00 00:00:00");
    }

    public void setMessageTimeCoupon(String time) {
        putString(context, KEY_MSG_MESSAGE_TIME_COUPON, time);

    }

    public String getMessageTimeActivity() {
        return getString(context, KEY_MSG_MESSAGE_TIME_ACTIVITY, "0000-00-00 00:00:00");
    }

    public void setMessageTimeActivity(String time) {
        putString(context, KEY_MSG_MESSAGE_TIME_ACTIVITY, time);

    }

    public String getMessageTimeShop() {
        return getString(context, KEY_MSG_MESSAGE_TIME_SHOP, "0000-00-00 00:00:00");
    }

    public void setMessageTimeShop(String time) {
        putString(context, KEY_MSG_MESSAGE_TIME_SHOP, time);

    }

    public String getMessageTimeComment() {
        return getString(context, KEY_MSG_MESSAGE_TIME_COMMENT, "0000-00-00 00:00:00");
    }

    public void setMessageTimeComment(String time) {
        putString(context, KEY_MSG_MESSAGE_TIME_COMMENT, time);

    }

    public String getMessageTimeCenter() {
        return getString(context, KEY_MSG_MESSAGE_TIME_CENTER, "0000-00-00 00:00:00");
    }

    public void setMessageTimeCenter(String time) {
        putString(context, KEY_MSG_MESSAGE_TIME_CENTER, time);
    }

    public boolean isTodayShowChangeLocationDialog() {
        // A day is 86,400,000 ms. If more than that has passed since the stored time, the current
        // time is stored and false is returned; otherwise true. With nothing stored the time is 0,
        // so the first call returns false and starts the window, and later calls return true until
        // a day has gone by.
        if (System.currentTimeMillis() - getLastShowChangeLocationDialogTime() > 60 * 60 * 24 * 1000) {
            setLastShowChangeLocationDialogTime(System.currentTimeMillis());
            return false;
        }
        return true;
    }

    public Long getLastShowChangeLocationDialogTime() {
        return getLong(context, KEY_TIME_LASTSHOWLOCATIONDIALOG, 0);
    }

    public void setLastShowChangeLocationDialogTime(Long time) {
        putLong(context, KEY_TIME_LASTSHOWLOCATIONDIALOG, time);
    }


    /**
     * The context check comes before the map lookup, so without a context the default is returned
     * even for cached keys; getString and getObject check the map first.
     */
    public int getInt(Context context, String key, int defaultValue) {
        if (context == null) return defaultValue;
        if (cacheMap.get(key) != null) {
            return (int) cacheMap.get(key);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
        // The default is cached along with real values, so the key then counts as present in the
        // map even though nothing was saved.
        cacheMap.put(key, sharedPreferences.getInt(key, defaultValue));
        return sharedPreferences.getInt(key, defaultValue);
    }

    public long getLong(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        if (cacheMap.get(key) != null) {
            return (long) cacheMap.get(key);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
        cacheMap.put(key, sharedPreferences.getLong(key, defaultValue));
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * With no default given, a missing key reads as true when a context is set but false when it
     * is not.
     */
    public boolean getBoolean(Context context, String key) {
        if (context == null) return false;
        if (cacheMap.get(key) != null) {
            return (boolean) cacheMap.get(key);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
        cacheMap.put(key, sharedPreferences.getBoolean(key, true));
        return sharedPreferences.getBoolean(key, true);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) return defaultValue;
        if (cacheMap.get(key) != null) {
            return (boolean) cacheMap.get(key);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
        cacheMap.put(key, sharedPreferences.getBoolean(key, defaultValue));
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public String getString(Context context, String key, String defaultValue) {
        if (cacheMap.get(key) != null) {
            return (String) cacheMap.get(key);
        }
        // Returns null, not the default, when nothing is cached and no context is set.
        if (context == null) return null;
        String value;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
            value = sharedPreferences.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            value = defaultValue;
        }
        cacheMap.put(key, value);
        return value;
    }

    public <T> T getObject(Context context, String key, Class<T> clazz) {
        if (cacheMap.get(key) != null) {
            return (T) cacheMap.get(key);
        }
        if (context == null) return null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
        String str = sharedPreferences.getString(key, "");
        // An absent or empty entry returns null without caching, so the next call reads the store
        // again.
        if (StringUtils.isEmpty(str)) return null;
        T object = JSON.parseObject(str, clazz);
        // Parsed objects are cached, so later calls return the same instance and changes a caller
        // makes to it show up in later reads until putObject replaces it.
        cacheMap.put(key, object);
        return object;
    }

    public void putInt(Context context, String key, int value) {
        if (context == null) return;
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
        // apply() writes to disk asynchronously, and the map is updated right after, so reads
        // through this class see the new value at once.
        sharedPreferences.edit().putInt(key, value).apply();
        cacheMap.put(key, value);
    }

    public void putLong(Context context, String key, long value) {
        if (context == null) return;
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
        sharedPreferences.edit().putLong(key, value).apply();
        cacheMap.put(key, value);
    }

    public void putBoolean(Context context, String key, boolean value) {
        if (context == null) return;
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
        sharedPreferences.edit().putBoolean(key, value).apply();
        cacheMap.put(key, value);
    }

    public void putString(Context context, String key, String value) {
        if (context == null) return;
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
        sharedPreferences.edit().putString(key, value).apply();
        cacheMap.put(key, value);
    }

    public void putObject(Context context, String key, Object object) {
        if (context == null) {
            Logger.e("Exception", "cacheben 's context null ");
            return;
        }
        // Removing both the preference and the map entry makes getObject return null for this key.
        if (object == null) {//清空此对象
            SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
            sharedPreferences.edit().remove(key).apply();
            cacheMap.remove(key);
        } else {
            String str;
            try {
                str = JSON.toJSONString(object);
                SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, 0);
                sharedPreferences.edit().putString(key, str).apply();
                cacheMap.put(key, object);
            } catch (Exception e) {
                Logger.e("Exception", e.toString());
            }
        }
    }

    public boolean isSyncParam() {
        return syncParam;
    }

    public void setSyncParam(boolean syncParam) {
        // Only in memory, so the flag is false again after the process restarts.
        this.syncParam = syncParam;
    }
}
