/*
 * Plain bean for one row of the invited-members list: a display name, a picture reference and a
 * money total.
 */
package cn.braterio.app.module.vplan.wallet;

import cn.braterio.baseframe.model.BaseModel;

/**
 * A member I invited and the money their trades brought me.
 */
public class WalletInvitedItemBean extends BaseModel {
    private static final long serialVersionUID = 3068001856409390598L;
    private String name;
    private String picture;
    /**
     * A double. StringUtils.formatPrice can render it, rounding half up to two places and dropping
     * trailing zeros.
     */
    private double countMoney;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(double countMoney) {
        this.countMoney = countMoney;
    }
}
