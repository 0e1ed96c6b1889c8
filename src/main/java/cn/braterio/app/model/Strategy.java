/*
 * Holds one content item, a titled entry about a business with location, counters, media links and
 * a numeric content type. LiteOrm stores it in the strategy table, mostly under
 * underscore-prefixed column names. Static helpers translate between the four content labels and
 * type codes 1 to 4, and between sort labels and sort codes. Screens can thus turn a picked label
 * into a query value and a stored type back into text. Instance helpers read the buy and video
 * ints as true/false.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.Arrays;
import java.util.List;

@Table("strategy")
public class Strategy extends BaseModel {

    private static final long serialVersionUID = -3883889767932159975L;

    private String authorName;

    private int buy;
    private String headlUrl;
    private String videoUrl;
    private int video;

    @Column("_comment")
    private int comment;

    @Column("_area")
    private int area;

    /**
     * Values compared by canBuy(); any buy value other than 1 counts as not buyable, not only 0.
     */
    public static final int VALUE_CANBUY = 1;
    public static final int VALUE_UNCANBUY = 0;

    /**
     * Column names shared with the annotations below, so queries can name the date, distance and
     * type columns through these constants.
     */
    public static final String COL_DATE = "_publishDate";
    public static final String COL_DISTANCE = "_distance";
    public static final String COL_CONTENTTYPE = "_contentType";
    public static final String COL_MYLONGITUDE = "_COL_MYLONGITUDE";
    public static final String COL_MYLATITUDE = "_COL_MYLATITUDE";

    public static final String STRAGETY_ID = "STRAGETY_ID";

    /**
     * Maps a label to its type code by exact string match, in the same order that
     * getContentDescList() returns the labels, so the list index plus one is the code: the third
     * label gives 3. Unknown text or null gives null, and unboxing that result into an int throws
     * NullPointerException.
     */
    public static Integer getContentTypeByDesc(String desc) {
        if ("美食".equals(desc)) {
            return 1;
        } else if ("玩乐".equals(desc)) {
            return 2;
        } else if ("景点".equals(desc)) {
            return 3;
        } else if ("购物".equals(desc)) {
            return 4;
        }
        return null;
    }

    /**
     * Sort labels map to 0 through 4. Unlike getContentTypeByDesc, unmatched text or null falls
     * back to 0, the same code as the first label, so the result is never null.
     */
    public static Integer getOrderBy(String desc) {
        if ("智能排序".equals(desc)) {
            return 0;
        } else if ("离我最近".equals(desc)) {
            return 1;
        } else if ("点赞最多".equals(desc)) {
            return 2;
        } else if ("人均最低".equals(desc)) {
            return 3;
        } else if ("人均最高".equals(desc)) {
            return 4;
        }
        return 0;
    }

    @Column("_businessCircle")
    private String businessCircle;
    @Column("_businessDesc")
    private String businessDesc;
    @Column("_businessName")
    private String businessName;
    @Column("_collect")
    private int collect;
    /**
     * With BY_MYSELF, LiteOrm does not generate this key. The caller must set contentId before
     * saving, or every unset item shares the default 0.
     */
    @Column("_contentId")
    @PrimaryKey(AssignType.BY_MYSELF)
    private int contentId;
    @Column(COL_CONTENTTYPE)
    private int contentType;
    @Column(COL_DISTANCE)
    private double distance;
    @Column("_imgUrl")
    private String imgUrl;
    @Column("_isLiked")
    private boolean isLiked;
    @Column("_latitude")
    private double latitude;
    @Column("_like")
    private int like;
    @Column("_longitude")
    private double longitude;
    @Column("_planning")
    private int planning;
    @Column(COL_DATE)
    private String publishDate;
    @Column("_read")
    private int read;
    @Column("_sid")
    private String sid;
    @Column("_title")
    private String title;
    @Column("_url")
    private String url;

    /**
     * Returns a fixed-size list backed by a new array on each call; add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> getContentDescList() {
        return Arrays.asList(new String[]{"美食", "玩乐", "景点", "购物"});
    }

    public String getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(String businessCircle) {
        this.businessCircle = businessCircle;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * setLiked and setIsLiked both write isLiked, so either setter name updates the same value.
     */
    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLike() {
        return like;
    }

    /**
     * Clamps negatives to 0 after assignment: setLike(-3) leaves like at 0, while setLike(5) keeps
     * 5.
     */
    public void setLike(int like) {
        this.like = like;
        if (this.like < 0) {
            this.like = 0;
        }
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getPlanning() {
        return planning;
    }

    public void setPlanning(int planning) {
        this.planning = planning;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static String getStragetyId() {
        return STRAGETY_ID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    /**
     * True only for video == 1; 0, 2 or a negative value all read as no video.
     */
    public boolean hasVideo() {
        return video == 1;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public String getHeadlUrl() {
        return headlUrl;
    }

    public void setHeadlUrl(String headlUrl) {
        this.headlUrl = headlUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    /**
     * Same code-to-label mapping as getContentDescList(int), with a leading # added. Codes outside
     * 1 to 4 give an empty string rather than null.
     */
    public String getContentTypeDesc() {
        switch (this.contentType) {
            case 1:
                return "#美食";
            case 2:
                return "#玩乐";
            case 3:
                return "#景点";
            case 4:
                return "#购物";
            default:
                return "";
        }
    }

    public boolean canBuy() {
        return buy == VALUE_CANBUY;
    }

    /**
     * Overload of the no-argument list method that returns one label for a code. The branch order
     * differs, but 3 and 4 map the same way as in getContentTypeByDesc, so a round trip through
     * both returns the starting code for 1 to 4.
     */
    public static String getContentDescList(int contentType) {
        if (1 == contentType) {
            return "美食";
        } else if (2 == contentType) {
            return "玩乐";
        } else if (4 == contentType) {
            return "购物";
        } else if (3 == contentType) {
            return "景点";
        } else {
            return "";
        }
    }

}
