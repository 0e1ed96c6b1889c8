package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

import java.io.Serializable;

/**
 * Persisted through LiteOrm under the table name given here, so renaming the class leaves the
 * stored table intact, but renaming a field changes its column.
 */
@Table("UploadVideoRecordModel")
public class UploadVideoRecordModel extends BaseModel implements Serializable {

    /**
     * Also Serializable, so changing this id makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 5226262601785524921L;

    //封面文件在本地的地址
    private String coverLocalPath;

    //封面在存储空间名称
    private String coverName;

    //封面在外网的地址
    private String coverUrl;

    //视频在存储空间文件名称
    private String videoName;

    //视频在外网的地址
    @Column("videoUrl")
    private String videoUrl;

    //视频文件在本地的路径，
    // 这个必须唯一
    @Unique
    private String videoLocalPath;

    //对于视频上传时候，视频的大小
    private long videoSize;

    //视频时长
    private long duracation;

    //上传视频过程中，已经上传的进度尺寸
    private long uploadSize;

    //上传视频过程中，显示的进度
    private float uploadProgress;


    //视频状态
    private int status;

    //视频标题
    private String videoTitle;

    //视频地点
    private String locationTxt;

    //海拔
    private double altitude;

    //经度
    private double longtitude;

    //视频录制的时间
    private long createTimeStamp;

    //对于封面上传时候，封面图片名称
    private String coverKey;

    //对于视频上传时候，视频名称
    private String videoKey;

    //用于标志这条发布框要显示的内容是什么
    private int flagsId;

    //获取到视频后，视频的来源
    //KEY_FROM_LOCAL：来源于本地
    //KEY_FROM_RECORD：来源于拍摄
    private String fromWhere;

    //是否是随便走走，否则就是规划
    private boolean islandPlan;

    //是否参加2016
    private int share2016;

    //视频所属话题
    private long topicId;

    /**
     * Values stored in status. They are not contiguous: 4 is unused, and START and CANCEL below
     * are 5 and 6.
     */
    public static final int KEY_VIDEO_UPLOAD_SUC = 0;
    public static final int KEY_VIDEO_UPLOAD_ING = 1;
    public static final int KEY_VIDEO_UPLOAD_PAUSE = 2;
    public static final int KEY_VIDEO_UPLOAD_ERR = 3;


    /**
     * 这个标志标记的是视频从哪里来，一个是从拍摄来，
     * 一个是从本地录制
     */
    public static final String KEY_FROM_LOCAL = "LOCAL";
    /**
     * Stored in fromWhere and compared as strings, so the literal text is what other code matches
     * on.
     */
    public static final String KEY_FROM_RECORD = "RECORD";


    //表示开始上传
    public static final int KEY_VIDEO_UPLOAD_START = 5;

    //取消视频上传显示状态
    public static final int KEY_VIDEO_UPLOAD_CANCEL = 6;

    /**
     * Getter & Setter
     */

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public String getCoverLocalPath() {
        return coverLocalPath;
    }

    public void setCoverLocalPath(String coverLocalPath) {
        this.coverLocalPath = coverLocalPath;
    }

    public String getCoverKey() {
        return coverKey;

    }

    /**
     * Also overwrites coverUrl with the media host plus this key. A null key yields a URL ending
     * in "null", and any coverUrl set earlier is lost.
     */
    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
        this.setCoverUrl("http://media.example/" + coverKey);
    }

    public String getVideoKey() {
        return videoKey;
    }

    /**
     * Also overwrites videoUrl the same way. Calling setVideoUrl after this one is the only way to
     * keep a different URL.
     */
    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
        this.setVideoUrl("http://media.example/" + videoKey);
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public long getDuracation() {
        return duracation;
    }

    public void setDuracation(long duracation) {
        this.duracation = duracation;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getLocationTxt() {
        return locationTxt;
    }

    public void setLocationTxt(String locationTxt) {
        this.locationTxt = locationTxt;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCoverName() {
        return coverName;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public float getUploadProgress() {
        return uploadProgress;
    }

    /**
     * Kept separately from uploadSize and videoSize. Nothing here recomputes it when either of
     * them changes.
     */
    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public int getFlagsId() {
        return flagsId;
    }

    public void setFlagsId(int flagesId) {
        this.flagsId = flagesId;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    /**
     * The getter is named after the field with no "is" or "get" prefix, so bean-style tools may
     * not treat it as a property.
     */
    public boolean islandPlan() {
        return islandPlan;
    }

    public void setIslandPlan(boolean islandPlan) {
        this.islandPlan = islandPlan;
    }

    public int getShare2016() {
        return share2016;
    }

    public void setShare2016(int share2016) {
        this.share2016 = share2016;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
