/*
 * Keeps the header of one order as plain fields that are filled through the setters and read back
 * through the getters; no method derives or checks a value. The @Table annotation lets LiteOrm
 * keep instances in the OrderInfoBean table, so the field names also serve as its column names.
 * Fields that are never set keep Java defaults: 0 for the id and type, 0.0 for the amounts and
 * null for the texts.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * Head data of an old order. orderType 0 redemption code, 1 group buy, 2 online pay.
 */
@Table("OrderInfoBean")
public class OrderInfoBean extends BaseModel {
    /**
     * Constant serialization version: changing it makes copies serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 2856629335260564820L;
    private long orderId;
    private String orderCode;
    /**
     * Stored unchecked: a value outside the three listed in the class comment is kept as given.
     */
    private int orderType;
    private String productName;
    private double payAmount;
    /**
     * payTime and createTime hold the time text as received; nothing here parses or validates it.
     */
    private String payTime;
    private String createTime;
    /**
     * Set separately from payAmount; no code here relates the two amounts.
     */
    private double totalLocalAmount;
    private String activityNeedKnow;
    private String comments;
    private String commentsTip;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getTotalLocalAmount() {
        return totalLocalAmount;
    }

    public void setTotalLocalAmount(double totalLocalAmount) {
        this.totalLocalAmount = totalLocalAmount;
    }

    public String getActivityNeedKnow() {
        return activityNeedKnow;
    }

    public void setActivityNeedKnow(String activityNeedKnow) {
        this.activityNeedKnow = activityNeedKnow;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCommentsTip() {
        return commentsTip;
    }

    public void setCommentsTip(String commentsTip) {
        this.commentsTip = commentsTip;
    }
}
