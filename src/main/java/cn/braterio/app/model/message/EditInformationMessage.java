/*
 * Holds the bind data as fields set one by one through setters, with getters for all but bindType.
 * It has no constructor with arguments, so a new instance starts with null texts and 0 for
 * bindType and type.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * The account that the member binds on the profile screen (bindType 0 none, 1 phone, 2 WeChat),
 * whose fields the profile screen sends to /f/bind/third. Request 2003.
 */
public class EditInformationMessage implements MessageBody {
    /**
     * bindType and type are separate ints; nothing here checks that they agree or that the fields
     * set match bindType.
     */
    private int bindType;
    private String uid;
    /**
     * uid, openId and accessToken are kept as given; nothing here requires any of them for a given
     * bindType.
     */
    private String openId;
    private String accessToken;
    private int type;
    private String smallUrl;
    private String nickName;

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 2003;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
