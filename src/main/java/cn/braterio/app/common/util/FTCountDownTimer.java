/*
 * Wraps a platform CountDownTimer and forwards its tick and finish callbacks to abstract methods,
 * so subclasses implement one set of hooks. The constructor builds the inner timer and then calls
 * init(). start() calls onStart() before the countdown begins.
 */
package cn.braterio.app.common.util;

import android.os.CountDownTimer;

/**
 * A CountDownTimer with two more hooks: init() sets the idle state when the timer is made, and
 * onStart() runs on each start(). cancel() stops it without onFinish().
 */
public abstract class FTCountDownTimer {

    private final CountDownTimer timer;

    public FTCountDownTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                FTCountDownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                FTCountDownTimer.this.onFinish();
            }
        };
        // This runs before the subclass constructor body, so subclass fields still hold their
        // default values inside init().
        init();
    }

    public final void start() {
        // onStart runs first so that anything it sets up is in place before the first onTick; each
        // start counts the full duration again.
        onStart();
        timer.start();
    }

    public final void cancel() {
        // Stops future ticks without calling onFinish.
        timer.cancel();
    }

    public abstract void init();

    public abstract void onStart();

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
