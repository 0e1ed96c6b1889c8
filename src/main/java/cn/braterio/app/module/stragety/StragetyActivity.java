/*
 * Shows a paged list of strategies for the current area, with nearby, type, sort and price
 * filters. onCreate fills the filter option lists from the stored area record and from Strategy,
 * builds the views and pop-up windows in initView, and then sends the first page. Each filter pick
 * edits the one shared StragetyMessage and re-runs refreshList from page 1. Pull-to-refresh and
 * load-more from FTRefreshLayout map to refreshList and loadMoreList. StrategyRequestListener
 * replaces or appends adapter data depending on the page index, decides whether more pages exist
 * and saves the list to the local database. Rows already in the database are shown until the first
 * response arrives.
 */
package cn.braterio.app.module.stragety;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.StragetyAdapter;
import cn.braterio.app.common.animtor.itemanimtor.SlideInBottomAnimationAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.refreshlayout.FTNormalRefreshViewHolder;
import cn.braterio.app.common.view.refreshlayout.FTRefreshLayout;
import cn.braterio.app.common.view.stragety.FilterPopWindow;
import cn.braterio.app.common.view.stragety.ListPopWindow;
import cn.braterio.app.common.view.stragety.MapFilterView;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.Strategy;
import cn.braterio.app.model.message.StragetyMessage;
import cn.braterio.app.model.result.HotStragetyResult;
import cn.braterio.app.module.search.SearchActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnRecyclerViewScrollingListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StragetyActivity extends BaseActivity implements FTRefreshLayout.FTRefreshLayoutDelegate {

        public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
        /**
         * Read as an int in onCreate; when extras are present, it preselects the type filter and
         * sets the request's content type.
         */
        public static final String EXTRA_CONTENT_TYPE = "EXTRA_CONTENT_TYPE";
        private Bundle extraBundle;
    @Bind(R.id.stragety_rlv)
    RecyclerView strategyRlv;
    @Bind(R.id.stratety_refreshLayout)
    FTRefreshLayout stragetyRefreshLayout;
    @Bind(R.id.filterLayout)
    LinearLayout filterLayout;
    @Bind(R.id.mainLayout)
    LinearLayout mainLayout;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    //限制参数
    private final static int topicPapgeSize = 15;
    /**
     * Rows currently shown: first loaded from the database in initView, then replaced by a
     * first-page response or extended by later pages, and written back after each response.
     */
    private List<Strategy> strategyList = new ArrayList<>();
    /**
     * Page number of the last request sent. It is static, so it is shared by every instance of
     * this activity. refreshList resets it to 1, loadMoreList increments it, and a failed request
     * steps it back.
     */
    private static int topicPapgeIndex = 0;
    @Bind(R.id.nearyby)
    MapFilterView neaybyFilter;
    @Bind(R.id.type)
    MapFilterView typeFilter;
    @Bind(R.id.sort)
    MapFilterView sortFilter;
    @Bind(R.id.filter)
    MapFilterView filterFilter;
    private ListPopWindow nearybyPopWindow;
    private ListPopWindow typePopWindow;
    private ListPopWindow sortPopWindow;
    private FilterPopWindow filterPopWindow;
    private List<String> nearyByList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    private List<String> sortList = new ArrayList<>();
    private Area area;
    private StragetyAdapter adapter;

    /**
     * The single request object reused by every refresh and load-more. Each filter listener
     * changes only the fields it owns, so the other filters' earlier choices stay in the request.
     */
    private StragetyMessage message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stragety);
        ButterKnife.bind(this);
        setTopViewByTopPadding(titleBar);
        // Finds the stored Area whose area column matches the app's current area. It may be null;
        // then the nearby list holds only "附近", and any picked name maps to business circle id 0.
        area = FTDB.create(getApplicationContext()).findFirstByWhere(Area.class,
                "area", AppContext.getInstance().getArea());
        nearyByList.add(0, "附近");
        if (area != null) {
            nearyByList.addAll(area.getBusinessCircleListString());
        }
        // Type options are Strategy's content descriptions with "全部" put first. The sort labels
        // are what Strategy.getOrderBy receives when one is picked.
        typeList.addAll(Strategy.getContentDescList());
        typeList.add(0, "全部");
        sortList.addAll(Arrays.asList("智能排序", "离我最近", "点赞最多", "人均最低", "人均最高"));
        // initView has to run before the extras are read, because it creates typePopWindow, which
        // is used just below.
        initView();
        Bundle bundle = getIntent().getExtras();
        message = new StragetyMessage();
        // Without extras, no content type is set on the message before the first request.
        if (bundle != null) {
            int contentType = bundle.getInt(EXTRA_CONTENT_TYPE);
            typePopWindow.setSelectText(Strategy.getContentDescList(contentType));
            message.setContentType(contentType);
        }
        refreshList(message);
        neaybyFilter.setOnClickListener(nearbyListener);
        sortFilter.setOnClickListener(sortListener);
        typeFilter.setOnClickListener(typeListener);
        filterFilter.setOnClickListener(filterListener);
        nearybyPopWindow.setPopWindowClickListener(nearbyPopListener);
        typePopWindow.setPopWindowClickListener(typePopListener);
        sortPopWindow.setPopWindowClickListener(sortPopListener);
        // The price filter's two values go into the buy and shopping fields of the message, and
        // the list restarts from page 1.
        filterPopWindow.setPopWindowClickListener(new FilterPopWindow.PopWindowClickListener() {
            @Override
            public void onClick(int priceFrom, int price) {
                message.setBuy(priceFrom);
                message.setShopping(price);
                refreshList(message);
            }
        });
    }

    private ListPopWindow.PopWindowClickListener nearbyPopListener = new ListPopWindow.PopWindowClickListener() {
        @Override
        public void onClick(View v) {
            // Each list row carries its label as a tag under R.id.list_item. The name is mapped to
            // a business circle id through the area, or to 0 when no area was found.
            String nearby = (String) v.getTag(R.id.list_item);
            int businessCircleId = area != null ? area.getBusinessCircleIdByName(nearby) : 0;
            message.setBusinessCircleId(businessCircleId);
            message.setBusinessCircle(nearby);
            refreshList(message);
        }
    };
    private ListPopWindow.PopWindowClickListener typePopListener = new ListPopWindow.PopWindowClickListener() {
        @Override
        public void onClick(View v) {
            String type = (String) v.getTag(R.id.list_item);
            message.setContentType(Strategy.getContentTypeByDesc(type));
            refreshList(message);
        }
    };
    private ListPopWindow.PopWindowClickListener sortPopListener = new ListPopWindow.PopWindowClickListener() {
        @Override
        public void onClick(View v) {
            String orderByDesc = (String) v.getTag(R.id.list_item);
            message.setOrderBy(Strategy.getOrderBy(orderByDesc));
            refreshList(message);
        }
    };
    private ListPopWindow.PopWindowClickListener filterPopListener = new ListPopWindow.PopWindowClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private void initView() {
        stragetyRefreshLayout.setDelegate(this);
        // The refresh layout reports pull and load-more gestures back to this activity through the
        // delegate methods below.
        stragetyRefreshLayout.setRefreshViewHolder(new FTNormalRefreshViewHolder(this, true));
        strategyRlv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        strategyRlv.setLayoutManager(linearLayoutManager);
        strategyRlv.setItemAnimator(new DefaultItemAnimator());
        // Shows stored strategies for the current area straight away, before the first network
        // page arrives.
        strategyList = FTDB.create(this).findAllByWhere(Strategy.class, "_area", AppContext.getInstance().getArea());
        if (adapter == null) {
            adapter = new StragetyAdapter(this, strategyList);
        }
        // The adapter is wrapped so new rows slide in from the bottom, while data changes still go
        // through adapter itself.
        strategyRlv.setAdapter(new SlideInBottomAnimationAdapter(adapter));
        nearybyPopWindow = new ListPopWindow(this, neaybyFilter, nearyByList, "附近");
        typePopWindow = new ListPopWindow(this, typeFilter, typeList, "全部");
        sortPopWindow = new ListPopWindow(this, sortFilter, sortList, "智能排序");
        filterPopWindow = new FilterPopWindow(this, filterFilter);
        // Lets ImageLoader pause and resume its loading as the list's scroll state changes.
        strategyRlv.addOnScrollListener(new PauseOnRecyclerViewScrollingListener(ImageLoader.getInstance(), true, false, null));
    }

    @Override
    public void onFTRefreshLayoutBeginRefreshing(FTRefreshLayout refreshLayout) {
        refreshList(message);
    }

    @Override
    public boolean onFTRefreshLayoutBeginLoadingMore(FTRefreshLayout refreshLayout) {
        if (!adapter.isHasMoreData()) {
            return false;
        }
        loadMoreList();
        return true;
    }

    private void refreshList(StragetyMessage message) {
        // Always restarts at page 1. The index is reset and then pre-incremented, so the request
        // carries pageIndex 1 and pageSize 15.
        topicPapgeIndex = 0;
        message.setPageSize(topicPapgeSize);
        message.setPageIndex(++topicPapgeIndex);
        // "附近" means no specific business circle
        if (message.getBusinessCircle() != null && message.getBusinessCircle().equals("附近")) {
            message.setBusinessCircle("");
        }
        // A new StrategyRequestListener handles the response and reads topicPapgeIndex when it
        // arrives to choose between replacing and appending.
        FTNet.PostToTagQueue(new MessageRequest(message, new StrategyRequestListener(getApplicationContext())));
    }

    public void loadMoreList() {
        // The pre-increment asks for the page after the last one requested: after a refresh (index
        // 1), the first load-more sends page 2. Page size is not set here, so it keeps the value
        // from the last refreshList.
        message.setPageIndex(++topicPapgeIndex);
        if (message.getBusinessCircle() != null && message.getBusinessCircle().equals("附近")) {
            message.setBusinessCircle("");
        }
        FTNet.PostToTagQueue(new MessageRequest(message, new StrategyRequestListener(getApplicationContext())));

    }

    /**
     * The view binder also attaches this to the back button, so it serves both as the override and
     * as that button's click target.
     */
    @OnClick(R.id.topic_ibtn_back)
    @Override
    public void finish() {
        super.finish();
    }

    private class StrategyRequestListener extends BaseListener<HotStragetyResult> {
        public StrategyRequestListener(Context c) {
            super(c);
        }

        @Override
        public void success(HotStragetyResult result) {
            // A null list becomes an empty one, so the replace, append and size steps below work
            // on an empty page.
            if (result.getList() == null) {
                result.setList(new ArrayList<Strategy>());
            }
            // An index of 1 or lower means a refresh response, so the shown list is cleared and
            // replaced by this page. Higher pages are appended to both strategyList and the
            // adapter.
            if (topicPapgeIndex <= 1) {
                strategyList.clear();
                strategyList = result.getList();
                adapter.refreshData(strategyList);
            } else {
                strategyList.addAll(result.getList());
                adapter.appendData(result.getList());
            }
            // Both indicators are ended because the same listener type serves refresh and
            // load-more requests.
            stragetyRefreshLayout.endRefreshing();
            stragetyRefreshLayout.endLoadingMore();
            // A page shorter than topicPapgeSize marks the end. With size 15, a 15-row page keeps
            // load-more enabled and a 7-row page turns it off.
            if (result.getList() == null || result.getList().size() < topicPapgeSize) {
                adapter.setHasMoreData(false);
            } else {
                adapter.setHasMoreData(true);
            }
            // The whole current list, not just this page, is written to the database off the main
            // thread, into the same store initView loads from.
            new SimpleTask<Long>() {
                @Override
                protected Long doInBackground() {
                    return FTDB.create(getApplicationContext()).saveAll(strategyList);
                }
            }.execute();
        }

        @Override
        public void failure(ProcessResult result) {
            // Stepping the index back makes the next load-more ask for the same page again. For
            // example, a failed page 3 leaves the index at 2, and the retry sends 3 again.
            topicPapgeIndex--;
            stragetyRefreshLayout.endRefreshing();
            stragetyRefreshLayout.endLoadingMore();
            // Only status 404 shows the network error toast; other failures just stop the
            // indicators.
            if (result.getMsgStatus() == 404) {
                ToastShow.showMsg(getApplicationContext(), getResources().getString(R.string.network_err));
            }
        }
    }

    private View.OnClickListener nearbyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nearybyPopWindow.showAsDropDown(neaybyFilter);
        }
    };
    private View.OnClickListener sortListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sortPopWindow.showAsDropDown(sortFilter);
        }
    };
    private View.OnClickListener typeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            typePopWindow.showAsDropDown(typeFilter);
        }
    };
    private View.OnClickListener filterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only this tab is marked selected here before its price pop-up opens; the three list
            // tabs only show their pop-ups.
            filterFilter.setSelected(true);
            filterPopWindow.showAsDropDown(filterFilter);
        }
    };

    @OnClick(R.id.strategy_search_tv)
    public void clickSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * Tracks whether the view handled by hideBottomTool is currently shown; it starts as true.
     */
    private boolean isTopToolBarShow = true;
    //是否切换到地图查看Activity
    private boolean isMapViewShow = false;

    @Bind(R.id.stragety_header_container_ll)
    RelativeLayout stragetyHeaderContainerLl;

    /**
     * Slides the given view up by its own height over 500 ms to hide it, or back to offset 0 to
     * show it, and does nothing while isMapViewShow is set. A view 120 pixels tall ends at
     * translationY -120. The flag flips in onAnimationStart, so a second call in the same
     * direction during a running animation starts nothing.
     */
    private void hideBottomTool(final View view, boolean hide) {
        if (hide && isTopToolBarShow && !isMapViewShow) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{-view.getHeight()});
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isTopToolBarShow = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isTopToolBarShow = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(500).start();
        } else if (!hide && !isTopToolBarShow && !isMapViewShow) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{
                    0
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isTopToolBarShow = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isTopToolBarShow = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(500).start();
        }
    }
}
