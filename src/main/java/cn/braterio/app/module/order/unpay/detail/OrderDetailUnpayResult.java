/*
 * Network result type whose payload is an OrderDetailUnpayBean.
 */
package cn.braterio.app.module.order.unpay.detail;

import cn.braterio.baseframe.network2.FTBaseResult;

/**
 * @Project BrateRio
 * @Description 未支付订单详情的返回结果
 */
public class OrderDetailUnpayResult extends FTBaseResult<OrderDetailUnpayBean> {

    private static final long serialVersionUID = 9076543276680029549L;

}
