package cn.braterio.app.model.events;

import cn.braterio.app.model.OrderCollectInfoBean;
import cn.braterio.baseframe.model.event.BaseEvent;

import java.util.List;

/**
 * The list is not set by the constructor and stays null until the chained setter is called.
 */
public class CollectInfoFinishEvent extends BaseEvent {

    private static final long serialVersionUID = -5844308108984809397L;

    /**
     * 当前页的id
     */
    private long itemId;

    /**
     * 当前页是否已经填写完或者不需要填写
     */
    private boolean isDone;

    public CollectInfoFinishEvent(long itemId, boolean isDone) {
        this.itemId = itemId;
        this.isDone = isDone;
    }

    private List<OrderCollectInfoBean> collectInfoBeanList;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean isDone) {
        this.isDone = isDone;
    }

    public List<OrderCollectInfoBean> getCollectInfoBeanList() {
        return collectInfoBeanList;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public CollectInfoFinishEvent setCollectInfoBeanList(List<OrderCollectInfoBean> collectInfoBeanList) {
        this.collectInfoBeanList = collectInfoBeanList;
        return this;
    }
}
