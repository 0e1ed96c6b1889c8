/*
 * Asks for the product ids attached to a live content item identified by contentId; no member or
 * session data is added.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 获取直播详情(产品id集合)
 */
public class LiveVideoProductIdsMessage implements MessageBody {
    private long contentId;

    public LiveVideoProductIdsMessage(long contentId) {
        this.contentId = contentId;
    }

    /**
     * Leaves contentId at 0 until setContentId is called.
     */
    public LiveVideoProductIdsMessage() {
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        // Same code as LiveVideoDetailMessage; the json.jspx suffix differs.
        return 2115;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
