/*
 * Shows the user's customization requests in a pull-to-refresh list and lets them delete one.
 * onRefresh fetches the first page, possibly from cache first, and replaces the contents of the
 * shared mades list that the adapter reads. It shows the list or emptyView depending on whether
 * data came back. Long-pressing a row, forwarded from MyLightMadeItemDelegate, asks for
 * confirmation, posts a delete, and on success removes the matching entry locally. The header view
 * and openLightMade both start TalentServiceGuideActivity and leave this screen; onDestroy cancels
 * outstanding requests and unbinds views.
 */
package cn.braterio.app.module.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.MyLightMadeBean;
import cn.braterio.app.model.result.MyLightMadeListResult;
import cn.braterio.app.module.lightmade.TalentServiceGuideActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyLightmadeActivity extends BaseActivity implements XRecyclerView.LoadingListener, MyLightMadeItemDelegate.ItemActionListener {
    private static final String TAG = "MyLightmade";
    @Bind(R.id.emptyView) LinearLayout emptyView;
    @Bind(R.id.ryList) XRecyclerView ryList;
    View headerView;
    private BaseDelegateListAdapter adapter;
    /**
     * The adapter is built on this same list object, so the list is only cleared and refilled,
     * never replaced. Each change is followed by notifyDataSetChanged.
     */
    private final List<BaseModelInterface> mades = new ArrayList<BaseModelInterface>();
    /**
     * Reset to 0 and pre-incremented in onRefresh, so each request asks for page 1. Load more is
     * off, so it never goes higher.
     */
    private int pageIndex = 0;
    private int pageSize = 120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylightmade);
        ButterKnife.bind(this);
        initView();
        // Puts the list into its refreshing state after initView has set the loading listener and
        // adapter. refreshComplete in onRefresh's callback ends that state.
        ryList.setRefreshing(true);
    }

    private void initView() {
        List<AdapterDelegate> delegates = new ArrayList<>();
        // View type 1 is the only delegate, and this activity receives its long presses.
        delegates.add(new MyLightMadeItemDelegate(1).setItemActionListener(this));
        adapter = new BaseDelegateListAdapter(mades, delegates);

        headerView = LayoutInflater.from(this).inflate(R.layout.adapter_lightmade_my_headerview, null);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLightMade();
            }
        });
        // Tapping the empty state retries the load.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        ryList.addHeaderView(headerView);
        ryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ryList.setHasFixedSize(true);
        // Only one page is fetched, so loading more is off and the list is marked as having no
        // more. onLoadMore stays empty.
        ryList.setLoadingMoreEnabled(false);
        ryList.setNoMore(true);
        ryList.setLoadingListener(this);
        ryList.setPullRefreshEnabled(true);
        ryList.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back, R.id.openLightMade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.openLightMade:
                toLightMade();
                break;
        }
    }

    private void toLightMade() {
        startActivity(new Intent(this, TalentServiceGuideActivity.class));
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels Volley posts tagged MyLightmade and OkGo requests tagged with this activity, so
        // their callbacks do not touch the views that unbind then nulls.
        FTNet.CancelPost(TAG);
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Drops a refresh still in flight, so two responses cannot overwrite each other's results.
        OkGo.getInstance().cancelTag(this);
        pageIndex = 0;

        HttpParams params = new HttpParams();
        // pageIndex goes from 0 to 1, so pageNo=1 and pageSize=120 are sent.
        params.put("pageNo", ++pageIndex);
        params.put("pageSize", pageSize);

        // With FIRST_CACHE_THEN_REQUEST, a cached reply, if any, arrives through onCacheSuccess
        // and the network reply through onSuccess. Both go through handleResult, so the fresh data
        // replaces the cached rows rather than adding to them.
        OkGo.get("http://m.travelhub.example/f/lightCustomization/list")
                .params(params)
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new FTBaseCallBack<MyLightMadeListResult>() {
                    @Override
                    public void onCacheSuccess(MyLightMadeListResult listResult, Call call) {
                        super.onCacheSuccess(listResult, call);
                        handleResult(listResult);
                    }

                    private void handleResult(MyLightMadeListResult lightMadeListResult) {
                        // A null result or empty data hides the list and shows emptyView, even if
                        // cached rows were shown just before.
                        if (null != lightMadeListResult && ArrayUtil.isNotEmty(lightMadeListResult.getData())) {
                            mades.clear();
                            if (ArrayUtil.isNotEmty(lightMadeListResult.getData())) {
                                mades.addAll(lightMadeListResult.getData());
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            ryList.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            ryList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(MyLightMadeListResult lightMadeListResult, Call call, Response response) {
                        handleResult(lightMadeListResult);
                    }

                    // onAfter runs once the request ends, whether it succeeded or not, so the
                    // refresh indicator stops either way.
                    @Override
                    public void onAfter(MyLightMadeListResult lightMadeListResult, Exception e) {
                        super.onAfter(lightMadeListResult, e);
                        ryList.refreshComplete();
                    }
                });

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void clickItem(MyLightMadeBean destInterestItemBean) {

    }

    @Override
    public void longClickItem(final MyLightMadeBean bean) {
        // A null bean has nothing to delete, so no dialog is shown.
        if (null == bean) {
            return;
        }
        new AlertDialog.Builder(this, R.style.FTBaseDialog).setMessage("删除此定制需求？")
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id goes in the path, and NO_CACHE sends the delete straight to the
                        // network.
                        OkGo.post("http://m.travelhub.example/f/lightCustomization/delete/" + bean.getLightMadeId())
                                .tag(this)
                                .cacheMode(CacheMode.NO_CACHE)
                                .execute(new FTBaseCallBack<FTBaseResult>() {
                                    @Override
                                    public void onSuccess(FTBaseResult result, Call call, Response response) {
                                        // Only a result carrying err with code 0 counts as
                                        // deleted. Anything else returns silently and leaves the
                                        // list unchanged.
                                        if (null == result || null == result.getErr() || result.getErr().getErrCode() != 0) {
                                            return;
                                        }
                                        // Removes the first entry with the same id. The break is
                                        // needed because the for-each iterator would throw on its
                                        // next step after the list was modified.
                                        for (BaseModelInterface baseModelInterface : mades) {
                                            if (baseModelInterface instanceof MyLightMadeBean) {
                                                MyLightMadeBean madeBean = (MyLightMadeBean) baseModelInterface;
                                                if (madeBean.getLightMadeId() == bean.getLightMadeId()) {
                                                    mades.remove(baseModelInterface);
                                                    break;
                                                }
                                            }
                                        }
                                        // Redraws the list after the removal; the toast confirms
                                        // the deletion.
                                        adapter.notifyDataSetChanged();
                                        ToastShow.showMsg("删除成功~");

                                    }
                                });
                    }
                })
                .create()
                .show();
    }
}
