/*
 * Request body that asks for one live video's detail by videoId, set only through the constructor
 * or setter. It shares code 2115 with LiveVideoProductIdsMessage but uses the article.jspx suffix.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class LiveVideoDetailMessage implements MessageBody {

    private long videoId;

    public LiveVideoDetailMessage(long videoId) {
        this.videoId = videoId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 2115;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/article.jspx";
    }
}
