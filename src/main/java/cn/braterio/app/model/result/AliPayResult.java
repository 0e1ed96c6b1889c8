/*
 * Carries one string body on top of the ProcessResult fields, read and written through a plain
 * getter and setter.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class AliPayResult extends ProcessResult {

    /** 支付宝签名秘钥 */
    private String alibody;

    public String getAlibody() {
        return alibody;
    }

    public void setAlibody(String alibody) {
        this.alibody = alibody;
    }
}
