/*
 * Typed holder for that reply: FTBaseResult gives the common fields and getData returns the nested
 * account bean without a cast. IMLoginActivity treats a null bean, name or password as a failed
 * connection.
 */
package cn.braterio.app.module.im.easemob.ui;

import cn.braterio.baseframe.model.BaseModel;
import cn.braterio.baseframe.network2.FTBaseResult;

/**
 * Reply of GET /f/huanxin/get: the member's account on the chat service.
 */
public class IMLoginResult extends FTBaseResult {
    private static final long serialVersionUID = 2214916735087362466L;
    private IMLoginDataBean data;

    @Override
    public IMLoginDataBean getData() {
        return data;
    }

    public void setData(IMLoginDataBean data) {
        this.data = data;
    }

    /**
     * Chat account name and password, and the nickname to show in the chat.
     */
    public static class IMLoginDataBean extends BaseModel {
        private static final long serialVersionUID = -8134407012547165350L;
        private String userName;
        private String passWord;
        /**
         * Passed on to IMHelper.login, which does not use it; only userName and passWord are
         * checked and used.
         */
        private String nickName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassWord() {
            return passWord;
        }

        public void setPassWord(String passWord) {
            this.passWord = passWord;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
