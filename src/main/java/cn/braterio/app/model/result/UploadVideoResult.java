package cn.braterio.app.model.result;

import cn.braterio.app.model.HotVideoBean;
import cn.braterio.baseframe.model.ProcessResult;

/**
 * desc: 上传视频result
 */
public class UploadVideoResult extends ProcessResult {

    /**{"status":0,"code":0,"msg":"OK","video":
     * {"videoId":1097, "memberId":...,
     * "title":"每个视频都是有故事的…",
     * "coverLink":"...",
     * "originalLink":"...",
     * "sort":0, "activity":0, "status":0,
     * "videoTimeLen":"00:00:31",
     * "likeNumber":0,
     * "shareNumber":0, "createTime":null}}*/

    private HotVideoBean video;




    /**
     * Null when the response carries no video object.
     */
    public HotVideoBean getVideo() {
        return video;
    }

    public void setVideo(HotVideoBean video) {
        this.video = video;
    }
}
