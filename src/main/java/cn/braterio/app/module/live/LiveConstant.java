/*
 * Holds the web links used by live and video sharing and the intent extra keys passed between live
 * screens. Everything here is a static constant.
 */
package cn.braterio.app.module.live;

public final class LiveConstant {
    public static final String URL_ISLAND_ACTIVITY_WEB = "http://travelsite.example/commonhtml.jspx?dir=single&name=topic_xiaomishu_txc";
    public static final String URL_SHARE2016_ACTIVITY_WEB = "http://travelsite.example/commonhtml.jspx?dir=oneYear&name=videoActivity";
    /**
     * A video's content id is appended to the end of this link.
     */
    public static final String URL_SHARE_VIDEO_WEB_WITH_VIDEOID = "http://m.travelsite.example/fv/video/master_video_play.htm?contentId=";
    public static final String URL_SHARE_VIDEO_2016_DISCOUNT_WEB = "http://travelsite.example/commonhtml.jspx?dir=oneYear&name=videoRedPackets";
    /**
     * The extra keys are identical to their own names, so sender and receiver must use these same
     * constants.
     */
    public static final String EXTRA_LIVE_VIDEO_URL = "EXTRA_LIVE_VIDEO_URL";
    public static final String EXTRA_LIVE_VIDEO_INFO = "EXTRA_LIVE_VIDEO_INFO";
    public static final String EXTRA_LIVE_VIDEO_PRODUCTIDS = "EXTRA_LIVE_VIDEO_PRODUCTIDS";
    public static final String EXTRA_IS_LIVE = "EXTRA_IS_LIVE";
    public static final String EXTRA_LIVE_VIDEO_CONTENT_ID = "EXTRA_LIVE_VIDEO_CONTENT_ID";

    public LiveConstant() {
    }
}
