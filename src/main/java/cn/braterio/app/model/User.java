/*
 * Holds the signed-in member's account data as plain fields with accessors, plus a nested
 * ConfigurationModel. The two constructors give the two ways an instance starts: empty, to be
 * filled field by field, or from a third-party sign-in with only the account's uid, token,
 * nickname, head image and type set. Whichever constructor is used, memberId and sessionId stay at
 * 0 and null until their setters run.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * The signed-in member, kept by AppContext. type is how the member signed in: 1 Weibo, 2 QQ, 4
 * WeChat, 8 phone, 0 unknown; uid and accessToken are that account's, and the re-login sends them
 * again.
 */
public class User extends BaseModel {
    private static final long serialVersionUID = 891312221972834706L;
    private long memberId;
    /**
     * sessionId is held as the text given and is null until setSessionId runs.
     */
    private String sessionId;
    private String nickName;
    private String smallUrl;
    private String imgUrl;
    private String mobile;
    private int type;
    private String uid;
    private String accessToken;
    private String openId;
    /**
     * bindMobile and bindThird are ints whose meaning this class does not set; only bindMobile can
     * be read back.
     */
    private int bindMobile;
    private int bindThird;
    private String myCode;
    private String inviteCode;
    /**
     * newUser defaults to false, so an instance never marked new reads as an existing member.
     */
    private boolean newUser;
    private int requestCode;
    /**
     * getConfiguration returns the stored reference itself, so changes made through it change this
     * User's configuration.
     */
    private ConfigurationModel configuration;

    /**
     * Leaves every field at its default, so each value has to be set afterwards.
     */
    public User() {
    }

    /**
     * Sets only the five given fields; memberId, sessionId, mobile and the bind flags keep their
     * defaults, and type is stored without checking that it is one of the listed values.
     */
    public User(String uid, String accessToken, String nickName, String smallUrl, int type) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.nickName = nickName;
        this.smallUrl = smallUrl;
        this.type = type;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(int bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBindThird(int bindThird) {
        this.bindThird = bindThird;
    }

    public void setMyCode(String myCode) {
        this.myCode = myCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public ConfigurationModel getConfiguration() {
        return configuration;
    }

    public void setConfiguration(ConfigurationModel configuration) {
        this.configuration = configuration;
    }
}
