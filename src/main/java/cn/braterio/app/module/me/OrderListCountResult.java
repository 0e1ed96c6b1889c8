/*
 * Typed reply of the order-count request. The nested bean holds four counts, one for each order
 * state.
 */
package cn.braterio.app.module.me;

import cn.braterio.baseframe.model.BaseModel;
import cn.braterio.baseframe.network2.FTBaseResult;

/**
 * Reply of GET /f/order/count: how many orders wait in each list of the Me tab.
 */
public class OrderListCountResult extends FTBaseResult {
    private static final long serialVersionUID = -1529716046811640227L;
    /**
     * Null until set; callers reading getData must allow for null.
     */
    private OrderCountInfoBean data;

    /**
     * Narrows the return type so callers get the bean without a cast.
     */
    @Override
    public OrderCountInfoBean getData() {
        return data;
    }

    public void setData(OrderCountInfoBean data) {
        this.data = data;
    }

    /**
     * Orders waiting for travel info, for payment, for confirmation, and confirmed.
     */
    public static class OrderCountInfoBean extends BaseModel {
        private static final long serialVersionUID = 6350224108391640511L;
        /**
         * Each count defaults to 0 when never set.
         */
        private int waitInfo;
        private int waitPay;
        private int waitProcess;
        private int processed;

        public int getWaitInfo() {
            return waitInfo;
        }

        public void setWaitInfo(int waitInfo) {
            this.waitInfo = waitInfo;
        }

        public int getWaitPay() {
            return waitPay;
        }

        public void setWaitPay(int waitPay) {
            this.waitPay = waitPay;
        }

        public int getWaitProcess() {
            return waitProcess;
        }

        public void setWaitProcess(int waitProcess) {
            this.waitProcess = waitProcess;
        }

        public int getProcessed() {
            return processed;
        }

        public void setProcessed(int processed) {
            this.processed = processed;
        }
    }
}
