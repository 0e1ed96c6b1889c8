package cn.braterio.app.common.animtor.itemanimtor;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 A ViewHolder that requires implementation of {@link #animateAddImpl(ViewPropertyAnimatorListener)}
 and {@link #animateRemoveImpl(ViewPropertyAnimatorListener)} in order to customize add and remove
 animations.
 */
public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses supply their own add and remove animations; the animator calls the pre hooks
     * first to set the starting state.
     */
    public AnimateViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The listener must be attached to the started animation so the animator learns when it ends.
     */
    public abstract void animateAddImpl(final ViewPropertyAnimatorListener listener);

    public abstract void animateRemoveImpl(final ViewPropertyAnimatorListener listener);

    /**
     * Optional hooks; they do nothing unless overridden.
     */
    public void preAnimateAddImpl() {}

    public void preAnimateRemoveImpl() {}

}
