/*
 * LiteOrm entity stored in table OrderDiscountCouponListBean. It holds the coupon state of an
 * order: a status code, an amount, and a list of DiscountCouponBean stored as a related
 * collection.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons of an old order. couponStatus 0 and 3 none usable, 1 couponAmount already taken off, 2
 * couponList to choose from.
 */
@Table("OrderDiscountCouponListBean")
public class OrderDiscountCouponListBean extends BaseModel {
    private static final long serialVersionUID = -4316500298180311618L;
    /**
     * couponStatus reads 0, meaning none usable, until it is set.
     */
    private int couponStatus;
    /**
     * couponAmount is a double, and by the class rule it matters only when couponStatus is 1.
     */
    private double couponAmount;
    /**
     * These annotations make LiteOrm store couponList as a one-to-many relation and rebuild it as
     * an ArrayList when reading.
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    private List<DiscountCouponBean> couponList;

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public List<DiscountCouponBean> getCouponList() {
        return couponList;
    }

    /**
     * The setter keeps the list reference it is given, so the getter returns that same list.
     */
    public void setCouponList(List<DiscountCouponBean> couponList) {
        this.couponList = couponList;
    }
}
