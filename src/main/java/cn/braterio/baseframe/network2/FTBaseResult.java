/*
 * Generic envelope mapped from the reply JSON: err carries the code and message, and data carries
 * the payload typed by T. err is null when the JSON has no err object, since no default is set
 * here.
 */
package cn.braterio.baseframe.network2;

import java.io.Serializable;

/**
 * Reply of the /f/... requests: {"err":{"errCode":0,"errMsg":""},"data":...}. errCode 0 is
 * success, 300000 an expired session.
 */
public class FTBaseResult<T> implements Serializable {

    private Err err;
    private T data;

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * errCode defaults to 0 when the err object omits it, the same value as success.
     */
    public static class Err implements Serializable {
        private int errCode;
        private String errMsg;

        public int getErrCode() {
            return errCode;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }
    }
}
