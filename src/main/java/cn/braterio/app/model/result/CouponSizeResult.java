/*
 * Holds two int counts alongside the ProcessResult fields, couponSize and daijinquanSize.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class CouponSizeResult extends ProcessResult {

    /**
     * couponSize : 7
     * daijinquanSize : 3
     */

    private int couponSize;
    /**
     * Both counts default to 0 when never set, so a missing value reads the same as an empty
     * count.
     */
    private int daijinquanSize;

    public int getCouponSize() {
        return couponSize;
    }

    public void setCouponSize(int couponSize) {
        this.couponSize = couponSize;
    }

    public int getDaijinquanSize() {
        return daijinquanSize;
    }

    public void setDaijinquanSize(int daijinquanSize) {
        this.daijinquanSize = daijinquanSize;
    }
}
