/*
 * Category icon bean with a plain getter and setter for each of its three strings. Any field the
 * response leaves out stays null.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Category icon of the home page (GET /f/category/tag/list); url is the product list address of
 * the category.
 */
public class ClassBean extends BaseModel {
    private static final long serialVersionUID = 832316033155548869L;
    private String url;
    private String showName;
    private String iconUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
