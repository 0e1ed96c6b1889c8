/*
 * Pairs a body with a header captured once at construction from the body's request code,
 * AppContext device and version data, a 0/1 debug flag and CacheBean's source id.
 */
package cn.braterio.baseframe.model;

import cn.braterio.baseframe.AppContext;

public class BaseMessage {

    private Header header;
    private MessageBody body;

    public BaseMessage(MessageBody body) {
        // The body must be non-null, since its request code is read before anything is assigned.
        header = new Header(body.getRequestCode());
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    /**
     * Replacing the body leaves the header, including its request code, as it was built.
     */
    public void setBody(MessageBody body) {
        this.body = body;
    }

    public Header getHeader() {
        return header;
    }

    private class Header {
        public int clientType = 1;
        public int msgVersion = 1;
        public int appVersion = AppContext.getVersionCode();
        public String clientVersion = AppContext.getDeviceInfo().getSystemVersion();
        public int requestCode;
        public String sn;//设备唯一识别码
        public int debug;
        public int sourceId;

        public Header(int requestCode) {
            this.requestCode = requestCode;
            this.sn = AppContext.getDeviceInfo().getDeviceId();
            this.debug = AppContext.getIsDeug() ? 1 : 0;
            this.sourceId = CacheBean.getInstance().getSourceId();
        }
    }

}
