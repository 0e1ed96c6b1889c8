package cn.braterio.app.model.events;

public class ReLoginEvent {

    /**
     * 重新登陆消息-异地登录等状态下的结果
     */

    private LOGINTYPE loginType;
    //请求时候的时间戳
    private long requestTime;
    //有可能是错误编码，有可能是信息有问题
    private String msgStatus;

    /**
     * Leaves requestTime at 0 and msgStatus at null.
     */
    public ReLoginEvent(LOGINTYPE loginType) {
        this.loginType = loginType;
    }

    public ReLoginEvent(LOGINTYPE loginType, long requestTime, String msgStatus) {
        this.loginType = loginType;
        this.requestTime = requestTime;
        this.msgStatus = msgStatus;
    }

    public LOGINTYPE getLoginType() {
        return loginType;
    }

    public void setLoginType(LOGINTYPE loginType) {
        this.loginType = loginType;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

}
