/*
 * Carries the id of the pay order the server created from the chosen cart items, read back through
 * getPayOrderId.
 */
package cn.braterio.app.module.shopcart;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Data of GET /f/cart/buy: the unpaid order made of the chosen cart items.
 */
public class CartSubmitDataResult extends BaseModel {
    private static final long serialVersionUID = 838341647599987473L;
    private long payOrderId;

    public long getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(long payOrderId) {
        this.payOrderId = payOrderId;
    }
}
