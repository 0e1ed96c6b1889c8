/*
 * Coupon section of an order detail, persisted with LiteOrm in table CouponBean2: a coupon price,
 * a status code and a list of CouponListBean entries.
 */
package cn.braterio.app.module.order.unpay.detail;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

/**
 * @Project BrateRio
 */
@Table("CouponBean2")
public class CouponBean extends BaseModel {
    private static final long serialVersionUID = -1849910166509993969L;

    private double couponPrice;
    private int couponStatus;
    /**
     * The OneToMany mapping has LiteOrm keep each CouponListBean in its own table linked to this
     * row. MapCollection makes it rebuild the list as an ArrayList when reading.
     */
    @Mapping(Relation.OneToMany)
    @MapCollection(ArrayList.class)
    private List<CouponListBean> couponList;

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }
}
