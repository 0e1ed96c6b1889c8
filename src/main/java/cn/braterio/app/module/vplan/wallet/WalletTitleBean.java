/*
 * Holds one int count that is fixed in the constructor and has no setter, so a changed count needs
 * a new bean.
 */
package cn.braterio.app.module.vplan.wallet;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Title row of the wallet list with the number of members invited.
 */
public class WalletTitleBean extends BaseModel {
    private static final long serialVersionUID = -3076161845162034626L;
    private int count;

    public WalletTitleBean(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
