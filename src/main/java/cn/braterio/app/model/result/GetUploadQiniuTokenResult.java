/*
 * Result holding only the upload token string; it is null until setToken fills it.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

/**
 * Upload token for the Qiniu key named in GetUploadQiniuTokenMessage.
 */
public class GetUploadQiniuTokenResult extends ProcessResult {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
