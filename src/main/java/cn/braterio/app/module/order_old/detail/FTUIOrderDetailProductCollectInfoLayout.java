/*
 * A row for one order item with a title and a badge showing whether the item's collected
 * information is complete. setItemId keys the row, and setStatus switches between the two looks.
 * While attached, the row listens for CollectInfoFinishEvent and restyles itself when the event's
 * item id equals its own. setItemId must therefore be set before such events are meant to reach
 * it.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.events.CollectInfoFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FTUIOrderDetailProductCollectInfoLayout extends RelativeLayout {
    @Bind(R.id.collect_title)
    FTTextView collectTitle;
    @Bind(R.id.collect_status)
    FTTextView collectStatus;
    /**
     * Defaults to 0, so before setItemId is called an event for item 0 also matches this row.
     */
    private long itemId;
    private boolean needCompleteInfo;

    public FTUIOrderDetailProductCollectInfoLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUIOrderDetailProductCollectInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUIOrderDetailProductCollectInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context cntext, AttributeSet attrs, int defStyle) {
        inflate(cntext, R.layout.old_ftui_orderdetail_product_collectinfo_layout, this);
        ButterKnife.bind(this);
        // Each instance is on the default EventBus while it is attached to a window.
        setBackgroundColor(ContextCompat.getColor(cntext, R.color.white));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects registering the same object twice, so the check guards against repeated
        // attach calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a row that is off screen, and lets
        // the bus drop its reference to the row.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public long getItemId() {
        return itemId;
    }

    public FTUIOrderDetailProductCollectInfoLayout setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    public FTUIOrderDetailProductCollectInfoLayout setText(String text) {
        // A null title is shown as an empty string.
        collectTitle.setText(text == null ? "" : text);
        return this;
    }

    public boolean getStatus() {
        return this.needCompleteInfo;
    }

    public FTUIOrderDetailProductCollectInfoLayout setStatus(boolean status) {
        this.needCompleteInfo = status;
        // true means information is still needed: a light green row, a dark title and a white
        // label on a red oval badge.
        if(status){
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ft_base_color_bg_lightgreen));
            collectStatus.setText("未完善");
            collectTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            collectStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            collectStatus.setBackgroundResource(R.drawable.slc_btn_ovel_bg_red);
        }else{
            // false means complete. Setting the badge background to a plain color replaces the red
            // drawable left by the true branch, so the badge can switch back and forth.
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            collectStatus.setText("已完善");
            collectTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.ft_base_color_58));
            collectStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.ft_base_color_58));
            collectStatus.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        return this;
    }
    /**
     * Delivered on the main thread, so the handler can change views directly. Null events and
     * events for other item ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStatus(CollectInfoFinishEvent event){
        if(event == null ||  event.getItemId() != this.itemId)
            return;

        // isDone true maps to setStatus(false) and anything else to setStatus(true), because
        // status here means information still needs completing.
        if(event.isDone()){
            setStatus(false);
        }else{
            setStatus(true);
        }
    }
}
