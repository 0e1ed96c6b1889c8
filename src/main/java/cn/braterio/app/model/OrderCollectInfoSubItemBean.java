/*
 * LiteOrm entity stored in table OrderCollectInfoSubItemBean. It holds one form field's name,
 * label, hint, type, current value and choices, each behind a plain getter and setter.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * One field of an old order's collect-info block. type is dateTime, date, radio, text or textArea;
 * extra is a JSON map of the choices; collectSId numbers the fields on the device.
 */
@Table("OrderCollectInfoSubItemBean")
public class OrderCollectInfoSubItemBean extends BaseModel {
    private static final long serialVersionUID = -1777249888860801307L;
    private String name;
    private String showName;
    private String tip;
    /**
     * type is a free String, so code that branches on it must compare against the exact names in
     * the class rule; any other value matches none of them.
     */
    private String type;
    private String value;
    /**
     * extra is kept as the raw JSON text and is never parsed here, so a reader must decode the
     * choices itself.
     */
    private String extra;
    /**
     * collectSId is a primitive long and reads 0 until it is set.
     */
    private long collectSId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    /**
     * The setter stores the entered value as given, without checking it against the field's type.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getCollectSId() {
        return collectSId;
    }

    public void setCollectSId(long collectSId) {
        this.collectSId = collectSId;
    }
}
