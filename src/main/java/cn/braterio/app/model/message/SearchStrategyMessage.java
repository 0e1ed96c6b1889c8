/*
 * Search request body (code 1027, article suffix) that combines caller-supplied filters with the
 * city area and member id read from AppContext. The filters are business circle, content type,
 * keyword, coordinates, paging and a topic flag. The single constructor turns the boolean topic
 * choice into the integer stored in hasTopic. Every field also has a setter that can override it
 * later.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class SearchStrategyMessage implements MessageBody {
    private double longitude;//经度
    private double latitude;//纬度
    private int area;//愿出站城市ID
    private long memberId;//用户ID
    private String businessCircle;//所属商圈 全部商圈传“全部”
    private int contentType;//类型
    private String keyWord;//关键字
    private int pageIndex;//当前页码
    private int pageSize;//每页多少条数据
    /**
     * Stored as 1 or 0 by the constructor, while setHasTopic accepts any int without checking.
     */
    private int hasTopic;//是否有主题标签

    public int getHasTopic() {
        return hasTopic;
    }

    public void setHasTopic(int hasTopic) {
        this.hasTopic = hasTopic;
    }

    /**
     * memberId与area从AppContext中获取
     * @param businessCircle
     * @param contentType
     * @param latitude
     * @param longitude
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @param hasTopic
     */
    public SearchStrategyMessage(String businessCircle,int contentType,double latitude,double longitude,
                                 String keyWord,int pageIndex,int pageSize,boolean hasTopic) {
        // The parameter order puts latitude before longitude, the reverse of the field
        // declarations. Callers must therefore pass latitude as the third argument and longitude
        // as the fourth.
        this.businessCircle = businessCircle;
        this.contentType = contentType;
        this.longitude = longitude;
        this.latitude = latitude;
        // Area and member id are read once here. Changes in AppContext afterwards are not picked
        // up unless setArea or setMemberId is called.
        this.area = AppContext.getInstance().getArea();
        this.memberId = AppContext.getInstance().getMemberId();
        this.keyWord = keyWord;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // Boolean to wire flag: true gives 1 and false gives 0.
        this.hasTopic = hasTopic ? 1:0;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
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


    public String getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(String businessCircle) {
        this.businessCircle = businessCircle;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        // Uses the same article suffix as StragetyMessage but a different code, 1027 rather than
        // 1021.
        return 1027;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/article.jspx";
    }
}
