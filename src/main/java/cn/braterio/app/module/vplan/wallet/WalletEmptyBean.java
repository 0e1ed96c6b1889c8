/*
 * Marker item that makes the wallet list show its empty-state row.
 */
package cn.braterio.app.module.vplan.wallet;

import cn.braterio.baseframe.model.BaseModel;

public class WalletEmptyBean extends BaseModel {
    private static final long serialVersionUID = -2184560133214955569L;

}
