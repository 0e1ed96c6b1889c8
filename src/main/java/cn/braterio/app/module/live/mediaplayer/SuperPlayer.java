package cn.braterio.app.module.live.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.common.utils.StringUtils;

import okhttp3.HttpUrl;

/**
 * Video player view over Android's VideoView (MediaPlayer): a title and share bar on top, play and
 * fullscreen buttons below, a tap shows or hides them. Turning the device to landscape, or the
 * fullscreen button, makes it fill the screen; Back leaves fullscreen first. With gestures on, a
 * horizontal drag seeks (not for a live stream), a vertical drag on the right half sets the volume
 * and on the left half the screen brightness.
 */
public class SuperPlayer extends FrameLayout {

    public static final String SCALETYPE_FITPARENT = "fitParent";

    private static final int GESTURE_NONE = 0, GESTURE_SEEK = 1, GESTURE_VOLUME = 2, GESTURE_BRIGHTNESS = 3;

    private final VideoView videoView;
    private final View topBar;
    private final View bottomBar;
    private final TextView titleView;
    private final TextView playBtn;
    private final TextView fullScreenBtn;
    private final GestureDetector gestureDetector;

    private OnOtherActionListener onOtherActionListener;
    private OnCompleteListener onCompleteListener;
    private boolean live;
    private boolean supportGesture;
    private boolean fullScreen;
    private boolean pausedByLifecycle;
    private int portraitHeight;

    private int gesture = GESTURE_NONE;
    private int startPosition;
    private int seekTarget;
    private int startVolume;
    private float startBrightness;

    public interface OnOtherActionListener {
        void share();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public SuperPlayer(Context context) {
        this(context, null);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        inflate(context, R.layout.view_super_player, this);
        videoView = (VideoView) findViewById(R.id.player_video);
        topBar = findViewById(R.id.player_top);
        bottomBar = findViewById(R.id.player_bottom);
        titleView = (TextView) findViewById(R.id.player_title);
        playBtn = (TextView) findViewById(R.id.player_play);
        fullScreenBtn = (TextView) findViewById(R.id.player_fullscreen);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playBtn.setText(R.string.player_play);
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
            }
        });
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playBtn.setText(R.string.player_play);
                } else {
                    videoView.start();
                    playBtn.setText(R.string.player_pause);
                }
            }
        });
        fullScreenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(!fullScreen);
            }
        });
        findViewById(R.id.player_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOtherActionListener != null) {
                    onOtherActionListener.share();
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                gesture = GESTURE_NONE;
                startPosition = videoView.getCurrentPosition();
                startVolume = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
                Activity activity = getActivity();
                startBrightness = activity == null ? 0.5f : activity.getWindow().getAttributes().screenBrightness;
                if (startBrightness < 0) {
                    startBrightness = 0.5f;
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                showControl(topBar.getVisibility() != VISIBLE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!supportGesture || e1 == null || getWidth() == 0 || getHeight() == 0) {
                    return false;
                }
                float dx = e2.getX() - e1.getX(), dy = e1.getY() - e2.getY();
                if (gesture == GESTURE_NONE) {
                    gesture = Math.abs(dx) > Math.abs(dy) ? (live ? GESTURE_NONE : GESTURE_SEEK)
                            : e1.getX() > getWidth() / 2f ? GESTURE_VOLUME : GESTURE_BRIGHTNESS;
                }
                if (gesture == GESTURE_SEEK) {
                    // a drag over the whole width moves up to 100 s
                    int span = Math.min(videoView.getDuration(), 100000);
                    seekTarget = Math.max(0, startPosition + (int) (dx / getWidth() * span));
                } else if (gesture == GESTURE_VOLUME) {
                    int max = audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, startVolume + Math.round(dy / getHeight() * max)));
                    audio().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                } else if (gesture == GESTURE_BRIGHTNESS && getActivity() != null) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.screenBrightness = Math.max(0.01f, Math.min(1f, startBrightness + dy / getHeight()));
                    getActivity().getWindow().setAttributes(lp);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && gesture == GESTURE_SEEK) {
            videoView.seekTo(seekTarget);
            gesture = GESTURE_NONE;
        }
        return handled || super.onTouchEvent(event);
    }

    public void play(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // videos of the placeholder hosts (*.example) come from the backend, as the app's images do
        HttpUrl http = HttpUrl.parse(url);
        if (http != null && http.host().endsWith(".example")) {
            url = AppContext.toBackend(http).toString();
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playBtn.setText(R.string.player_pause);
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** Only "fitParent" is known: the picture keeps its aspect ratio, centred in the view. */
    public void setScaleType(String scaleType) {
        LayoutParams lp = (LayoutParams) videoView.getLayoutParams();
        lp.gravity = SCALETYPE_FITPARENT.equals(scaleType) ? Gravity.CENTER : Gravity.TOP | Gravity.START;
        videoView.setLayoutParams(lp);
    }

    public void setTitle(String title) {
        titleView.setText(StringUtils.replaceNull(title));
    }

    public void setSupportGesture(boolean supportGesture) {
        this.supportGesture = supportGesture;
    }

    public void setOnOtherActionListener(OnOtherActionListener onOtherActionListener) {
        this.onOtherActionListener = onOtherActionListener;
    }

    public void onComplete(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void showControl(boolean show) {
        topBar.setVisibility(show ? VISIBLE : GONE);
        bottomBar.setVisibility(show ? VISIBLE : GONE);
    }

    /** The playing position in milliseconds. */
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            videoView.start();
        }
    }

    public void onPause() {
        if (videoView.isPlaying()) {
            pausedByLifecycle = true;
            videoView.pause();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /** Leaves fullscreen and returns true, or returns false when not in fullscreen. */
    public boolean onBackPressed() {
        if (!fullScreen) {
            return false;
        }
        setFullScreen(false);
        return true;
    }

    /** Landscape fills the screen, portrait goes back to the view's own height. */
    public void onConfigurationChanged(Configuration newConfig) {
        layoutFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void setFullScreen(boolean full) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        layoutFullScreen(full);
    }

    private void layoutFullScreen(boolean full) {
        if (full == fullScreen) {
            return;
        }
        fullScreen = full;
        Activity activity = getActivity();
        if (activity != null) {
            if (full) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            if (full) {
                portraitHeight = lp.height;
            }
            lp.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : portraitHeight;
            setLayoutParams(lp);
        }
        fullScreenBtn.setText(full ? R.string.player_exit_fullscreen : R.string.player_fullscreen);
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
