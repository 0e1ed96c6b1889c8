/*
 * Asks for an upload token for the Qiniu storage service, carrying the storage key the file will
 * be saved under. Keys are built from a folder prefix, the current member id and a file name.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.enums.FileType;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 七牛上传token
 */
public class GetUploadQiniuTokenMessage implements MessageBody {

    private String key;

    public GetUploadQiniuTokenMessage() {
        // Same key as the USERHEAD case: member 42 at time 1000 gives
        // android/user/img/42/1000.jpg.
        this.key = "android/user/img/" + AppContext.getInstance().getMemberId() + "/" + System.currentTimeMillis() + ".jpg";
    }

    public GetUploadQiniuTokenMessage(FileType fileType, String fileName){
        // A null fileType throws NullPointerException, and a constant outside these four cases
        // leaves key null. USERHEAD ignores fileName while the others append it as given, e.g.
        // VIDEO with a.mp4 for member 42 gives android/video/42/a.mp4.
        switch (fileType){
            case USERHEAD:
                this.key = "android/user/img/" + AppContext.getInstance().getMemberId() + "/" + System.currentTimeMillis() + ".jpg";
                break;
            case IMAGE:
                this.key = "android/image/" + AppContext.getInstance().getMemberId() + "/" + fileName;
                break;
            case VIDEO:
                this.key = "android/video/" + AppContext.getInstance().getMemberId() + "/" + fileName;
                break;
            case OTHER:
                this.key = "android/file/" + AppContext.getInstance().getMemberId() + "/" + fileName;
                break;
        }

    }

    public GetUploadQiniuTokenMessage(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 3001;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/base.jspx";
    }
}
