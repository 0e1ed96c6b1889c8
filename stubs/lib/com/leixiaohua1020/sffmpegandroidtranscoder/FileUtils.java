/*
 * Stand-in for the FFmpeg Android transcoder (com.leixiaohua1020.sffmpegandroidtranscoder), a native
 * library that cannot be had here: written from this project's callers. It cannot transcode: every
 * command fails with a non-zero code, which the callers handle by using the original video.
 */
package com.leixiaohua1020.sffmpegandroidtranscoder;

import android.content.Context;

import java.io.File;

/** Paths of the files the transcoder writes. */
public class FileUtils {

    /** A new file path for encoder output, in the app's files directory. */
    public static String newOutgoingFilePath(Context context) {
        File dir = new File(context.getFilesDir(), "encoded");
        dir.mkdirs();
        return new File(dir, "video_" + System.currentTimeMillis() + ".h264").getAbsolutePath();
    }
}
