/*
 * Request body that deletes one video of the signed-in member. It sends the video id together with
 * the member id that AppContext holds when the object is built.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Deletes one of the member's videos. Request 80019.
 */
public class PersonalVideoDelItemMessage implements MessageBody {
    private long videoId;
    private long memberId;

    public PersonalVideoDelItemMessage(long videoId) {
        this.videoId = videoId;
        // The member id is taken from AppContext rather than from the caller, so the deletion is
        // always made in the name of the current member.
        this.memberId = AppContext.getInstance().getMemberId();
    }

    public long getVideoId() {
        return videoId;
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
        return 80019;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
