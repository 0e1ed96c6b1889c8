/*
 * LiteOrm entity stored in table CountryBean. It holds two country-name strings plus an in-memory
 * pick flag, each with a plain getter and setter.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * Country of the area list (AreaListMessage), cached in FTDB; its cities come in
 * AreaListResult.countryMap under countryName.
 */
@Table("CountryBean")
public class CountryBean extends BaseModel {
    private static final long serialVersionUID = 4422038854598237356L;
    private String countryName;
    private String countryNameCn;
    /**
     * isSelected is a primitive boolean, false until setSelected is called.
     */
    private boolean isSelected;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public void setCountryNameCn(String countryNameCn) {
        this.countryNameCn = countryNameCn;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is capitalised as Selected, but it still writes the isSelected field.
     */
    public void setSelected(boolean Selected) {
        this.isSelected = Selected;
    }
}
