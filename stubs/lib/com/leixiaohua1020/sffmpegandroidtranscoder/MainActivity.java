/*
 * Stand-in for the FFmpeg Android transcoder (com.leixiaohua1020.sffmpegandroidtranscoder), a native
 * library that cannot be had here: written from this project's callers. It cannot transcode: every
 * command fails with a non-zero code, which the callers handle by using the original video.
 */
package com.leixiaohua1020.sffmpegandroidtranscoder;

import android.util.Log;

import java.util.Arrays;

/** Runs an ffmpeg command line. */
public class MainActivity {
    /** The code of a command that could not run. */
    public static final int FAILED = 1;

    /** Returns 0 when the command succeeded; here never. */
    public int runFFmpegCmd(int argc, String[] argv) {
        Log.w("ffmpeg", "no transcoder in this build, not run: " + Arrays.toString(argv));
        return FAILED;
    }
}
