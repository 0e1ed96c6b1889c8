/*
 * Strategy listing request body (code 1021 on the article suffix) with filter, sort and paging
 * fields. Every constructor runs the no-argument one, which fills area and member id from
 * AppContext and copies the coordinates when AppContext has them. The other constructors then add
 * paging or a content type. Int filters that are never set stay at 0, and contentType stays null
 * unless given.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class StragetyMessage implements MessageBody {

    private  double longitude ;//经度
    private  double latitude ;
    private int area;//愿出站城市ID
    private long memberId;//用户ID
    private String businessCircle;//所属商圈 全部商圈传“全部”
    /**
     * Boxed as an Integer so it can remain null when no type is chosen. Only the int constructor
     * and setContentType assign it.
     */
    private Integer contentType;//类型
    private int pageIndex;//当前页码
    private int pageSize;//每页多少条数据
    private int orderBy;//排序方式	number	2默认，3价格升序，4价格降序，20人气排序
    private int shopping;//是否有购物	number	0否，1有
    private int buy;//是否有购买	number	0否，1有
    private int planning;//开团出行	number	0否，1有， 2热门专线
    private int businessCircleId;//商圈id , -1为全部


    /**
     * Paged variant. The no-argument and content-type constructors leave pageIndex and pageSize at
     * 0.
     */
    public StragetyMessage(int pageIndex, int pageSize) {
        this();
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public StragetyMessage() {
        this.area = AppContext.getInstance().getArea();
        this.memberId = AppContext.getInstance().getMemberId();
        // Before the first location fix there is no position: latitude and longitude stay 0.
        if (AppContext.getInstance().getLatLng() != null) {
            this.latitude = AppContext.getInstance().getLatLng().getLatitude();
            this.longitude = AppContext.getInstance().getLatLng().getLongitude();
        }
    }

    /**
     * Content-type variant. The paging fields stay 0, so a caller that needs paging sets them with
     * the setters afterwards.
     */
    public StragetyMessage(int contentType) {
        this();
        this.contentType = contentType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public Integer getContentType() {
        return contentType;
    }

    /**
     * Accepts null, which puts the message back into the no-type state.
     */
    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }
    public String getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(String businessCircle) {
        this.businessCircle = businessCircle;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getShopping() {
        return shopping;
    }

    public void setShopping(int shopping) {
        this.shopping = shopping;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getPlanning() {
        return planning;
    }

    public void setPlanning(int planning) {
        this.planning = planning;
    }

    public int getBusinessCircleId() {
        return businessCircleId;
    }

    public void setBusinessCircleId(int businessCircleId) {
        this.businessCircleId = businessCircleId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 1021;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/article.jspx";
    }
}
