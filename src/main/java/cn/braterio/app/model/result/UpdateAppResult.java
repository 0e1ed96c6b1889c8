/*
 * Holds the update check reply on top of ProcessResult: the flag, the version both as a number and
 * as text, a title, a description and the download address.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

/**
 * Newest app version (UpdateAppMessage): hasUpdate 1 when it is newer than the running one.
 */
public class UpdateAppResult extends ProcessResult {
    /**
     * Kept as an int, not a boolean; callers compare it with 1 themselves.
     */
    private int hasUpdate;
    /**
     * appVersion is numeric and version is text; both are stored as sent, and this class does not
     * check that they agree.
     */
    private int appVersion;
    private String version;
    private String title;
    private String desc;
    private String downloadUrl;

    public int getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(int hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
