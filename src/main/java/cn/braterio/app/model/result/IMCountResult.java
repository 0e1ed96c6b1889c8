/*
 * Holds a user name and password pair alongside the ProcessResult status and code.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class IMCountResult extends ProcessResult {
    private String userNameHX;
    private String passwordHX;

    /**
     * Leaves both strings null and the parent at its own defaults.
     */
    public IMCountResult() {
    }

    /**
     * Passes status and code to the ProcessResult constructor first, then stores the two strings.
     */
    public IMCountResult(int status, int code, String userNameHX, String passwordHX) {
        super(status, code);
        this.userNameHX = userNameHX;
        this.passwordHX = passwordHX;
    }

    public String getUserNameHX() {
        return userNameHX;
    }

    public void setUserNameHX(String userNameHX) {
        this.userNameHX = userNameHX;
    }

    public String getPasswordHX() {
        return passwordHX;
    }

    public void setPasswordHX(String passwordHX) {
        this.passwordHX = passwordHX;
    }
}
