/*
 * Gathers compile-time constants used elsewhere in the app: integer codes for payment channel and
 * payment outcome, and string keys grouped under PRODUCT and LIVE_TOPIC. It also holds web-page
 * keys, four content-type codes, a preference key, a charset name, package names and first-guide
 * keys. All are static final primitives or string literals, so the compiler copies their values
 * into every class that reads them; after changing one, every such class must be recompiled or it
 * keeps the old value.
 */
package cn.braterio.app.constants;

public class ConstantCompat {


    public static final int PAY_BY_ALIPAY = 0x7002;
    public static final int PAY_BY_WECHAT = 0x7001;

    /**
     * The four outcome codes differ from each other and from the two channel codes, so one int can
     * carry either kind of code without a clash.
     */
    public static final int PAY_SUCCESSD = 0x7010;
    public static final int PAY_WAITING = 0x7011;
    public static final int PAY_FAILED = 0x7012;
    public static final int PAY_CANCEL = 0x7013;

    /**
     * Shares its value with PAY_FAILED, so a status compared against one also matches the other,
     * and a switch cannot list both as separate case labels.
     */
    public static final int PAY_WAIT_FAILED = 0x7012;
    // for  PRODUCT

    public static final class PRODUCT {
        public static final String EXTRA_CLASS_NAME = "class_name";
        public static final String KEY_CLASS_NAME = "areaName";
        public static final String EXTRA_CLASS_ICON = "class_icon";
        public static final String KEY_CLASS_ICON = "icon";
        public static final String EXTRA_CLASS_URL = "class_url";
        public static final String KEY_CATEGORY_ID = "categoryId";
        public static final String KEY_CLASS_TAGs_ID = "tagIds";


    }

    public static final class LIVE_TOPIC {
        public static final String EXTRA_TOPIC_TITLE = "topic_title";
        public static final String EXTRA_TOPIC_ID = "topic_id";
        public static final String EXTRA_TOPIC_CONTENT_IMG = "topic_img";
        public static final String EXTRA_TOPIC_VIDEO_COUNT = "topic_count";
        public static final String EXTRA_TOPIC_DESCRIBE = "topic_describe";
    }

    // 模块具体
    public static final String EXTRA_WEB_TITLE = "has_Extra_Title";
    public static final String EXTRA_WEB_URL = "has_Extra_Url";
    public static final String EXTRA_WEB_NOTDEALURL = "has_Extra_Not_Detail";
    public static final String EXTRA_WEB_BUDLE = "has_WebView_Bundle_Extra";

    public static final int CONTENT_TYPE_FOOD = 0x0001;
    public static final int CONTENT_TYPE_PLAY = 0x0002;
    public static final int CONTENT_TYPE_ATTRACTION = 0x0003;
    public static final int CONTENT_TYPE_SHOPPING = 0x0004;
    /**
     * 百度推送key
     */
    public static final String BD_PUSH_APPKEY = "bd_push_appkey";
    /**
     * app proterty key
     */
    public static final String PROP_KEY_PRIVATE_TOKEN = "private_token";
    /**
     * UTF-8 字符集定义
     */
    public static final String CHARSET_UTF8 = "UTF-8";

    public static final String PACKAGENAME_BRATERIO = "cn.braterio.app";
    public static final String PACKAGENAME_WECHAT = "com.tencent.mm";
    public static final String PACKAGENAME_WEIBO = "com.sina.weibo";
    public static final String PACKAGENAME_QQ = "com.tencent.mobileqq";
    public static final String UMENGSHARE_DESCRIPTOR = "com.umeng.share";

    public static final String KEY_FIRSTGUIDE_QIYU = "KEY_FIRSTGUIDE_QIYU_220";
    public static final String KEY_FIRSTGUIDE_MYSHARE = "KEY_FIRSTGUIDE_MYSHARE_220";
    public static final String KEY_FIRSTGUIDE_LIVE = "KEY_FIRSTGUIDE_LIVE_220";

}
