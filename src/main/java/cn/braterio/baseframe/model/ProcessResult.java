/*
 * The two-argument constructor sets both header codes at once, while the no-argument one leaves
 * them 0 for setters or a JSON mapper. status is a separate field that this class never ties to
 * msgStatus.
 */
package cn.braterio.baseframe.model;

/**
 * Result of an envelope request: the reply body, with msgStatus and responseCode copied from the
 * reply header (msgStatus 1 ok, 4 not logged in, 404 transport error or no header, 2 unreadable).
 */
public class ProcessResult implements BaseModelInterface {

    private int msgStatus;
    private int responseCode;
    private int status;

    public ProcessResult() {
    }

    public ProcessResult(int msgStatus, int responseCode) {
        this.msgStatus = msgStatus;
        this.responseCode = responseCode;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(Integer msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
