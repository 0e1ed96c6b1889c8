/*
 * Holds the reply to an order submit: the order info, the sfyUrl string, a WechatPayBody and a
 * string body. Each setter returns this, so calls chain.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.OrderInfoBean;
import cn.braterio.app.model.WechatPayBody;
import cn.braterio.baseframe.model.ProcessResult;

public class OrderSubmitResult extends ProcessResult {

    private OrderInfoBean orderInfo;
    private String sfyUrl;
    //微信支付秘钥
    private WechatPayBody wxbody;
    //支付宝签名秘钥
    private String alibody;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    /**
     * Returns this for chaining, for example new
     * OrderSubmitResult().setOrderInfo(info).setSfyUrl(url), which sets two fields in one
     * expression.
     */
    public OrderSubmitResult setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    public String getSfyUrl() {
        return sfyUrl;
    }

    public OrderSubmitResult setSfyUrl(String sfyUrl) {
        this.sfyUrl = sfyUrl;
        return this;
    }

    public WechatPayBody getWxbody() {
        return wxbody;
    }

    /**
     * Chains like the other setters; the body object is stored by reference.
     */
    public OrderSubmitResult setWxbody(WechatPayBody wxbody) {
        this.wxbody = wxbody;
        return this;
    }

    public String getAlibody() {
        return alibody;
    }

    /**
     * Stores the string and returns the same instance, so it can end a chain of setters.
     */
    public OrderSubmitResult setAlibody(String alibody) {
        this.alibody = alibody;
        return this;
    }
}
