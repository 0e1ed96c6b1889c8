/*
 * Plain mutable bean with a getter and a setter for each of its two strings, so it can be filled
 * field by field from the response.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Home banner of POST /f/ad/list: image and the page it opens.
 */
public class Banner extends BaseModel {
    private static final long serialVersionUID = 3515493718182508800L;
    private String imgUrl;
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
