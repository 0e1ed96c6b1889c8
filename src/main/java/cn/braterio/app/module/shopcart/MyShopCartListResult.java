/*
 * Narrows the reply envelope's data to a list of CartItemBean through its own field and an
 * overriding getData, while err stays in FTBaseResult.
 */
package cn.braterio.app.module.shopcart;

import cn.braterio.app.model.CartItemBean;
import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

/**
 * Reply of GET /f/cart/list: the member's cart items.
 */
public class MyShopCartListResult extends FTBaseResult {
    private static final long serialVersionUID = 7581164930655273716L;
    private List<CartItemBean> data;

    @Override
    public List<CartItemBean> getData() {
        return data;
    }

    public void setData(List<CartItemBean> data) {
        this.data = data;
    }
}
