/* Stand-in for EaseUI, the Easemob chat SDK's UI kit (see com.easemob.chat.EMChatManager), written from this project's callers. */
package com.easemob.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;

/**
 * One row of a chat list: a subclass inflates its layout into the row and finds its views when the
 * row is made, fills them in setUpView, and hears taps on the row in onBubbleClick.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected final LayoutInflater inflater;
    protected final Activity activity;
    protected EMMessage message;
    protected int position;

    /**
     * The adapter argument is ignored in this stub, unlike EaseUI's row, which keeps it to refresh
     * the list.
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflatView();
        onFindViewById();
        // A tap anywhere on the row reaches onBubbleClick in this stub, unlike EaseUI, which
        // listens only on the bubble view.
        setOnClickListener(v -> onBubbleClick());
    }

    /** Shows message, which is the row's item at position. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    /** Hook for later changes of a shown message; this stand-in sends none. */
    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
