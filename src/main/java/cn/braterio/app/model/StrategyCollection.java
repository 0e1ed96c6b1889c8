/*
 * Stores a saved copy of a content item in LiteOrm's collection table. It has the same business,
 * location, counter and link fields as Strategy, plus a downloaded marker. Column names live in
 * public constants, so the annotations and any query code spell them the same way. Items are built
 * either all at once through the full constructor, or empty and then filled by setters; no method
 * checks or converts values.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("collection")
public class StrategyCollection extends BaseModel {

    private static final long serialVersionUID = -3261872550948980211L;

    /**
     * Each constant is the column name given to the matching field below; editing a value changes
     * the column LiteOrm maps that field to.
     */
    public final static String COL_BUSINESSCIRCLE = "_businessCircle";
    public final static String COL_BUSINESSDESC = "_businessDesc";
    public final static String COL_BUSINESSNAME = "_businessName";
    public final static String COL_COLLECT = "_collect";
    public final static String COL_CONTENTID = "_contentId";
    public static final String COL_CONTENTTYPE = "_contentType";
    public final static String COL_DISTANCE = "_distance";
    public final static String COL_IMGURL = "_imgUrl";
    public static final String COL_ISLIKED = "_isLiked";
    public final static String COL_LATITUDE = "_latitude";
    public final static String COL_LIKE = "_like";
    public final static String COL_LONGITUDE = "_longitude";
    public final static String COL_PLANNING = "_planning";
    public final static String COL_PUBLISHDATE = "_publishDate";
    public final static String COL_READ = "_read";
    public final static String COL_SID = "_sid";
    public final static String COL_TITLE = "_title";
    public final static String COL_URL = "_url";
    public static final String COL_ISDOANLOADED = "_isdownloaded";
    /**
     * Same key text as Strategy.STRAGETY_ID, returned by getStragetyId(); no field uses it as a
     * column.
     */
    public static final String STRAGETY_ID = "STRAGETY_ID";

    @Column(COL_BUSINESSCIRCLE)
    private String businessCircle;
    @Column(COL_BUSINESSDESC)
    private String businessDesc;
    @Column(COL_BUSINESSNAME)
    private String businessName;
    @Column(COL_COLLECT)
    private int collect;
    /**
     * The caller-assigned primary key. Because AssignType.BY_MYSELF leaves generation to the code,
     * contentId must be set before saving, and items with equal ids share one key.
     */
    @Column(COL_CONTENTID)
    @PrimaryKey(AssignType.BY_MYSELF)
    private int contentId;
    @Column(COL_CONTENTTYPE)
    private int contentType;
    @Column(COL_DISTANCE)
    private double distance;
    @Column(COL_IMGURL)
    private String imgUrl;
    @Column(COL_ISLIKED)
    private boolean isLiked;
    @Column(COL_LATITUDE)
    private double latitude;
    @Column(COL_LIKE)
    private int like;
    @Column(COL_LONGITUDE)
    private double longitude;
    @Column(COL_PLANNING)
    private int planning;
    @Column(COL_PUBLISHDATE)
    private String publishDate;
    @Column(COL_READ)
    private int read;
    /**
     * Typed int here but String in Strategy, so copying between the two needs a conversion such as
     * Integer.parseInt, which throws on non-numeric text.
     */
    @Column(COL_SID)
    private int sid;
    @Column(COL_TITLE)
    private String title;
    @Column(COL_URL)
    private String url;
    /**
     * Int marker for downloaded state; in this class it is read and written only through its own
     * getter, setter and the full constructor.
     */
    @Column(COL_ISDOANLOADED)
    private int isdoanloaded;

    public int getIsdoanloaded() {
        return isdoanloaded;
    }

    public void setIsdoanloaded(int isdoanloaded) {
        this.isdoanloaded = isdoanloaded;
    }

    /**
     * Arguments follow the field order except isdoanloaded, which comes right after imgUrl and
     * before isLiked. With many adjacent ints and doubles, a misplaced argument still compiles, so
     * match positions carefully.
     */
    public StrategyCollection(String businessCircle, String businessDesc,
                              String businessName, int collect, int contentId, int contentType, double distance,
                              String imgUrl, int isdoanloaded,
                              boolean isLiked, double latitude, int like, double longitude, int planning,
                              String publishDate, int read, int sid, String title, String url) {
        super();
        this.businessCircle = businessCircle;
        this.businessDesc = businessDesc;
        this.businessName = businessName;
        this.collect = collect;
        this.contentId = contentId;
        this.contentType = contentType;
        this.distance = distance;
        this.imgUrl = imgUrl;
        this.isdoanloaded = isdoanloaded;
        this.isLiked = isLiked;
        this.latitude = latitude;
        this.like = like;
        this.longitude = longitude;
        this.planning = planning;
        this.publishDate = publishDate;
        this.read = read;
        this.sid = sid;
        this.title = title;
        this.url = url;
    }

    /**
     * Declaring the full constructor removes Java's implicit no-argument one. This constructor
     * keeps new StrategyCollection() available for code that builds an empty object and fills it
     * through setters.
     */
    public StrategyCollection() {
        super();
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * Only one setter exists here, named setIsLiked, while Strategy also has setLiked.
     */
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
     * Stores the value as given, negatives included, unlike Strategy's setter, which clamps values
     * below 0.
     */
    public void setLike(int like) {
        this.like = like;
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

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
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

    /**
     * Static, so it returns the key text without needing an instance.
     */
    public static String getStragetyId() {
        return STRAGETY_ID;
    }

}
