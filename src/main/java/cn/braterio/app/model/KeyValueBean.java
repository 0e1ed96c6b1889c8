/*
 * LiteOrm entity stored in table KeyValueBean. It holds one key string and one value string, each
 * with a plain getter and setter that store input unchanged.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * One labelled value of an itinerary paper, stored with its TravelPaperInfoListBean.
 */
@Table("KeyValueBean")
public class KeyValueBean extends BaseModel {
    private static final long serialVersionUID = 630265789831713090L;
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
