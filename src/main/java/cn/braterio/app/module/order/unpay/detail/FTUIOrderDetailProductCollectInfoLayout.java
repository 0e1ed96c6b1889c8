/*
 * Clickable row in an order detail that shows a label and a completed / not-completed state for
 * collected information. setStatus switches the background, status text, arrow icon and text
 * colour between the two states. The view is registered on the default EventBus only while it is
 * attached, and changeStatus updates the state when a CollectInfoFinishEvent for the same itemId
 * arrives. Every constructor inflates and binds the children, so callers set itemId and text after
 * construction.
 */
package cn.braterio.app.module.order.unpay.detail;

import android.content.Context;
import android.graphics.Color;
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

/**
 * @Project BrateRio
 * @Description 搜集信息的框，显示类似 填写联系人信息    已完善 / 未完善
 */
public class FTUIOrderDetailProductCollectInfoLayout extends RelativeLayout {
//辅助信息按钮1：包括 辅助说明文字 ，完善状态icon，辅助背景色（白色、红色），订单的itemid
    /**
     * 辅助说明文字
     */
    @Bind(R.id.collect_title)
    FTTextView collectTitle;

    /**
     * 完善状态icon等文字
     */
    @Bind(R.id.collect_status)
    FTTextView collectStatus;

    /**
     * 订单的itemid
     */
    private long itemId;
    /**
     * true selects the red not-completed look. It changes only through setStatus, which also
     * repaints the view.
     */
    private boolean needCompleteInfo = false;

    public FTUIOrderDetailProductCollectInfoLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUIOrderDetailProductCollectInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUIOrderDetailProductCollectInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * The layout must be inflated before ButterKnife.bind, because binding looks up the inflated
     * children. changeStatus receives CollectInfoFinishEvent while this view is attached to a
     * window.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.old_ftui_orderdetail_product_collectinfo_layout, this);
        ButterKnife.bind(this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when a subscriber that is already registered registers again, and this
        // check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that has left the window.
        // isRegistered skips the call for a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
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
        collectTitle.setText(text == null ? "" : text);
        return this;
    }

    public boolean getStatus() {
        return needCompleteInfo;
    }

    public FTUIOrderDetailProductCollectInfoLayout setStatus(boolean needCompleteInfo) {
        this.needCompleteInfo = needCompleteInfo;
        // true gives the red selector background, 未完善, the caution arrow and red status text.
        // false restores the white background, 已完善, the normal arrow and colour ft_base_color_58.
        if (needCompleteInfo) {
            setBackgroundResource(R.drawable.slc_order_collect_layout_bg_red);
            collectStatus.setText("未完善");
            collectTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_go_caution, 0);
            collectStatus.setTextColor(Color.parseColor("#ef232a"));
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            collectStatus.setText("已完善");
            collectTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_go_normal, 0);
            collectStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.ft_base_color_58));
        }
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStatus(CollectInfoFinishEvent event) {
        // Events for other items are ignored. itemId is 0 until setItemId is called, so before
        // that only an event carrying item id 0 matches.
        if (event != null && event.getItemId() == itemId ) {
            // A done event shows the completed state, and any other event shows the not-completed
            // state.
            if (event.isDone()) {
                setStatus(false);
            } else {
                setStatus(true);
            }
        }
    }
}
