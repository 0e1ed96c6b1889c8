package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * The enum pairs an UNREAD constant with a READ constant for each badge. unreadNum is a plain int
 * with no range check.
 */
public class NotifyUnReadEvent extends BaseEvent {

    private static final long serialVersionUID = -2062183688231952075L;

    private UNREADTYPE readType;

    private int unreadNum;

    public NotifyUnReadEvent(UNREADTYPE readType, int unreadNum) {
        this.readType = readType;
        this.unreadNum = unreadNum;
    }

    public UNREADTYPE getReadType() {
        return readType;
    }

    public void setReadType(UNREADTYPE readType) {
        this.readType = readType;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public enum UNREADTYPE {

        UNREAD_TABBAR,//首页有未读
        READ_TABBAR,//首页全部已读
        UNREAD_HEADER_IM,//活动消息Header有未读
        READ_HEADER_IM,//活动消息Header全部已读
        UNREAD_ME_MSGCENTER,//消息中心有未读
        READ_ME_MSGCENTER,//消息中心全部已读
        UNREAD_ME_COUPON,//优惠券有未读
        READ_ME_COUPON,//优惠券全部已读
        UNREAD_HEADER_SEARCH,//目的地header
        READ_SEARCH,//目的地header
        UNREAD_HEADER_SHARE,//HOT推荐header
        READ_SHARE,//HOT推荐header
        UNREAD_ME_SETTING,//我的setting
        /**
         * Names are inconsistent: READ_SEARCH and READ_SHARE drop the HEADER_ prefix that their
         * UNREAD partners carry.
         */
        READ_ME_SETTING,
    }

}
