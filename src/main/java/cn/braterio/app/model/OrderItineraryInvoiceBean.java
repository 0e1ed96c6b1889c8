/*
 * Holds the itinerary details of one order: activity date, notes to know, meeting place and image,
 * a remark, and an outside order code with a voucher URL. fastjson fills it, and every setter
 * returns this for chaining. OrderDetailBean holds one of these as its travelPaper.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderItineraryInvoiceBean extends BaseModel implements Serializable {
    private static final long serialVersionUID = -1591005156041048315L;
    private String activityDate;
    private String activityNeedKnow;
    /**
     * The names are crossed against the JSON keys. The key meetingDesc fills meetingAddress, and
     * the key meetingAddress fills meetingAddressMapUrl. For example, given {"meetingAddress":"x"}
     * only, getMeetingAddressMapUrl() returns "x" and getMeetingAddress() returns null. Renaming
     * either field or either annotation changes which getter sees which key.
     */
    @JSONField(name = "meetingDesc")
    private String meetingAddress;
    @JSONField(name = "meetingAddress")
    private String meetingAddressMapUrl;
    private String meetingImg;
    private String productRemark;
    private String thirdOrderCode;
    private String thirdVoucherUrl;

    public String getActivityDate() {
        return this.activityDate;
    }

    /**
     * Returns this, so several fields can be set in a single chain.
     */
    public OrderItineraryInvoiceBean setActivityDate(String activityDate) {
        this.activityDate = activityDate;
        return this;
    }

    public String getMeetingAddressMapUrl() {
        return this.meetingAddressMapUrl;
    }

    public OrderItineraryInvoiceBean setMeetingAddressMapUrl(String meetingAddressMapUrl) {
        this.meetingAddressMapUrl = meetingAddressMapUrl;
        return this;
    }

    public String getMeetingAddress() {
        return this.meetingAddress;
    }

    public OrderItineraryInvoiceBean setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
        return this;
    }

    public String getMeetingImg() {
        return this.meetingImg;
    }

    public OrderItineraryInvoiceBean setMeetingImg(String meetingImg) {
        this.meetingImg = meetingImg;
        return this;
    }

    public String getProductRemark() {
        return this.productRemark;
    }

    public OrderItineraryInvoiceBean setProductRemark(String productRemark) {
        this.productRemark = productRemark;
        return this;
    }

    public String getThirdOrderCode() {
        return this.thirdOrderCode;
    }

    public OrderItineraryInvoiceBean setThirdOrderCode(String thirdOrderCode) {
        this.thirdOrderCode = thirdOrderCode;
        return this;
    }

    public String getActivityNeedKnow() {
        return this.activityNeedKnow;
    }

    public OrderItineraryInvoiceBean setActivityNeedKnow(String activityNeedKnow) {
        this.activityNeedKnow = activityNeedKnow;
        return this;
    }

    public String getThirdVoucherUrl() {
        return this.thirdVoucherUrl;
    }

    public OrderItineraryInvoiceBean setThirdVoucherUrl(String thirdVoucherUrl) {
        this.thirdVoucherUrl = thirdVoucherUrl;
        return this;
    }
}
