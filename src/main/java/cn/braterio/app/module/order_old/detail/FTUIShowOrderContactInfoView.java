/*
 * Shows contact and passport entries in a list inside a full-screen popup shown below a given
 * view. initView sets up a recycler whose adapter holds the view's own items list, so setItems
 * only changes that list and notifies the adapter. show dims the activity window, creates the
 * popup on its first call and reuses it afterwards; on dismissal the window's alpha returns to 1.
 * A tap on the view's background or on the close button dismisses the popup.
 */
package cn.braterio.app.module.order_old.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.ArrayList;
import java.util.List;

public class FTUIShowOrderContactInfoView extends RelativeLayout {

    public void initView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        inflate(context, R.layout.old_ftui_order_contact_info_showview, this);

        // -1 and -2 are the platform values for MATCH_PARENT and WRAP_CONTENT.
        setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
        ButterKnife.bind(this);

        ryList.setHasFixedSize(true);
        ryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // The list must exist before the adapter takes it, and it is only mutated later, never
        // replaced, so the adapter always sees the current entries.
        items = new ArrayList<>();

        //设置联系人和护照信息的代理
        List<AdapterDelegate> delegates = new ArrayList<>();
        delegates.add(new ShowViewContactInfoItemDelegate(1));
        delegates.add(new ShowViewPassportInfoItemDelegate(2));

        adapter = new BaseDelegateListAdapter(items,delegates);

        ryList.setAdapter(adapter);
        ryList.setPullRefreshEnabled(false);
        ryList.setLoadingMoreEnabled(false);

        // Fires for taps that no child consumes, so a tap outside the list dismisses the popup if
        // it has been created.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                if (contactWindow != null)
                {
                    contactWindow.dismiss();
                }
            }
        });

    }

    public FTUIShowOrderContactInfoView(Context context) {
        super(context);

        initView(context, null, 0);
    }

    public FTUIShowOrderContactInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs, 0);
    }

    public FTUIShowOrderContactInfoView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs, defStyle);
    }

    @Bind(R.id.showview_rv)
    XRecyclerView ryList;

    @Bind(R.id.closeBtn)
    FTImageView closeBtn;

    private List<BaseModelInterface> items;

    private BaseDelegateListAdapter adapter;
    private PopupWindow contactWindow;

    /**
     * A null or empty argument clears the shown entries. Otherwise the entries are copied into the
     * view's own list, so later changes to the caller's list stay hidden until the next call.
     */
    public FTUIShowOrderContactInfoView setItems(List<BaseModelInterface> items)
    {

        if (ArrayUtil.isEmty(items))
        {
            if (this.items != null)
            {
                this.items.clear();
            }
        }
        else
        {
            this.items.clear();
            this.items.addAll(items);
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();

        return this;
    }

    @OnClick(R.id.closeBtn)
    public void onClick() {

        if (contactWindow != null)
        {
            contactWindow.dismiss();
        }
    }

    /**
     * Does nothing if either argument is null. The window is dimmed to alpha 0.3 before the popup
     * appears.
     */
    public void show(final Activity context, View aroundView)
    {
        if (context == null || aroundView == null)
            return;

        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        context.getWindow().setAttributes(lp);

        // The popup and its dismiss listener are created only on the first call; later calls reuse
        // the same window.
        if (contactWindow == null)
        {
            contactWindow = new PopupWindow(this,-1,-1);
            contactWindow.setFocusable(true);
            contactWindow.setOutsideTouchable(true);
            contactWindow.setAnimationStyle(R.style.anim_from_bottom);
            ColorDrawable dw = new ColorDrawable(0x01000000);
            // A background drawable is set so the popup, being outside-touchable, can be dismissed
            // by touches outside its content.
            contactWindow.setBackgroundDrawable(dw);

            contactWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                    lp.alpha = 1f;
                    context.getWindow().setAttributes(lp);
                }
            });
        }

        // The popup is full-screen in both directions and anchored below aroundView.
        contactWindow.showAsDropDown(aroundView);
    }
}
