/*
 * Reports one user action, such as a like, collect, share, read or keyword search, to the behavior
 * endpoint. The TYPE_ constants choose the action and the CONTENT_TYPE_ constants say what
 * contentId points at. Most constructors fill memberId and area from shared singletons at
 * construction, so the body reflects the user state at the moment it is built; only the
 * eight-argument constructor takes every value from its caller.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 用户行为(点赞、收藏、下载、分享、阅读，搜索关键字)发送服务器
 */
public class BehaviorMessage implements MessageBody {

    /**
     * Values stored in type; per their comments 8 and 9 undo 2 and 1.
     */
    public static final int TYPE_LIKE = 1;          //喜欢
    public static final int TYPE_COLLECT = 2;       //收藏
    public static final int TYPE_DOWNLOAD = 3;      //下载
    public static final int TYPE_SHARE = 4;         //分享
    public static final int TYPE_CHANGE = 5;        //切换专辑
    public static final int TYPE_READ = 6;          //阅读
    public static final int TYPE_COMMENT = 7;       //评论
    public static final int TYPE_DIS_COLLECT = 8;   //取消收藏
    public static final int TYPE_DIS_LIKE = 9;      //取消喜欢
    public static final int TYPE_SHARE_QQ = 10;      //QQ分享
    public static final int TYPE_SHARE_WEIBO = 11;      //微薄分享
    public static final int TYPE_SHARE_WEIXINCIRCLE = 12;      //微信朋友圈分享
    public static final int TYPE_SHARE_WEIXIN = 13;      //微信分享
    public static final int TYPE_SEARCH_KEYWORD = 14;  //搜索关键字

    public static final int CONTENT_TYPE_AREA = 0;      //是专辑
    public static final int CONTENT_TYPE_TOPIC = 2;     //是专题
    public static final int CONTENT_TYPE_STRAGETY = 1;  //是攻略
    //参数 type  2 收藏  8 取消收藏  1 喜欢  9 取消喜欢5 切换一个其它的专辑
    private int type;           //类型
    private int contentId;      //内容编号
    private int topicId;        //所属专题id
    private int contentType;    //内容类型 0 是专辑  1 是攻略
    private long memberId;      //用户ID
    private int area;           //当前用户所在的专辑
    private int selectArea;     //切换的专辑内容   当type=5的时候才有意义
    private String keyValue;    //搜索关键字  type=TYPE_SEARCH_KEYWORD 才有此参数

    /**
     * Chains to the two-argument constructor first, so memberId and area are set before
     * contentType is.
     */
    public BehaviorMessage(int type, int contentId, int contentType){
        this(type,contentId);
        this.contentType = contentType;
    }

    /**
     * Chains through the three-argument form and then the two-argument one; for example
     * (TYPE_COLLECT, 7, 3, CONTENT_TYPE_TOPIC) ends with type 2, contentId 7, topicId 3 and
     * contentType 2.
     */
    public BehaviorMessage(int type, int contentId, int topicId, int contentType){
        this(type,contentId,contentType);
        this.topicId = topicId;
    }

    /**
     * Base constructor: topicId, contentType and selectArea stay 0 and keyValue stays null, so
     * contentType defaults to CONTENT_TYPE_AREA. Area is read from CacheBean here.
     */
    public BehaviorMessage(int type, int contentId) {
        this.type = type;
        this.contentId = contentId;
        this.memberId = AppContext.getInstance().getMemberId();
        this.area = CacheBean.getInstance().getArea();
    }

    /**
     * Search form: always uses TYPE_SEARCH_KEYWORD and leaves contentId, topicId and contentType
     * at 0; area here comes from AppContext, not from CacheBean as in the two-argument
     * constructor.
     */
    public BehaviorMessage(String keyValue){
        this.area = AppContext.getInstance().getArea();
        this.memberId = AppContext.getInstance().getMemberId();
        this.type =  TYPE_SEARCH_KEYWORD;
        this.keyValue = keyValue;
    }

    /**
     * Takes every field from the caller and reads neither AppContext nor CacheBean.
     */
    public BehaviorMessage(int type, int contentId, int topicId, int contentType, long memberId, int area, int selectArea, String keyValue) {
        this.type = type;
        this.contentId = contentId;
        this.topicId = topicId;
        this.contentType = contentType;
        this.memberId = memberId;
        this.area = area;
        this.selectArea = selectArea;
        this.keyValue = keyValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(int selectArea) {
        this.selectArea = selectArea;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 1041;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/behavior.jspx";
    }
}
