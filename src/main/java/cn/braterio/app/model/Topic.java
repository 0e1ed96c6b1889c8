/*
 * Holds an image url and a target url for one topic card, stored by LiteOrm in the topic table.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

/**
 * Topic card of TopicMessage, cached in FTDB per area (column _area).
 */
@Table("topic")
public class Topic extends BaseModel {
    private static final long serialVersionUID = 1819744835836200112L;
    private String imgUrl;
    private String url;
    /**
     * Stored under the column _area rather than area; area has a setter but no getter, so outside
     * code can set it but not read it back.
     */
    @Column("_area")
    private int area;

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

    public void setArea(int area) {
        this.area = area;
    }
}
