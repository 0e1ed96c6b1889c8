/*
 * Carries a phone registration or phone login request. The caller supplies mobile, password,
 * nickName, sign, veliCode, inviteCode and loginPortType, while area and channelId come from
 * AppContext and CacheBean at construction. loginPortType selects the mode through TYPE_REGISTER
 * or TYPE_LOGINBYPHONE, and getRequestCode returns the public REQUEST_CODE constant so other code
 * can match on it without an instance.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 注册登录
 */
public class LoginPhoneMessage implements MessageBody {
    //区域编码
    private int area;
    //渠道号
    private String channelId;
    //邀请码
    private String inviteCode;
    //手机号
    private String mobile;
    //昵称
    private String nickName;
    // 密码
    private String password;
    //登录状态 1 注册 2 使用手机号登录
    private int loginPortType;
    //注册状态
    public static final int TYPE_REGISTER = 1;
    //登录状态
    public static final int TYPE_LOGINBYPHONE = 2;
    //签名
    private String sign;
    //验证码
    private String veliCode;
    //request
    public static final int REQUEST_CODE = 2001;

    /**
     * The channel parameter is not stored: channelId is always read from CacheBean. loginPortType
     * is stored without checking it against the two TYPE_ constants.
     */
    public LoginPhoneMessage(String mobile,String password,String nickName,String sign, String channel, String veliCode, String inviteCode, int loginPortType) {
        this.mobile = mobile;
        // Stored as given; this class does no hashing or encoding of it.
        this.password = password;
        this.nickName = nickName;
        // Taken from the caller; this class does not compute it.
        this.sign = sign;
        this.channelId = CacheBean.getInstance().getChannelId();
        this.veliCode = veliCode;
        this.inviteCode = inviteCode;
        // Area is a snapshot from AppContext; setArea changes only this body.
        this.area = AppContext.getInstance().getArea();
        this.loginPortType = loginPortType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getVeliCode() {
        return veliCode;
    }

    public void setVeliCode(String veliCode) {
        this.veliCode = veliCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getLoginPortType() {
        return loginPortType;
    }

    public void setLoginPortType(int loginPortType) {
        this.loginPortType = loginPortType;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        // Returns the constant rather than a literal, keeping it in step with REQUEST_CODE.
        return REQUEST_CODE;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
