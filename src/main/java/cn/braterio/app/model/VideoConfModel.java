package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Plain holder for video settings. The class is not annotated as a table, and no field has its
 * value checked or range-limited.
 */
public class VideoConfModel extends BaseModel {
    private static final long serialVersionUID = 5025416007887863308L;

    private String myVideoUrl;
    /**
     * sourceFps and videoFps are longs while fps is an int. The three are stored independently and
     * none is derived from another.
     */
    private long sourceFps;
    private long videoFps;
    private int fps;
    private int resolutionX;
    private int resolutionY;

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public String getMyVideoUrl() {
        return myVideoUrl;
    }

    public void setMyVideoUrl(String myVideoUrl) {
        this.myVideoUrl = myVideoUrl;
    }

    public int getResolutionX() {
        return resolutionX;
    }

    public void setResolutionX(int resolutionX) {
        this.resolutionX = resolutionX;
    }

    public int getResolutionY() {
        return resolutionY;
    }

    public void setResolutionY(int resolutionY) {
        this.resolutionY = resolutionY;
    }

    public long getSourceFps() {
        return sourceFps;
    }

    public void setSourceFps(long sourceFps) {
        this.sourceFps = sourceFps;
    }

    public long getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(long videoFps) {
        this.videoFps = videoFps;
    }

}
