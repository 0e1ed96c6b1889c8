/*
 * Reports one upload's progress together with the video path and the creation time of its upload
 * record; setters let progress and videoUrl change after construction.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Progress of a video upload in percent (-1 failed, 102 posted); video is the local path of the
 * video, videoCreateTime the time its upload record was made.
 */
public class UploadVideoProgressEvent extends BaseEvent {
    private static final long serialVersionUID = 982288462075796690L;
    /**
     * The marker values -1 and 102 lie outside 0 to 100, so a range check on progress tells a
     * percentage from a marker.
     */
    private int progress;
    private String video;
    private long videoCreateTime;
    private String videoUrl;

    public UploadVideoProgressEvent(int progress, String video, long videoCreateTime) {
        this.progress = progress;
        this.video = video;
        this.videoCreateTime = videoCreateTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getVideo() {
        return video;
    }

    public long getVideoCreateTime() {
        return videoCreateTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
