/*
 * Shows a paged product list that the user can sort and narrow by tags. onCreate reads the list
 * address, share icon and title from the intent. initView takes categoryId and tagIds from that
 * address, connects the adapter, header menu and sort and filter pop-ups, then loads the filter
 * tags and asks the list to refresh. onRefresh and onLoadMore set pageNo and call refreshList,
 * which builds its query from pageNo, sortId, categoryId, tagId and tagIds. Its callback writes
 * the results into products, the list the adapter displays.
 */
package cn.braterio.app.module.product.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.UIHelper;
import cn.braterio.app.common.adapter.multitype.MultiTypeAdapter;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.ScrollingUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIMenuView;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.HotPlaySaleBean;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.msg.MsgCenterActivity;
import cn.braterio.app.module.search.SearchActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.event.FinishEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductListActivity extends BaseActivity implements XRecyclerView.LoadingListener, ProductBeanViewBinder.HandleActions {


    /**
     * Also decides the end of the list: a page shorter than 30 items turns load more off.
     */
    private final int pageSize = 30;
    //翻页查询
    private final List<HotPlaySaleBean> products = new ArrayList<>();

    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.sort)
    MapFilterView sort;
    @Bind(R.id.filter)
    MapFilterView filter;
    @Bind(R.id.empty_view)
    FTUINormalEmptyView emptyView;
    @Bind(R.id.rv_product_list)
    XRecyclerView rvProductList;
    @Bind(R.id.wbv_header_menu)
    FTUIMenuView wbvHeaderMenu;
    private ListPopWindow sortPopWindow;
    private FilterPopWindow filterPopWindow;
    /**
     * Tag ids the user picked in the filter pop-up, stored as strings. They are sent as repeated
     * tagIds query values alongside tagId.
     */
    private final List<String> tagIds = new ArrayList<>();

    private String listUrl;
    private String iconUrl;

    /**
     * Both values come from the list address's query and stay null when the address lacks them.
     */
    private String tagId;
    private String categoryId;

    /**
     * One-based page sent as pageNo. Pull to refresh resets it to 1, and each load more raises it
     * by one.
     */
    private int pageNo = 1;

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private Area area;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_list);

        ButterKnife.bind(this);

        // Without a class_url or class_icon extra, the list address and share icon fall back to
        // the fixed addresses given here.
        listUrl = StringUtils.replaceNull(getIntent().getStringExtra("class_url"), "http://m.appsite.example/fv/productList/productList");
        iconUrl = StringUtils.replaceNull(getIntent().getStringExtra("class_icon"), "http://article.appsite.example/r/cms/www/defaultimg/wechat_share_default.jpg");
        title = getIntent().getStringExtra("class_name");

        initView();
    }

    private void initView() {

        headerTitle.setText(StringUtils.replaceNull(title, "环球假期"));

        adapter.setItems(products);
        // Binding the activity as HandleActions routes row taps to onClickItem.
        adapter.register(HotPlaySaleBean.class, new ProductBeanViewBinder().setHandleActions(this));
        // Tapping the empty view asks the list to refresh again.
        rvProductList.setEmptyView(emptyView);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rvProductList.setRefreshing(true);
            }
        });

        rvProductList.setLoadingListener(this);
        rvProductList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProductList.setAdapter(adapter);

        // The list address is parsed only to read its query. Uri.getQueryParameter returns null
        // for a missing key, so tagId and categoryId can be null.
        Uri listUri = Uri.parse(listUrl);

        tagId = listUri.getQueryParameter("tagIds");
        tagIds.clear();
        categoryId = listUri.getQueryParameter("categoryId");

        wbvHeaderMenu.setIMBtnGone(false);
        wbvHeaderMenu.setSearchBtnGone(false);
        wbvHeaderMenu.setShareBtnGone(false);
        wbvHeaderMenu.setMenuClickListener(new FTUIMenuView.MenuClickListener() {
            @Override
            public void share() {
                // The cached area name, if any, is prefixed to the title to form the share text.
                Area shareArea = getArea(false);
                UIHelper.showShareOption(wbvHeaderMenu, ProductListActivity.this, (shareArea == null ? "" : shareArea.getName()) + title,
                        listUrl, "你的海外吃喝玩乐行专家", iconUrl, null, null);
            }

            @Override
            public void search() {
                startActivity(new Intent(ProductListActivity.this, SearchActivity.class));
            }

            @Override
            public void im() {

                // Without a logged-in user, the login screen opens instead and the chat screen is
                // not started.
                if (null == AppContext.getInstance().getUser_2()) {

                    requestLoginAction();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(ProductListActivity.this, IMLoginActivity.class);
                intent.putExtra("message_to", 0);
                startActivity(intent);
                FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_IM_FROM_SHOP);
            }

            @Override
            public void msg() {
                if (null == AppContext.getInstance().getUser_2()) {
                    requestLoginAction();
                    return;
                }
                startActivity(new Intent(ProductListActivity.this, MsgCenterActivity.class));
            }

            @Override
            public void home() {

                // Posts a FinishEvent on the default EventBus for its subscribers.
                EventBus.getDefault().post(new FinishEvent());
            }
        });

        // The four labels map by position to sort ids: position p sends p + 1. The first label
        // therefore sends "1", the same as sortId's initial value.
        sortPopWindow = new ListPopWindow(this, sort, Arrays.asList("综合排序", "销量优先", "价格由低到高", "价格由高到低"), "综合排序");
        sortPopWindow.setPopWindowClickListener(sortPopListener);


        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopWindow.showAsDropDown(sort);
            }
        });

        filterPopWindow = new FilterPopWindow(filter);

        filterPopWindow.setPopWindowClickListener(new FilterPopWindow.PopWindowClickListener() {
            @Override
            public void changeFilter(List<ProductFilterBean> beans) {

                tagIds.clear();
                // tagIds is rebuilt from scratch, keeping only the beans still marked selected.
                // Clearing every choice sends no user tags.
                for (ProductFilterBean filter : beans) {

                    if (filter.isSelected()) tagIds.add("" + filter.getTagId());
                }
                rvProductList.setRefreshing(true);
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopWindow.showAsDropDown(filter);
            }
        });

        // The filter tags load independently of the first product page requested next.
        getTagsList();
        rvProductList.setRefreshing(true);
    }

    private void requestLoginAction() {

        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick({R.id.header_back})
    public void onViewClicked(View view) {
        // Only the back button is handled, by running the normal back behaviour.
        switch (view.getId()) {
            case R.id.header_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    /**
     * 排序条件选择
     */
    private String sortId = "1";
    /**
     * Assigned during construction, so it is already set when initView attaches it to the sort
     * pop-up.
     */
    private ListPopWindow.PopWindowClickListener sortPopListener = new ListPopWindow.PopWindowClickListener() {

        @Override
        public void onClick(View anchor, int position) {
            sortId = "" + (position + 1);

            // Scrolls to the top before reloading so the new first page is shown from its start.
            ScrollingUtil.scrollToTop(rvProductList);
            rvProductList.setRefreshing(true);
        }
    };

    @Override
    public void onRefresh() {
        // Always restarts from page 1. The success callback then replaces products instead of
        // appending.
        pageNo = 1;
        refreshList();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request and is rolled back in onAfter if it fails, so
        // the next load more asks for that page again.
        pageNo++;
        refreshList();
    }

    /**
     * Loads the area once from FTDB, by the app's current area code, and reuses it. Passing true
     * forces a reload. The result can be null, which the share action handles.
     */
    private Area getArea(boolean isNew) {

        if (this.area == null || isNew) {
            this.area = FTDB.create(AppContext.getInstance().getApplicationContext()).findFirstByWhere(Area.class, "area", "" + AppContext.getInstance().getArea());
        }
        return this.area;
    }

    private void refreshList() {

        HttpParams loginParams = new HttpParams();
        loginParams.put("pageNo", pageNo);
        loginParams.put("pageSize", pageSize);
        loginParams.put("categoryId", categoryId);
        loginParams.put("sort", sortId);
        // The user's tags go in as repeated tagIds URL values. The next line adds the address's
        // tagId under the same key without replacing them, because isReplace is false.
        loginParams.putUrlParams("tagIds", tagIds);
        loginParams.put("tagIds", tagId, false);

        // The request is tagged with this activity so it can be cancelled by tag.
        // FIRST_CACHE_THEN_REQUEST delivers any cached response first and then the network
        // response.
        OkGo.get("http://m.appsite.example/f/product/list")
                .params(loginParams)
                .tag(ProductListActivity.this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new FTBaseCallBack<ProductListResult>() {


                    @Override
                    public void onCacheSuccess(ProductListResult result, Call call) {
                        super.onCacheSuccess(result, call);
                        // Cached data is applied only for the first page. On load more it would
                        // otherwise be appended, and then the network copy would be appended
                        // again.
                        if (pageNo <= 1) onSuccess(result, call, null);
                    }

                    @Override
                    public void onSuccess(ProductListResult response, Call call, Response response2) {

                        // A missing body, data or list leaves products unchanged. onAfter still
                        // stops the loading indicators.
                        if (null != response && null != response.getData() && null != response.getData().getList()) {

                            // Page 1 replaces the list, and later pages append to it. For example,
                            // a second page of 30 items grows products from 30 to 60.
                            if (pageNo <= 1) {
                                products.clear();
                                products.addAll(response.getData().getList());
                            } else {
                                products.addAll(response.getData().getList());
                            }

                            // For example, a page of 12 items is fewer than 30, so no more pages
                            // are offered. A full page of 30 keeps load more active.
                            rvProductList.setNoMore(response.getData().getList().size() < pageSize);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(ProductListResult response, Exception e) {
                        super.onAfter(response, e);
                        if (e != null && pageNo > 1) pageNo--;
                        //隐藏加载更多的布局
                        if (rvProductList != null) {
                            // Both calls are made because this callback serves pull to refresh and
                            // load more alike. Whichever indicator is showing gets stopped.
                            rvProductList.loadMoreComplete();
                            rvProductList.refreshComplete();
                        }
                    }
                });
    }

    /**
     * 获取标签列表
     */
    private void getTagsList() {

        // Asks for the second-level tags under the address's tagId and categoryId. Any cached
        // answer arrives before the network answer.
        OkGo.get("http://m.appsite.example/f/category/tag/second")
                .params("tagId", tagId)
                .params("categoryId", categoryId)
                .tag(ProductListActivity.this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new FTBaseCallBack<ProductFilterListResult>() {

                    @Override
                    public void onCacheSuccess(ProductFilterListResult result, Call call) {
                        super.onCacheSuccess(result, call);
                        // A cached answer is handled the same as a network one, so the filter
                        // pop-up can be filled twice.
                        onSuccess(result, call, null);
                    }

                    @Override
                    public void onSuccess(ProductFilterListResult response, Call call, Response response2) {
                        if (null != response && null != response.getData()) {
                            List<ProductFilterBean> filters = new ArrayList<>();
                            // Beans are kept only when the address named a tagId, and only those
                            // with a positive parentId. Otherwise the list stays empty and a debug
                            // toast is shown.
                            if (StringUtils.isNotEmpty(tagId)) {

                                for (ProductFilterBean filterBean : response.getData()) {

                                    if (filterBean.getParentId() > 0)
                                        filters.add(filterBean);
                                }
                            } else {

                                ToastShow.showDebugMsg("tagId为空，为查看全部..");
                            }

                            // Called even with an empty list, which replaces any options the
                            // pop-up showed before.
                            filterPopWindow.refreshData(filters);
                        }
                    }
                });
    }

    @Override
    public void onClickItem(HotPlaySaleBean hotSale) {

        // Opens the product's page in a web view started in a new task, passing the product URL
        // and name under the keys the web view reads.
        if (null == hotSale) return;

        Bundle bundle = new Bundle();
        bundle.putString("has_Extra_Url", hotSale.getProductUrl());
        bundle.putString("has_Extra_Title", hotSale.getProductName());
        IntentUtils.openWebViewByNewTask(this, null, bundle);
    }
}
