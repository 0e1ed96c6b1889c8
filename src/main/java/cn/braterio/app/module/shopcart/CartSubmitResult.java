/*
 * Holds the settlement-page response as the base result type parameterized with
 * CartSubmitDataResult, with the payload kept in its own data field.
 */
package cn.braterio.app.module.shopcart;

import cn.braterio.baseframe.network2.FTBaseResult;

/**
 * 结算页面返回 实体类
 */
public class CartSubmitResult extends FTBaseResult<CartSubmitDataResult> {
	private static final long serialVersionUID = -1755242318261433052L;
	
	private CartSubmitDataResult data;

	public CartSubmitDataResult getData() {
		return data;
	}

	public void setData(CartSubmitDataResult data) {
		this.data = data;
	}

}
