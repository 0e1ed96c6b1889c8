/*
 * Shows keyword search results for products as a paged, refreshable list. setKeyword stores the
 * keyword, cancels requests still running for this fragment, passes the keyword to the row binder
 * and puts the list into its refreshing state. A refresh resets to page 1 and a load-more moves to
 * the next page; both then call refreshData. refreshData sends the page number, page size, area
 * category id and keyword. Its callbacks pass results to handleResult, which fills productList,
 * the list the adapter was given. The views must be bound by onCreateView before initView or
 * setKeyword runs.
 */
package cn.braterio.app.module.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.multitype.MultiTypeAdapter;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.Product;
import cn.braterio.app.model.result.SearchProductResult;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.common.utils.logger.Logger;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchDetailFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.rvList)
    XRecyclerView rvList;
    @Bind(R.id.emptyView)
    FTUINormalEmptyView emptyView;
    /**
     * Created once per fragment instance, so the results outlive a destroyed and recreated view.
     */
    private final List<Product> productList;

    private final MultiTypeAdapter adapter;
    private final SearchProductBeanViewBinder productBinder;
    /**
     * Sent as the page size and also used to detect the last page.
     */
    private final int pageSize = 30;
    /**
     * Starts at 1; onRefresh resets it to 1, onLoadMore raises it, and the failure and cache
     * callbacks adjust it.
     */
    private int pageNo = 1;
    private String keyword;

    public SearchDetailFragment() {
        adapter = new MultiTypeAdapter();
        productList = new ArrayList<>();

        // The fragment keeps this binder so setKeyword can pass the keyword to it.
        productBinder = new SearchProductBeanViewBinder();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_searchdetail, container, false);
        // Binds rvList and emptyView; initView runs later and relies on both being set.
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        rvList.setEmptyView(emptyView);
        adapter.setItems(productList);
        // Product items are drawn by productBinder.
        adapter.register(Product.class, productBinder);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        // The list reports pull-to-refresh and scroll-to-end to this fragment through onRefresh
        // and onLoadMore.
        rvList.setLoadingListener(this);
        rvList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvList and emptyView to null, which the callbacks below allow for.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        refreshData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; it is rolled back when the request fails and no stored
        // copy of that page is shown.
        pageNo++;
        refreshData();
    }


    private void refreshData() {
        // Keeps the page this request asked for. Example: pageNo is 2, onLoadMore makes it 3, the
        // request fails and onError drops it to 2, then a stored page arrives and onCacheSuccess
        // puts it back to 3.
        final int requestPageNo = pageNo;
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNo", pageNo);
        httpParams.put("pageSize", pageSize);
        httpParams.put("categoryId", AppContext.getInstance().getAreaCID());
        httpParams.put("keyWord", keyword);

        // Tagging with this fragment lets setKeyword cancel the request. With this cache mode, a
        // stored response is read only after the network request fails.
        OkGo.get("http://api.example/f/product/list")
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(httpParams)
                .execute(new FTBaseCallBack<SearchProductResult>() {
                    @Override
                    public void onCacheSuccess(SearchProductResult data, Call call) {
                        super.onCacheSuccess(data, call);
                        // The stored copy of the failed page is shown, so the roll-back in onError is undone.
                        pageNo = requestPageNo;
                        handleResult(data);
                    }

                    @Override
                    public void onSuccess(SearchProductResult data, Call call, Response response) {
                        handleResult(data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The guard keeps the page number from going below 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (rvList != null) {
                            // Clears the no-more state so the user can try loading more again.
                            rvList.setNoMore(false);
                        }
                    }

                    @Override
                    public void onAfter(SearchProductResult data, Exception e) {
                        // Runs whatever the outcome and stops both the load-more and refresh
                        // indicators.
                        super.onAfter(data, e);
                        if (rvList != null) {
                            rvList.loadMoreComplete();
                        }
                        if (rvList != null) {
                            rvList.refreshComplete();
                        }
                    }

                    public void handleResult(SearchProductResult data) {

                        // A missing body returns early, without clearing the list or changing the
                        // no-more state.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        // Page 1 replaces the list, so a keyword with no matches shows none.
                        if (pageNo == 1) {
                            productList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page appends nothing and does not change the no-more state.
                        if (ArrayUtil.isNotEmty(data.getData().getList())) {
                            productList.addAll(data.getData().getList());

                            Logger.d(productList.size());
                            if (rvList != null) {
                                // A short page marks the end. Example: 30 items keeps load-more
                                // on, and 12 items turns it off.
                                rvList.setNoMore(data.getData().getList().size() < pageSize);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                });
    }

    /**
     * Returns this so calls can be chained. rvList must already be bound here.
     */
    public SearchDetailFragment setKeyword(String keyword) {
        this.keyword = keyword;
        // Cancels requests for the previous keyword, so their results cannot mix into the new
        // list.
        OkGo.getInstance().cancelTag(this);
        rvList.loadMoreComplete();
        rvList.refreshComplete();
        productBinder.setKeyWord(keyword);
        rvList.setRefreshing(true);
        return this;
    }

}
