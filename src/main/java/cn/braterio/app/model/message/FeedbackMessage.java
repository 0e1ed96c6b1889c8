/*
 * Describes the feedback request: the text and contact given to the constructor, plus the member
 * id copied from AppContext at that moment.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Posts the member's feedback and how to contact them. Request 3031.
 */
public class FeedbackMessage implements MessageBody {
    private String content;
    /**
     * contact is free text as typed and is not checked to be a phone number or any other form.
     */
    private String contact;
    private long memberId;

    public FeedbackMessage(String content, String contact) {
        this.content = content;
        this.contact = contact;
        this.memberId = AppContext.getInstance().getMemberId();
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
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
        return 3031;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/base.jspx";
    }
}
