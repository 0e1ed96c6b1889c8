/*
 * Holds one discount coupon, stored by the litesuits ORM in table DiscountCouponBean. It keeps a
 * name, a coupon price, a least price and a date, all as plain getter and setter pairs.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;

@Table("DiscountCouponBean")
public class DiscountCouponBean extends BaseModel implements Serializable {
    private static final long serialVersionUID = 2494065635320157706L;
    private String couponName;
    /**
     * The prices are doubles, so sums of them carry binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double couponPrice;
    private String date;
    private long discountCouponId;
    private double leastPrice;

    public long getDiscountCouponId() {
        return this.discountCouponId;
    }

    public void setDiscountCouponId(long discountCouponId) {
        this.discountCouponId = discountCouponId;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public double getCouponPrice() {
        return this.couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getLeastPrice() {
        return this.leastPrice;
    }

    public void setLeastPrice(double leastPrice) {
        this.leastPrice = leastPrice;
    }
}
