/*
 * One coupon entry persisted in table CouponListBean2, holding its ids, name, picture, price,
 * leastPrice, validity strings and use flag. compareTo lets a list of these entries be sorted by
 * leastPrice.
 */
package cn.braterio.app.module.order.unpay.detail;

import android.support.annotation.NonNull;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * @Project BrateRio
 */
@Table("CouponListBean2")
public class CouponListBean extends BaseModel implements Comparable<CouponListBean> {

    private static final long serialVersionUID = 8485037278420135060L;
    private int bigType; //列表类型
    private long couponId;
    private long couponMemberId;
    private String couponName;
    private String couponPicture;
    private double couponPrice;
    /**
     * createTime is a number, while startTime and endTime are kept as strings. Comparing the two
     * kinds of time needs a conversion first.
     */
    private long createTime;
    private String endTime;
    private double leastPrice;
    private long memberId;
    private long orderCode;
    private String startTime;
    private boolean useStatus;

    public int getBigType() {
        return bigType;
    }

    public void setBigType(int bigType) {
        this.bigType = bigType;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getCouponMemberId() {
        return couponMemberId;
    }

    public void setCouponMemberId(long couponMemberId) {
        this.couponMemberId = couponMemberId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponPicture() {
        return couponPicture;
    }

    public void setCouponPicture(String couponPicture) {
        this.couponPicture = couponPicture;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getLeastPrice() {
        return leastPrice;
    }

    public void setLeastPrice(double leastPrice) {
        this.leastPrice = leastPrice;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(long orderCode) {
        this.orderCode = orderCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }


    /**
     * Sorts coupons by leastPrice, smallest first; equal leastPrice compares as 0, so a stable sort
     * keeps their order.
     */
    @Override
    public int compareTo(@NonNull CouponListBean another) {
        // Prices are doubles compared with ==, so only exactly equal values count as equal.
        if(another.getLeastPrice() == this.getLeastPrice() ){
            return 0;
        }

        // Example: this leastPrice 100 against another 50 returns 1, so this coupon sorts after
        // the other. With 50 against 100, this check fails and the method returns -1.
        if(this.getLeastPrice() > another.getLeastPrice() ){
            return 1;
        }

        return -1;
    }
}
