/*
 * Carries a LoginResultData payload in an FTBaseResult.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.network2.FTBaseResult;

public class LoginResult2 extends FTBaseResult {
    private static final long serialVersionUID = 6285516532371492568L;

    private LoginResultData data;

    /**
     * Returns the payload under its concrete type, so callers need no cast.
     */
    @Override
    public LoginResultData getData() {
        return data;
    }

    public void setData(LoginResultData data) {
        this.data = data;
    }
}
