/*
 * Holds four independent unread counts, for shop, coupon, activity and comment notices, on top of
 * ProcessResult. Each is an int that stays 0 unless set.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class MsgCenterResult extends ProcessResult {

    private int shopNotifyNum;
    private int couponNotifyNum;
    private int activityNotifyNum;
    private int commentNotifyNum;

    /**
     * Returns the stored value unchanged. No total is computed here; a caller wanting one must add
     * all four getters, for example 2+0+1+3=6.
     */
    public int getShopNotifyNum() {
        return shopNotifyNum;
    }

    public void setShopNotifyNum(int shopNotifyNum) {
        this.shopNotifyNum = shopNotifyNum;
    }

    public int getCouponNotifyNum() {
        return couponNotifyNum;
    }

    public void setCouponNotifyNum(int couponNotifyNum) {
        this.couponNotifyNum = couponNotifyNum;
    }

    public int getActivityNotifyNum() {
        return activityNotifyNum;
    }

    public void setActivityNotifyNum(int activityNotifyNum) {
        this.activityNotifyNum = activityNotifyNum;
    }

    public int getCommentNotifyNum() {
        return commentNotifyNum;
    }

    public void setCommentNotifyNum(int commentNotifyNum) {
        this.commentNotifyNum = commentNotifyNum;
    }
}
