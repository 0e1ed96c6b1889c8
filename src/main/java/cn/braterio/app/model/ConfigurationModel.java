/*
 * Groups the configuration that fastjson parses into two nested models, one common and one for
 * video. Each field is bound to its own JSON key.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.alibaba.fastjson.annotation.JSONField;

public class ConfigurationModel extends BaseModel {
    private static final long serialVersionUID = -4259918915424609265L;
    /**
     * The JSON key is commonConfig while the field is commonConf, so parsing depends on this
     * annotation. If it is removed, the object stays null.
     */
    @JSONField(name = "commonConfig")
    private CommonConfModel commonConf;
    @JSONField(name = "videoConf")
    private VideoConfModel videoConf;

    public VideoConfModel getVideoConf() {
        return this.videoConf;
    }

    public void setVideoConf(VideoConfModel videoConf) {
        this.videoConf = videoConf;
    }

    public CommonConfModel getCommonConf() {
        return this.commonConf;
    }

    public void setCommonConf(CommonConfModel commonConf) {
        this.commonConf = commonConf;
    }
}
