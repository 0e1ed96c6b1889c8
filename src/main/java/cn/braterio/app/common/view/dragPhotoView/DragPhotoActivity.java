/*
 * Builds a black FrameLayout holding a full-size PhotoView, reads the source rectangle and starts
 * the image load. On the first pre-draw pass it shrinks the photo onto that rectangle and animates
 * it back to full size while the background fades in. close runs the reverse animation and then
 * finishes with no window transition. dispatchTouchEvent sees every touch before the PhotoView
 * does, and it shares the dragging and finishing flags with close so that a drag and a close never
 * run together.
 */
package cn.braterio.app.common.view.dragPhotoView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows one image full screen on black, zoomable (served PhotoView). It grows out of the source
 * view's rectangle (extras "left", "top", "width", "height" in screen pixels) and shrinks back
 * into it when closed by a tap, Back, or a vertical drag of more than a sixth of the screen; a
 * shorter drag springs back. Extra "imgUrl" is the image's URL.
 */
public class DragPhotoActivity extends Activity {

    /**
     * Length in milliseconds of the open, close and spring-back animations.
     */
    private static final int ANIM_TIME = 250;

    private FrameLayout root;
    private PhotoView photoView;
    /**
     * Its alpha carries the whole fade, from 0 (see-through) to 255 (full black). The open
     * animation, the close animation and dragging all write it.
     */
    private final ColorDrawable background = new ColorDrawable(Color.BLACK);
    private int srcLeft, srcTop, srcWidth, srcHeight;
    /**
     * Raw screen Y of the last ACTION_DOWN; the drag distance is measured from it.
     */
    private float downY;
    /**
     * True from the move that passes the touch slop until the finger lifts or the gesture is
     * cancelled. While it is true, the PhotoView gets no further events.
     */
    private boolean dragging;
    /**
     * Set once by close; later taps, Back presses and drags then cannot start a second close
     * animation.
     */
    private boolean finishing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new FrameLayout(this);
        root.setBackground(background);
        photoView = new PhotoView(this);
        root.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // A missing extra reads as 0, which toSourceRect and close treat as having no source
        // rectangle. The photo then stays full size and only the background fades.
        srcLeft = getIntent().getIntExtra("left", 0);
        srcTop = getIntent().getIntExtra("top", 0);
        srcWidth = getIntent().getIntExtra("width", 0);
        srcHeight = getIntent().getIntExtra("height", 0);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imgUrl"), photoView);
        photoView.setOnViewTapListener((view, x, y) -> close());

        root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so this runs once, just before the first frame. By
                // then root has its real size, which toSourceRect needs to compute the scale.
                root.getViewTreeObserver().removeOnPreDrawListener(this);
                background.setAlpha(0);
                // The animation starts from the source rectangle and returns scale to 1 and
                // translation to 0. Alpha follows the fraction, so it is 127 half way through.
                toSourceRect();
                photoView.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                        .setDuration(ANIM_TIME).setUpdateListener(a -> background.setAlpha((int) (255 * a.getAnimatedFraction())))
                        .start();
                return true;
            }
        });
    }

    /**
     * Puts the photo view over the source view's rectangle (or leaves it whole without one).
     */
    private void toSourceRect() {
        // With no source size, or before layout has given root a size, the view is left whole.
        // Scaling uses the view's centre as pivot by default, so the translation moves root's
        // centre onto the source's centre. Example: root 1080x1920 at (0,0) and source 200x200 at
        // (100,300) give scale 0.185 x 0.104 and translation 100+100-540 = -340, 300+100-960 =
        // -560.
        if (srcWidth <= 0 || srcHeight <= 0 || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        int[] own = new int[2];
        root.getLocationOnScreen(own);
        photoView.setScaleX(srcWidth / (float) root.getWidth());
        photoView.setScaleY(srcHeight / (float) root.getHeight());
        photoView.setTranslationX(srcLeft - own[0] + srcWidth / 2f - root.getWidth() / 2f);
        photoView.setTranslationY(srcTop - own[1] + srcHeight / 2f - root.getHeight() / 2f);
    }

    private void close() {
        if (finishing) {
            return;
        }
        finishing = true;
        // The fade starts from the current alpha, which a drag may already have lowered, so the
        // background does not jump back to black first.
        final int startAlpha = background.getAlpha();
        // Without a source rectangle the end state keeps scale 1 and the current vertical offset,
        // so the photo fades out where a drag left it.
        float scaleX = 1f, scaleY = 1f, tx = 0, ty = photoView.getTranslationY();
        if (srcWidth > 0 && srcHeight > 0 && root.getWidth() > 0 && root.getHeight() > 0) {
            int[] own = new int[2];
            root.getLocationOnScreen(own);
            scaleX = srcWidth / (float) root.getWidth();
            scaleY = srcHeight / (float) root.getHeight();
            tx = srcLeft - own[0] + srcWidth / 2f - root.getWidth() / 2f;
            ty = srcTop - own[1] + srcHeight / 2f - root.getHeight() / 2f;
        }
        photoView.animate().scaleX(scaleX).scaleY(scaleY).translationX(tx).translationY(ty)
                .setDuration(ANIM_TIME)
                .setUpdateListener(a -> background.setAlpha((int) (startAlpha * (1 - a.getAnimatedFraction()))))
                .withEndAction(() -> {
                    finish();
                    // Called straight after finish, this removes the system's closing animation,
                    // which would otherwise play on top of this one.
                    overridePendingTransition(0, 0);
                })
                .start();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a drag closes the photo only while it is not zoomed in
        if (finishing || photoView.getScale() > 1.01f || ev.getPointerCount() > 1) {
            // While zoomed in, multi-touch or closing, events go to the PhotoView. The exception
            // is a drag already under way: its events are swallowed, so the PhotoView, whose
            // gesture was cancelled, never sees the rest.
            return dragging || super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // Only vertical distance is compared with the system touch slop, so small jitters
                // and horizontal moves still reach the PhotoView.
                if (!dragging && Math.abs(dy) > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    dragging = true;
                    // the photo view's own gesture ends here
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    // The copy from MotionEvent.obtain is recycled once it has been dispatched.
                    cancel.recycle();
                }
                if (dragging) {
                    photoView.setTranslationY(dy);
                    // The background fades over the full root height: a 480 px drag on a 1920 px
                    // root gives fraction 0.25 and alpha 191. Math.max avoids dividing by zero
                    // when root has no height yet.
                    float fraction = Math.min(1f, Math.abs(dy) / Math.max(1, root.getHeight()));
                    background.setAlpha((int) (255 * (1 - fraction)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The threshold is a sixth of root's height, 320 px on a 1920 px root.
                    // ACTION_CANCEL ends a drag the same way a lift does.
                    if (Math.abs(ev.getRawY() - downY) > root.getHeight() / 6f) {
                        close();
                    } else {
                        background.setAlpha(255);
                        // Alpha snaps back to full at once. Clearing the update listener stops one
                        // left by an earlier animation from rewriting the alpha during the
                        // spring-back.
                        photoView.animate().translationY(0).setDuration(ANIM_TIME).setUpdateListener(null).start();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
