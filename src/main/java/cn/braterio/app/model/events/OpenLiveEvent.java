package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

public class OpenLiveEvent extends BaseEvent {

    private static final long serialVersionUID = 6128153966020767129L;

    /**
     * Defaults to false. The setter returns this so the call can be chained after new.
     */
    private boolean shareNow = false;

    public boolean isShareNow() {
        return shareNow;
    }

    public OpenLiveEvent setShareNow(boolean shareNow) {
        this.shareNow = shareNow;
        return this;
    }
}
