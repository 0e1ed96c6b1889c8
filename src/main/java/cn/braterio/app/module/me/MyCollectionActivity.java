/*
 * Lists the user's saved strategy entries. On creation it fills the list from the local database
 * and puts the list into its refreshing state. The network callback replaces the list, stamps each
 * entry's distance from the current location, and rewrites the local table in the background. A
 * long press asks for confirmation, sends a behavior message, and removes the matching entry only
 * on success. The adapter and every callback share the single collectionlist instance, which is
 * only cleared and refilled, never replaced.
 */
package cn.braterio.app.module.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.DistanceUtils;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.FTLatLng;
import cn.braterio.app.model.Strategy;
import cn.braterio.app.model.message.BehaviorMessage;
import cn.braterio.app.model.message.CollectionMessage;
import cn.braterio.app.model.result.BehaviorResult;
import cn.braterio.app.model.result.CollectionResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity
        implements XRecyclerView.LoadingListener, CollectionItemDelegate.ItemActionListener {
    public static final String TAG = "MyCollectionActivity";
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.collection_ryv)
    XRecyclerView collectionRyv;
    @Bind(R.id.emptyView)
    FTUINormalEmptyView emptyView;

    /**
     * Built once in initView around collectionlist; each change to that list is followed by
     * notifyDataSetChanged.
     */
    private BaseDelegateListAdapter adapter;
    private final List<BaseModelInterface> collectionlist = new ArrayList<>();
    private int productType = 0, orderType = 0;
    private CollectionItemDelegate collectionDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(this);
        initView();
        // Enters the refreshing state only after initView has set the loading listener and the
        // adapter.
        collectionRyv.setRefreshing(true);
    }

    private void initView() {
        setTopViewByTopPadding(header);
        /**
         * 设置emptyView
         */
        collectionRyv.setEmptyView(emptyView);
        //设置显示的样式
        collectionRyv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        collectionRyv.setLayoutManager(layoutManager);
        collectionRyv.setItemAnimator(new DefaultItemAnimator());

        // Cached entries from the local table fill the screen while the network request is
        // pending. Clearing first keeps a repeated call from duplicating rows.
        collectionlist.clear();
        List<Strategy> strategies = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findAll(Strategy.class);
        if (ArrayUtil.isNotEmty(strategies)) {
            collectionlist.addAll(strategies);
        }

        // The adapter and its single delegate are created once; the delegate reports clicks and
        // long presses back to this activity.
        if (adapter == null) {
            List<AdapterDelegate> delegates = new ArrayList<>();
            collectionDelegate = new CollectionItemDelegate(1);
            collectionDelegate.setItemActionListener(this);
            delegates.add(collectionDelegate);
            adapter = new BaseDelegateListAdapter(collectionlist, delegates);
        }

        collectionRyv.setLoadingListener(this);
        collectionRyv.setPullRefreshEnabled(true);
        // Only pull-to-refresh is on, so onLoadMore is left empty.
        collectionRyv.setLoadingMoreEnabled(false);
        collectionRyv.setAdapter(adapter);
    }

    public void refreshList() {
        // Queues the collection request; CollectionRequestListener receives the result and
        // replaces the list contents.
        FTNet.PostToTagQueue(new MessageRequest(new CollectionMessage(), new CollectionRequestListener()));
    }

    @OnClick(R.id.btn_back)
    public void clickBackBtn() {
        finish();
    }

    @OnClick(R.id.emptyView)
    public void onClickEmptyView() {
        // Tapping the empty view retries by putting the list back into its refreshing state.
        collectionRyv.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void clickItem(Strategy bean) {
        if (bean == null) {
            return;
        }
        // Opens the entry's url in a web view, passing its title along.
        IntentUtils.openWebView(this, bean.getUrl(), bean.getTitle(), null);
    }

    @Override
    public void longClickItem(final Strategy bean) {
        if (bean == null) {
            return;
        }

        new AlertDialog.Builder(this,R.style.FTBaseDialog)
                .setMessage("取消收藏？")
                .setCancelable(true)
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {

                    }
                })
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,int i) {
                        // The message carries the pressed entry's content id. The list changes
                        // only after the success callback, so a failed request leaves it as it
                        // was.
                        BehaviorMessage message = new BehaviorMessage(8, bean.getContentId(), 1);
                        FTNet.PostToTagQueue(new MessageRequest(message, new BaseListener<BehaviorResult>() {
                            @Override
                            public void success(BehaviorResult result) {

                                if (adapter == null) {
                                    return;
                                }

                                for (BaseModelInterface BaseModel : collectionlist) {
                                    if (!(BaseModel instanceof Strategy)) {
                                        continue;
                                    }
                                    Strategy collectionBean = (Strategy) BaseModel;

                                    // Entries are matched by content id rather than by reference,
                                    // so a copy reloaded from the network still matches. The
                                    // method returns right after remove, because continuing the
                                    // for-each loop after changing the list would make its
                                    // iterator fail.
                                    if (collectionBean.getContentId() != bean.getContentId()) {
                                        continue;
                                    }

                                    collectionlist.remove(BaseModel);

                                    adapter.notifyDataSetChanged();

                                    ToastShow.showMsg("取消收藏成功");
                                    return;
                                }

                            }

                            @Override
                            public void failure(ProcessResult result) {
                                super.failure(result);
                            }
                        }));
                    }
                })
                .create().show();


    }

    /**
     * Handles the collection response. finish stops the refresh and load-more indicators and marks
     * that no more pages follow.
     */
    private class CollectionRequestListener extends BaseListener<CollectionResult> {
        @Override
        public void success(CollectionResult result) {
            // A null result leaves the current list in place.
            if (result == null) {
                return;
            }
            collectionlist.clear();
            if (ArrayUtil.isNotEmty(result.getList())) {
                collectionlist.addAll(result.getList());
            }

            // Without a known location, both coordinates fall back to 0 and distances are measured
            // from that point.
            FTLatLng ftlat = AppContext.getInstance().getLatLng();

            double lon = ftlat == null ? 0 : AppContext.getInstance().getLatLng().getLongitude();
            double lat = AppContext.getInstance().getLatLng() == null ? 0 : AppContext.getInstance().getLatLng().getLatitude();
            for (BaseModelInterface BaseModel : collectionlist) {
                if (!(BaseModel instanceof Strategy)) {
                    continue;
                }
                Strategy collectionBean = (Strategy) BaseModel;
                collectionBean.setDistance(DistanceUtils.GetDistance(lon, lat, collectionBean.getLongitude(), collectionBean.getLatitude()));
            }

            // Empties the table and rewrites it from collectionlist on a background task, so
            // initView's cached read matches the last network result.
            new SimpleTask<Long>() {
                @Override
                protected Long doInBackground() {
                    FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).deleteAll(Strategy.class);
                    FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).saveAll(collectionlist);
                    return null;
                }
            }.execute();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void finish() {
            collectionRyv.refreshComplete();
            collectionRyv.loadMoreComplete();
            collectionRyv.setNoMore(true);
        }
    }
}
