package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Carries only a FINISHTYPE, which is fixed at construction because there is no setter.
 */
public class FinishWebView extends BaseEvent {

    private static final long serialVersionUID = -608151371807558247L;
    private FINISHTYPE finishtype;

    public FinishWebView(FINISHTYPE finishtype) {
        this.finishtype = finishtype;
    }

    public FINISHTYPE getFinishtype() {
        return finishtype;
    }

    public static enum FINISHTYPE {
        BACKTOMAIN,
        FINISHPAY,
        OTHER;
    }
}
