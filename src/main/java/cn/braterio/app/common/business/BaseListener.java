/*
 * Base callback for MessageRequest results typed to a ProcessResult subclass. Here start, finish
 * and failure do nothing and are there to be overridden, while error shows the network_err string
 * through ToastShow.
 */
package cn.braterio.app.common.business;

import android.content.Context;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.baseframe.model.ProcessResult;

import com.android.volley.toolbox.MessageRequest;

public abstract class BaseListener<T extends ProcessResult> extends MessageRequest.Listener<T> {
    protected Context mContext;

    public BaseListener(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * Leaves mContext null; no code here reads it, but subclasses that use it need the other
     * constructor.
     */
    public BaseListener() {
        super();
    }


    @Override
    public void start() {
    }

    @Override
    public void finish() {
    }

    @Override
    public void error(String err) {
        // The err text is ignored, so every error reaching this method shows the same message.
        ToastShow.showMsg(R.string.network_err);
    }

    @Override
    public void failure(ProcessResult processResult) {
    }
}
