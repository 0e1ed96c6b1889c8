package cn.braterio.app.model.enums;

public enum MsgType {

    MSG_CENTER(0),//消息中心，系统消息
    MSG_SHOP(1),//店铺消息
    MSG_COUPON(2),//优惠券
    MSG_ACTIVITY(3),//活动
    MSG_COMMENT(4),//评论
    MSG_OTHER(99);//其它

    private int value;

    private MsgType(int value) {
        this.value = value;
    }

    /**
     * Codes with no match fall back to MSG_OTHER, the same result as passing 99.
     */
    public static MsgType getMsgType(int value) {
        for (MsgType t : MsgType.values()) {
            if (t.getValue() == value) {
                return t;
            }
        }
        return MSG_OTHER;
    }

    public int getValue() {
        return value;
    }
}
