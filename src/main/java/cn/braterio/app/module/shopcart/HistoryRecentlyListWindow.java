/*
 * Side popup that lists recently viewed products stored in the local database. The constructor
 * inflates the layout and wires a multi-type adapter over a list the window owns. show loads the
 * history newest-first by viewTime on a background task, dims the host activity and opens at the
 * left edge, and the dismiss listener undoes the dimming. Tapping an item opens its URL and
 * dismisses. The clear button empties the list at once, deletes all stored rows in the background
 * and dismisses. The context must be an Activity, since it is cast to reach window attributes.
 */
package cn.braterio.app.module.shopcart;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.MultiTypeAdapter;
import cn.braterio.app.common.util.ScreenUtils;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.baseframe.FTDB;

import com.litesuits.android.async.SimpleTask;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecentlyListWindow extends PopupWindow implements HistoryProductBinder.ItemActionListener {
    @Bind(R.id.rvList)
    XRecyclerView rvList;
    @Bind(R.id.btn_clearHitory)
    FTTextView btnClearHitory;
    @Bind(R.id.emptyView)
    FTUINormalEmptyView emptyView;
    private final Context context;
    /**
     * The adapter holds this same list, so refreshes change it in place and then notify, instead
     * of passing a new list.
     */
    private final List<HistoryProductBean>  lists=new ArrayList<HistoryProductBean>();
    private final MultiTypeAdapter  adapter=new MultiTypeAdapter();
    public HistoryRecentlyListWindow(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_shopcart_history, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer division runs before the multiply: a 1080-pixel screen gives 1080/3*2 = 720
        // pixels.
        setWidth(ScreenUtils.getScreenWidth(context)/3*2);// 菜单窗口宽度
        setAnimationStyle(R.anim.slide_in_from_left);//动画

        // Registers the row binder with this window as its click listener, so item taps arrive in
        // clickItem.
        adapter.register(HistoryProductBean.class,new HistoryProductBinder().setItemActionListener(this));
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvList.setHasFixedSize(true);
        adapter.setItems(lists);
        rvList.setAdapter(adapter);
        // Paging and pull-to-refresh are turned off because refreshData loads the whole history in
        // one query.
        rvList.setNoMore(true);
        rvList.setLoadingMoreEnabled(false);
        rvList.setPullRefreshEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 消除Dismiss时背景变暗
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                // Restores full opacity after show set it to 0.3, so every dismiss path, including
                // an outside touch, undims the activity.
                WindowManager.LayoutParams lp = ((Activity) context)
                        .getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });


        btnClearHitory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list empties on screen right away, before the background delete of every
                // stored history row has finished.
                lists.clear();
                adapter.notifyDataSetChanged();
                new SimpleTask<Integer>() {
                    @Override
                    protected Integer doInBackground() {
                        return FTDB.create(context.getApplicationContext()).deleteAll(HistoryProductBean.class);
                    }
                }.execute();
                dismiss();
            }
        });

    }


    /**
     * 刷新浏览历史数据
     */
    public void refreshData() {
        new SimpleTask<List<HistoryProductBean> >() {
            @Override
            protected List<HistoryProductBean>  doInBackground() {
                // Rows come back sorted by viewTime in descending order, so the most recently
                // viewed product comes first.
                return FTDB.create(context.getApplicationContext()).findAllAndDesOrderBy(HistoryProductBean.class,"viewTime");
            }

            @Override
            protected void onPostExecute(List<HistoryProductBean> result) {
                super.onPostExecute(result);
                if (adapter != null) {
                    // The contents are replaced in place so the adapter keeps the same list, and
                    // result must be non-null because addAll on a null collection throws.
                    lists.clear();
                    lists.addAll(result);
                    adapter.notifyDataSetChanged();
                    rvList.setNoMore(true);
                }
            }

        }.execute();
    }

    public void show(View parent) {
        // The load is asynchronous, so the window opens first with its previous contents and
        // updates when the query returns.
        refreshData();
        WindowManager.LayoutParams lp = ((Activity) context)
                .getWindow().getAttributes();
        // Dims the host activity to 30% opacity while the popup is shown.
        lp.alpha = 0.3f;
        ((Activity) context).getWindow().setAttributes(lp);
        showAtLocation(parent, Gravity.LEFT, 0, 0);

    }

    @Override
    public void clickItem(HistoryProductBean model) {
        // Opens the product's URL with its name as the title, then closes the window.
        IntentUtils.openWebView(context,model.getProductUrl(),model.getProductName(),null);
        dismiss();
    }
}
