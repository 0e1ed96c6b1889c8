/*
 * Holds a user profile reply: nickname, mobile, two codes, two 0/1 binding flags, configuration, a
 * status of its own and two image URLs. The two URLs are kept in step. Each setter copies a
 * non-empty value into the other field. Each getter falls back to the other field when its own is
 * empty. So one URL in the reply fills both reads.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.ConfigurationModel;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.ProcessResult;

public class GetInformationResult extends ProcessResult {

    private String nickName;
    //手机
    private String mobile;
    //邀请码
    private String myCode;
    //填写的邀请码
    private String inviteCode;
    //绑定手机号 0、否；1、是
    private int bindMobile;
    //第三方绑定 0、否；1、是
    private int bindThird;

    /**
     * 发现显示缩略图url  图片/200即是缩略图
     * */
    private String smallUrl;

    /**
     * 个人中心显示的url
     * */
    private String imgUrl;

    //用户配置：视频参数、海岛计划
    private ConfigurationModel configuration;

    /**
     * Status lives in this class rather than in the parent, and the overridden accessors below
     * read and write only this field.
     */
    private int status;

    /**
     * Any call to getStatus, even through a ProcessResult reference, returns this class's field.
     */
    @Override
    public int getStatus() {
        return status;
    }
    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public ConfigurationModel getConfiguration() {
        return configuration;
    }

    public void setConfiguration(ConfigurationModel configuration) {
        this.configuration = configuration;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Falls back to imgUrl when smallUrl is empty. Example: only setImgUrl("a") was called, so
     * smallUrl is also "a" and this returns "a".
     */
    public String getSmallUrl() {
        if(StringUtils.isEmpty(this.smallUrl)) return this.imgUrl;
        return smallUrl;
    }

    /**
     * A non-empty value also overwrites imgUrl. An empty one changes only smallUrl, so the getter
     * then falls back to imgUrl. Whichever URL setter last gets a non-empty value decides both
     * fields: setImgUrl("a") then setSmallUrl("b") leaves both "b".
     */
    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
        if(!StringUtils.isEmpty(smallUrl)){
            imgUrl = smallUrl;
        }
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMyCode() {
        return myCode;
    }

    public void setMyCode(String myCode) {
        this.myCode = myCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(int bindMobile) {
        this.bindMobile = bindMobile;
    }

    public int getBindThird() {
        return bindThird;
    }

    public void setBindThird(int bindThird) {
        this.bindThird = bindThird;
    }

    /**
     * Mirror of getSmallUrl: an empty imgUrl yields smallUrl instead.
     */
    public String getImgUrl() {
        if(StringUtils.isEmpty(this.imgUrl)) return this.smallUrl;
        return imgUrl;
    }

    /**
     * A non-empty value also overwrites smallUrl, so a later call to this setter replaces a small
     * URL set earlier.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        if(!StringUtils.isEmpty(imgUrl)){
            this.smallUrl = imgUrl;
        }
    }
}
