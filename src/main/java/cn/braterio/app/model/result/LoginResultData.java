/*
 * Data part of a login reply as read by fastjson: the session id and a nested Member. The
 * JSONField annotations pin the JSON keys where the accessor names would produce different ones,
 * so the mapping holds even though JSESSIONID and isNew break the usual bean naming.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.BaseModel;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Data of the login replies (/f/third/login, /f/mobile/login, /f/mobile/regist): the session id
 * and the member. member.type is how the member signed in (see User).
 */
public class LoginResultData extends BaseModel {
    /**
     * Keeps the serialized form stable as the class changes.
     */
    private static final long serialVersionUID = -2377408434719745937L;
    private String JSESSIONID;
    private Member member;

    /**
     * Without the annotation, the key would be derived from the accessor name getJSESSIONID
     * instead of being the literal JSESSIONID.
     */
    @JSONField(name = "JSESSIONID")
    public String getJSESSIONID() {
        return JSESSIONID;
    }

    /**
     * The setter carries the same name so that reading and writing use one key.
     */
    @JSONField(name = "JSESSIONID")
    public void setJSESSIONID(String JSESSIONID) {
        this.JSESSIONID = JSESSIONID;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * The member of a login reply; isNew is true on the first login.
     */
    public static class Member extends BaseModel {
        /**
         * The nested class has its own serial version, separate from the outer class's.
         */
        private static final long serialVersionUID = 4930452519787453201L;
        private long memberId;
        private String nickName;
        private String img;
        private String mobile;
        /**
         * By bean rules, a boolean named isNew with accessors isNew and setNew reads as the
         * property new; the annotation keeps the key isNew.
         */
        @JSONField(name = "isNew")
        private boolean isNew;
        private String token;
        private String uid;
        private int type;

        public long getMemberId() {
            return memberId;
        }

        public void setMemberId(long memberId) {
            this.memberId = memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean isNew) {
            this.isNew = isNew;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
