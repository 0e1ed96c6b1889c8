package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Tells listeners which step finished for which item. Handlers switch on type, so adding a
 * constant may need new cases.
 */
public class FinishOrderInfoCallBackEvent extends BaseEvent {

    private static final long serialVersionUID = -7825366984757458422L;

    private long itemId;
    private FINISH_TYPE type;

    public FinishOrderInfoCallBackEvent(long itemId, FINISH_TYPE type) {
        this.itemId = itemId;
        this.type = type;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public FINISH_TYPE getType() {
        return type;
    }

    public void setType(FINISH_TYPE type) {
        this.type = type;
    }

    public enum FINISH_TYPE {
        PASSPORT_INFO,
        PAY_COMPLETE,
    }
}
