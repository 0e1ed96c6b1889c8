/*
 * Resets a view to an untransformed state: full opacity, unit scale, zero translation and
 * rotation, pivot at its measured centre, and no interpolator on its compat animator.
 */
package cn.braterio.app.common.animtor.itemanimtor;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class AnimViewHelper {

    public static void clear(View view) {
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setScaleY(view, 1f);
        ViewCompat.setScaleX(view, 1f);
        ViewCompat.setTranslationY(view, 0f);
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setRotation(view, 0f);
        ViewCompat.setRotationY(view, 0f);
        ViewCompat.setRotationX(view, 0f);
        // Integer division, so a height of 101 puts the pivot at 50; an unmeasured view gets 0,
        // its top-left corner.
        view.setPivotY(view.getMeasuredHeight()/2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth()/2);
        ViewCompat.animate(view).setInterpolator(null);
    }
}
