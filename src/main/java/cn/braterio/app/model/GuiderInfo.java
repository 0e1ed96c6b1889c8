/*
 * Mutable bean with a plain getter and setter for each of its four author strings. authorName and
 * authorNickName are independent fields, so setting one never fills the other.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Trip expert of GET /f/article/author/list.
 */
public class GuiderInfo extends BaseModel {
    private static final long serialVersionUID = -4067368559920311952L;
    private String authorName;
    private String authorNickName;
    private String authorHeadImg;
    private String authorDesc;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public String getAuthorHeadImg() {
        return authorHeadImg;
    }

    public void setAuthorHeadImg(String authorHeadImg) {
        this.authorHeadImg = authorHeadImg;
    }

    public String getAuthorDesc() {
        return authorDesc;
    }

    public void setAuthorDesc(String authorDesc) {
        this.authorDesc = authorDesc;
    }
}
