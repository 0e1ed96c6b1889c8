/*
 * Request body that reports a video. It carries the content id and url from the caller and the
 * reporting member's id from AppContext, read once at construction.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Reports a video as improper. Request 80021.
 */
public class ReportVideoMessage implements MessageBody {
    private long contentId;
    private String url;
    private long memberId;

    public ReportVideoMessage(long contentId, String url) {
        this.contentId = contentId;
        // Stored as given; nothing here checks that url belongs to contentId.
        this.url = url;
        this.memberId = AppContext.getInstance().getMemberId();
    }

    public long getContentId() {
        return contentId;
    }

    public String getUrl() {
        return url;
    }

    public long getMemberId() {
        return memberId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 80021;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
