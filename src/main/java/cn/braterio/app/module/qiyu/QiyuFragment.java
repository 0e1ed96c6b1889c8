/*
 * Builds a scrolling page for the currently chosen area: a two-column grid of products sits under
 * a fixed stack of header views, from a banner with an area button down to a list title. initView
 * creates every header once, in display order, and then calls onRefresh. onRefresh cancels
 * in-flight requests and re-fetches each section; load more fetches only the next product page.
 * All OkGo requests are tagged with the fragment, so onRefresh and onDestroyView can cancel them
 * together. An area-change event becomes a handler message, which reloads the area row from the
 * local database and runs a full refresh.
 */
package cn.braterio.app.module.qiyu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.multitype.MultiTypeAdapter;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.DensityUtil;
import cn.braterio.app.common.util.ScrollingUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIAutoHeightViewPager;
import cn.braterio.app.common.view.FTUIMatchHeightGridView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.common.view.banner.CirclePageIndicator;
import cn.braterio.app.common.view.banner.XBanner;
import cn.braterio.app.common.view.guider.HighLightGuideView;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.Banner;
import cn.braterio.app.model.BookingBroadcastBean;
import cn.braterio.app.model.ClassBean;
import cn.braterio.app.model.HotPlaySaleBean;
import cn.braterio.app.model.events.AreaChangedEvent;
import cn.braterio.app.model.result.BannerResult;
import cn.braterio.app.model.result.BookingBroadcastResult;
import cn.braterio.app.model.result.HotPlaySaleResult;
import cn.braterio.app.model.result.QiyuClassResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.area.AreaActivity;
import cn.braterio.app.module.lightmade.TalentServiceGuideActivity;
import cn.braterio.app.module.product.list.ProductListActivity;
import cn.braterio.app.module.search.SearchActivity;
import cn.braterio.app.module.wechat.WechatGroupActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network.FTNet;

import com.litesuits.android.async.SimpleTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the single listener for category icon taps, pull-to-refresh and load-more from
 * the list, product taps and booking-ticker taps.
 */
public class QiyuFragment extends BaseFragment implements ClassGridViewAdapter.ClassItemClickActionListener, XRecyclerView.LoadingListener, HotPlaySaleBeanViewBinder.ItemActionListener, BookingBroadcastView.ItemAction {

    XBanner qiyuBanner;// banner
    View headerBanner;
    FTTextView areaBtn;// 当前地区
    /**
     * This one list instance is handed to the banner and also read by position inside loadBanner.
     * refreshBanner replaces its contents instead of the reference.
     */
    final List<Banner> bannerList = new ArrayList<>();

    View headerKnow;// 出发前须知

    View headerClass;// 分类图标
    FTUIAutoHeightViewPager classVP;// 分类图标滚动
    CirclePageIndicator classIndicator;// 分类图标指示
    private final List<ClassBean> classList = new ArrayList<>();
    /**
     * Holds one grid page per group of up to eight categories. It is rebuilt from classList by
     * initClass and setClassData.
     */
    private final ArrayList<View> mViewPagerGrids = new ArrayList<>();
    private ClassViewPagerAdapter classAdapter;

    private BookingBroadcastView bookingBroadcastView;// 在线预订播报

    QiyuImgIntroduceView headerIntelligent;// 小秘书专栏
    QiyuImgIntroduceView headerLightMade;// 达人定制
    QiyuImgIntroduceView headerWechat;// 微信群
    private LinearLayout imgLinerLayout;// 小秘书专栏放在这里，无数据时清空

    private View hotSaleTitleView;// 畅销title

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The adapter is given this exact list in initView, so handleResult changes the list itself
     * and then calls notifyDataSetChanged instead of passing in new items.
     */
    private final List<HotPlaySaleBean> playSales = new ArrayList<>();
    private final List<BookingBroadcastView.BroadcastEnty> broadcastEnties = new ArrayList<>();

    /**
     * Cached area row. Read it through getArea, which reloads it from the database on request and
     * never leaves it null.
     */
    private Area area;

    /**
     * One-based page of the product list. A value of 1 or less means the next response replaces
     * the list instead of adding to it.
     */
    private int pageNo = 1;
    private int pageSize = 40;

    /**
     * Area changes are funnelled through this handler. onDestroyView drops any message still
     * queued, so a refresh never runs after the view is torn down.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_CHANGE_AREA) {
                // Pending FTNet posts under this fragment's tag name are cancelled first; this
                // step is skipped when the name is empty.
                if (!StringUtils.isEmpty(getTAGName())) {
                    FTNet.CancelPost(getTAGName());
                }

                // The area row must be reloaded before onRefresh, because every refresh step reads
                // the cached row through getArea(false).
                getArea(true);
                onRefresh();
            }
        }
    };

    /**
     * 地区修改 msg
     */
    public static final int MSG_WHAT_CHANGE_AREA = 0x00000001;

    @Bind(R.id.qiyu_xrv)
    XRecyclerView qiyuXrv;

    @Bind(R.id.qiyu_nav_search_tv)
    FTTextView qiyuNavSearchTv;// search

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qiyu_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        // Registering only after initView means an area event can never arrive before the headers
        // and list exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels every request tagged with this fragment, so late responses do not touch views
        // after they are unbound on the next lines.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Returns the cached row unless it is missing or remoter is true. In that case it looks up the
     * first Area whose "area" column matches the app's stored area number as text; for example, a
     * stored 3 queries area = "3". If no row matches, an empty Area is cached, so callers never
     * get null.
     */
    private Area getArea(boolean remoter) {
        if (this.area == null || remoter) {
            FTDB ftdb = FTDB.create(AppContext.getInstance().getApplicationContext());
            int areaV = AppContext.getInstance().getArea();
            this.area = ftdb.findFirstByWhere(Area.class, "area", areaV + "");
            if (this.area == null) {
                this.area = new Area();
            }
        }
        return this.area;
    }

    private void initView() {
        // Item margins are converted from dp to pixels once, here, before the binder is registered
        // for HotPlaySaleBean items.
        adapter.register(HotPlaySaleBean.class, new HotPlaySaleBeanViewBinder().setItemActionListener(this).setMargin4f(DensityUtil.dip2px(getActivity(), 4)).setMargin15f(DensityUtil.dip2px(getActivity(), 15)));
        adapter.setItems(playSales);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        qiyuXrv.setLayoutManager(mGridLayoutManager);

        qiyuXrv.setLoadingListener(this);


        qiyuXrv.setAdapter(adapter);

        // The container has to exist before initIntelligent, which adds it as a header.
        // refreshIntelligent later fills or empties it.
        imgLinerLayout = new LinearLayout(getActivity());
        imgLinerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imgLinerLayout.setOrientation(LinearLayout.VERTICAL);

        // Headers appear in the order they are added, so this call order is the on-screen order.
        // Each refresh step needs its header, so onRefresh must come after all of them.
        initBanner();
        initClass();
        initHeaderKnown();
        initBookingBroadcast();
        initIntelligent();
        initLightMade();
        initWechat();

        initHotSalesTitle();

        onRefresh();

        // The guide flag defaults to true, so it only reads false after showNewGuide has run. The
        // 500 ms delay lets the list lay out before it scrolls to the top and points at areaBtn.
        if (CacheBean.getInstance().getBoolean(getActivity(), "KEY_FIRSTGUIDE_QIYU_220", true)) {
            qiyuXrv.postDelayed(() -> {
                ScrollingUtil.scrollToTop(qiyuXrv);
                showNewGuide();
            }, 500);
        }
    }

    @OnClick(R.id.qiyu_nav_search_tv)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.QIYU_SEARCH);
    }

    private void showNewGuide() {
        // The flag is checked again because the fragment may have been hidden or shown the guide
        // during the delay. Writing false afterwards makes the guide appear once per install.
        if (isVisible() && isPrepared && CacheBean.getInstance().getBoolean(getActivity(), "KEY_FIRSTGUIDE_QIYU_220", true)) {
            HighLightGuideView.builder(getContext())
                    .setHighLisghtPadding(DensityUtil.dip2px(getActivity(), 15))
                    .setBorderWidth(DensityUtil.dip2px(getActivity(), 0))
                    .setTipMarginLeft(20)
                    .setHighLightStyle(2)
                    .setMaskblurstyle(1)
                    .addHighLightGuidView(areaBtn, R.drawable.front_firstguide_1)
                    .setOnDismissListener(() -> {
                    }).show();

            CacheBean.getInstance().putBoolean(getActivity(), "KEY_FIRSTGUIDE_QIYU_220", false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAreaEventRecived(AreaChangedEvent event) {
        // Rather than refreshing directly, the event posts a message, so the reload runs in a
        // later main-loop pass.
        if (event == null) {
            return;
        }

        handler.sendEmptyMessage(MSG_WHAT_CHANGE_AREA);
    }

    /**------------------------------------------------------
     -- xRecyclerView header
     ------------------------------------------------------**/

    /**
     * 顶部banner和当前地区
     */
    private void initBanner() {
        // Inflating against qiyuXrv with attach set to false gives the header the right layout
        // params. addHeaderView at the end of this method is what attaches it.
        headerBanner = LayoutInflater.from(getActivity()).inflate(R.layout.item_qiyu_header_banner, qiyuXrv, false);
        qiyuBanner = (XBanner) headerBanner.findViewById(R.id.qiyuBanner);
        areaBtn = (FTTextView) headerBanner.findViewById(R.id.areaBtn);
        areaBtn.setOnClickListener((v)->{
            startActivity(new Intent(getActivity(), AreaActivity.class));
            FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.QIYU_CHANGEAREA);
        });

        // The database lookup runs off the main thread, and only onPostExecute touches the views.
        new SimpleTask<Area>() {

            @Override
            protected Area doInBackground() {
                return getArea(true);
            }

            @Override
            protected void onPostExecute(Area result) {
                super.onPostExecute(result);

                // A null qiyuNavSearchTv means the view was unbound while the task ran, so the
                // label and search hint are left alone. A null area name falls back to a fixed
                // label on the button.
                if (result != null && qiyuNavSearchTv != null) {
                    areaBtn.setText(StringUtils.replaceNull(result.getName(), "环球漫游"));
                    qiyuNavSearchTv.setHint("搜索" + StringUtils.replaceNull(result.getName()) + "吃喝玩乐");
                }
            }
        }.execute();

        qiyuBanner.setmAdapter(new XBanner.XBannerAdapter() {

            @Override
            public void loadBanner(XBanner banner, View view, int position) {
                final Banner banner1;
                // A position past the end of bannerList leaves that page without an image or click
                // handler. This happens before the first response arrives, when the list is still
                // empty.
                if (bannerList.size() > position) {
                    banner1 = bannerList.get(position);
                } else {
                    banner1 = null;
                }

                if (banner1 != null && view instanceof ImageView) {
                    ImageLoader.getInstance().displayImage(banner1.getImgUrl(), (ImageView) view,
                            ImageDisplayOptions.getBannerImgDisplayImageOptions());

                    view.setOnClickListener((view1) -> {
                        // A banner without a target URL is not clickable.
                        if (StringUtils.isEmpty(banner1.getUrl())) return;

                        Bundle bundle = new Bundle();
                        bundle.putString("has_Extra_Url", banner1.getUrl());
                        IntentUtils.openWebViewByNewTask(getActivity(), null, bundle);
                    });
                }
            }
        });

        qiyuBanner.setData(bannerList);
        qiyuXrv.addHeaderView(headerBanner);
    }

    private void refreshBanner() {
        // FIRST_CACHE_THEN_REQUEST can deliver twice: first the stored response through
        // onCacheSuccess, then the network one through onSuccess. Both go through processResult,
        // so the network result replaces the cached banners.
        PostRequest okgo = OkGo.post("http://m.travelapp.example/f/ad/list")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        okgo.execute(new FTBaseCallBack<BannerResult>() {

            @Override
            public void onCacheSuccess(BannerResult result, Call call) {
                super.onCacheSuccess(result, call);

                processResult(result);
            }

            @Override
            public void onSuccess(BannerResult result, Call call, Response response) {
                processResult(result);
            }

            private void processResult(BannerResult result) {
                if (result == null) return;

                // An empty or missing list keeps the banners already shown instead of blanking the
                // slider.
                if (ArrayUtil.isEmty(result.getData())) return;

                bannerList.clear();
                bannerList.addAll(result.getData());
                qiyuBanner.setData(bannerList);
            }
        });

        // The area label and search hint are reloaded on each refresh because the area may have
        // changed since initBanner.
        new SimpleTask<Area>() {

            @Override
            protected Area doInBackground() {
                return getArea(true);
            }

            @Override
            protected void onPostExecute(Area result) {
                super.onPostExecute(result);

                if (result != null && qiyuNavSearchTv != null) {
                    areaBtn.setText(StringUtils.replaceNull(result.getName(), "环球漫游"));
                    qiyuNavSearchTv.setHint("搜索" + StringUtils.replaceNull(result.getName()) + "吃喝玩乐");
                }
            }
        }.execute();
    }

    /**
     * 分类图标，每页八个
     */
    private void initClass() {
        headerClass = LayoutInflater.from(getActivity()).inflate(R.layout.item_qiyu_header_class, qiyuXrv, false);
        classVP = (FTUIAutoHeightViewPager) headerClass.findViewById(R.id.classVP);
        classIndicator = (CirclePageIndicator) headerClass.findViewById(R.id.classIndicator);

        mViewPagerGrids.clear();
        mViewPagerGrids.addAll(getClassGridViewList(classList));
        classAdapter = new ClassViewPagerAdapter(mViewPagerGrids);
        classVP.setAdapter(classAdapter);

        classIndicator.setViewPager(classVP);

        qiyuXrv.addHeaderView(headerClass);
    }

    private List<GridView> getClassGridViewList(List<ClassBean> data) {
        // Eight icons per page in four columns gives two rows. For example, 19 categories give
        // ceil(19 / 8) = 3 pages, and 0 categories give no pages.
        int pageSize = 8;
        int total = (int) Math.ceil(data.size() * 1.0 / pageSize);

        List<GridView> result = new ArrayList<>();

        FTUIMatchHeightGridView gridView;
        for (int i = 0; i < total; i++) {
            gridView = new FTUIMatchHeightGridView(getActivity());
            gridView.setNumColumns(4);
            gridView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));

            // Every page's adapter gets the whole list along with its page index i.
            gridView.setAdapter(new ClassGridViewAdapter(getActivity(), data, i).setClassItemClickActionListener(this));

            result.add(gridView);
        }

        return result;
    }

    @Override
    public void clickClassItem(ClassBean item) {
        // The tapped category's URL, display name and icon are passed to the product list screen
        // as extras.
        if (item == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("class_url", item.getUrl());
        bundle.putString("class_name", item.getShowName());
        bundle.putString("class_icon", item.getIconUrl());
        Intent intent = new Intent(getActivity(), ProductListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void refreshClass() {
        // The category id comes from AppContext.getAreaCID, not from the cached Area row that the
        // other requests use.
        int cid = AppContext.getInstance().getAreaCID();
        GetRequest request = OkGo.get("http://m.travelapp.example/f/category/tag/list")
                .params("categoryId", cid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this);

        request.execute(new FTBaseCallBack<QiyuClassResult>() {
            @Override
            public void onSuccess(QiyuClassResult result, Call call, Response response) {
                handleResult(result);
            }

            @Override
            public void onCacheSuccess(QiyuClassResult result, Call call) {
                super.onCacheSuccess(result, call);
                handleResult(result);
            }

            private void handleResult(QiyuClassResult result) {
                // A null qiyuXrv means the view was unbound after the request started, so the
                // headers are left alone.
                if (result == null || qiyuXrv == null) return;

                classList.clear();
                // An empty response still clears classList, and setClassData then hides the icon
                // pager.
                if (ArrayUtil.isNotEmty(result.getData())) {
                    classList.addAll(result.getData());
                }

                setClassData();
            }
        });
    }

    private void setClassData() {
        // With no categories the grid list is empty, so the pager and its indicator are hidden.
        // Otherwise they are shown and classAdapter is set again so the pager reloads its pages.
        mViewPagerGrids.clear();
        mViewPagerGrids.addAll(getClassGridViewList(classList));
        if (ArrayUtil.isEmty(mViewPagerGrids)) {
            classVP.setVisibility(View.GONE);
            classIndicator.setVisibility(View.GONE);
        } else {
            classVP.setVisibility(View.VISIBLE);
            classIndicator.setVisibility(View.VISIBLE);
            classVP.setAdapter(classAdapter);
        }
    }

    private void initHeaderKnown() {
        headerKnow = LayoutInflater.from(getActivity()).inflate(R.layout.item_qiyu_header_know, qiyuXrv, false);

        headerKnow.findViewById(R.id.knowArea).setOnClickListener((v)->{
            // getArea(true) rereads the row at tap time, and the getArea(false) calls below return
            // that fresh row.
            if (getArea(true) == null) return;

            Bundle bundle = new Bundle();
            bundle.putString("has_Extra_Url", getArea(false).getKnowAreaUrl());
            bundle.putString("has_Extra_Title", getResources().getString(R.string.qiyu_header_knonwarea));
            IntentUtils.openWebViewByNewTask(getActivity(), null, bundle);
            FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.QIYU_KNOWMORE);
        });

        headerKnow.findViewById(R.id.beforeInstruction).setOnClickListener((v)->{
            if (getArea(true) == null) return;

            Bundle bundle = new Bundle();
            bundle.putString("has_Extra_Url", getArea(false).getPrepareUrl());
            bundle.putString("has_Extra_Title", getResources().getString(R.string.qiyu_header_prepare));
            IntentUtils.openWebViewByNewTask(getActivity(), null, bundle);

            FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.QIYU_BEFOREPLAN);
        });

        qiyuXrv.addHeaderView(headerKnow);
    }


    /**
     * 在线预定播报
     */
    private void initBookingBroadcast() {
        // The ticker view is its own header and reports taps back through onClick(BroadcastEnty).
        bookingBroadcastView = new BookingBroadcastView(getActivity()).build().setItemAction(this);
        qiyuXrv.addHeaderView(bookingBroadcastView);
    }

    private void refreshBookingBroadcast() {
        // REQUEST_FAILED_READ_CACHE goes to the network first and uses the stored response only if
        // that fails. If there is no area row, the category id is 0.
        GetRequest okgo = OkGo.get("http://m.travelapp.example/f/index/buy/info")
                .tag(this)
                .params("categoryId", getArea(false) != null ? getArea(false).getCategoryId() : 0)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);

        okgo.execute(new FTBaseCallBack<BookingBroadcastResult>() {
            @Override
            public void onSuccess(BookingBroadcastResult result, Call call, Response response) {
                handleResult(result);
            }

            @Override
            public void onCacheSuccess(BookingBroadcastResult result, Call call) {
                super.onCacheSuccess(result, call);
                handleResult(result);
            }

            public void handleResult(BookingBroadcastResult result) {
                // An empty response keeps the previous entries, so the ticker is not cleared.
                if (result == null || ArrayUtil.isEmty(result.getData())) return;
                broadcastEnties.clear();
                for (BookingBroadcastBean bean : result.getData()) {
                    // Each entry is an HTML line: coloured nickname, a fixed phrase with the
                    // product name, then the coloured total with a ¥ sign. All three parts are
                    // HTML-escaped first, so user text cannot inject markup.
                    broadcastEnties.add(new BookingBroadcastView.BroadcastEnty(String.format("<font color='#aecc0c'>%s</font> 刚刚预订了%s<font color='#ed6022'> ￥%s</font>", htmlText(bean.getNickName()), htmlText(bean.getProductName()), htmlText(bean.getTotal() + "")), bean.getUrl()));
                }

                bookingBroadcastView.refreshData(broadcastEnties);
            }
        });

        // Runs before any response arrives and shows whatever entries the previous refresh left in
        // broadcastEnties.
        bookingBroadcastView.refreshData(broadcastEnties);
    }

    private static String htmlText(String text) {
        // Escapes HTML special characters; a null value passes through unchanged.
        return text == null ? null : TextUtils.htmlEncode(text);
    }


    /**
     * 小秘书专栏
     */
    private void initIntelligent() {
        // headerIntelligent is only built here. The list gets the wrapping container instead, so
        // the column can be added or removed later without changing the header list.
        headerIntelligent = new QiyuImgIntroduceView(getActivity()).setQiyuTitle("小秘书专栏",
                ActivityCompat.getDrawable(getActivity(), R.drawable.shop_title_icon_star_service));

        qiyuXrv.addHeaderView(imgLinerLayout);
    }

    private void refreshIntelligent() {
        // Filled only when the area has an assistant image. Otherwise the container is emptied,
        // and because its height is WRAP_CONTENT it takes up no space.
        if (getArea(false) != null && StringUtils.isNotEmpty(getArea(false).getExpertImgUrl())) {
            headerIntelligent.setQiyuImg(getArea(false).getExpertImgUrl());
            headerIntelligent.setQiyuTitle(getArea(false).getName() + "小秘书专栏", ActivityCompat.getDrawable(getActivity(), R.drawable.shop_title_icon_star_service));
            headerIntelligent.setQiyurIntroduce(StringUtils.replaceNull(getArea(false).getExpertDesc()));
            headerIntelligent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.openWebView(getActivity(), getArea(false).getExpertUrl(), getArea(false).getName() + "小秘书专栏", null);
                }
            });

            // The indexOfChild check keeps repeated refreshes from adding the same view to the
            // container twice; a view with a parent cannot be added again.
            if (imgLinerLayout.indexOfChild(headerIntelligent) < 0) {
                imgLinerLayout.addView(headerIntelligent);
            }
        } else {
            imgLinerLayout.removeAllViews();
        }
    }

    private void initLightMade() {
        headerLightMade = new QiyuImgIntroduceView(getActivity()).setQiyuTitle(getString(R.string.light_customized), ActivityCompat.getDrawable(getActivity(), R.drawable.home_customized));

        qiyuXrv.addHeaderView(headerLightMade);
    }

    private void refreshLightMade() {
        // Uses the area's own image and falls back to a fixed default image when the area has
        // none.
        headerLightMade.setQiyuImg(StringUtils.replaceNull(getArea(false).getLightImgUrl(), "http://imgs.travelapp.example/u/cms/www/201707/061830162paq.jpg"));
        headerLightMade.setVisibility(View.VISIBLE);

        headerLightMade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TalentServiceGuideActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initWechat() {
        headerWechat = new QiyuImgIntroduceView(getActivity()).setQiyuTitle("微信交流群", ActivityCompat.getDrawable(getActivity(), R.drawable.home_wechat));

        qiyuXrv.addHeaderView(headerWechat);
    }

    private void refreshWechat() {
        // Same pattern as refreshLightMade: the area's image, or a fixed default when it is null.
        headerWechat.setQiyuImg(StringUtils.replaceNull(getArea(false).getWechatGroupImgUrl(), "http://imgs.travelapp.example/u/cms/www/201707/06183052s3eo.jpg"));
        headerWechat.setVisibility(View.VISIBLE);
        headerWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WechatGroupActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 畅销title
     */
    private void initHotSalesTitle() {
        hotSaleTitleView = LayoutInflater.from(getActivity()).inflate(R.layout.item_qiyu_hotsale_title, qiyuXrv, false);

        qiyuXrv.addHeaderView(hotSaleTitleView);
    }

    private void refreshHotPlaySale() {
        // Captures the page this request asks for, so onCacheSuccess can restore it after onError
        // has stepped pageNo back. For example, load more goes 1→2 and fails, onError sets 1, the
        // cache hit sets 2 again, and handleResult appends instead of clearing.
        final int requestPageNo = pageNo;
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Products are filtered by the cached area's category id, or 0 if there is no area; sort
        // is always 1.
        params.put("categoryId", getArea(false) == null ? 0 : getArea(false).getCategoryId());
        params.put("sort", 1);

        GetRequest okgo = OkGo.get("http://m.travelapp.example/f/product/list")
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params);

        okgo.execute(new FTBaseCallBack<HotPlaySaleResult>() {

            @Override
            public void onCacheSuccess(HotPlaySaleResult result, Call call) {
                super.onCacheSuccess(result, call);
                // The stored copy of the failed page is shown, so the roll-back in onError is undone.
                pageNo = requestPageNo;
                handleResult(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed load more asks for the same page again next time.
                if (pageNo > 1) pageNo--;
            }

            @Override
            public void onAfter(@Nullable HotPlaySaleResult result, @Nullable Exception e) {
                super.onAfter(result, e);
                if (qiyuXrv == null) return;
                // Both the refresh and the load-more indicators are stopped on every outcome,
                // since either action may have started this request.
                qiyuXrv.refreshComplete();
                qiyuXrv.loadMoreComplete();
            }

            @Override
            public void onSuccess(HotPlaySaleResult result, Call call, Response response) {
                handleResult(result);
            }

            private void handleResult(HotPlaySaleResult result) {
                if (result == null || result.getData() == null || qiyuXrv == null) return;

                // The first page replaces the list; later pages are appended.
                if (pageNo <= 1) {
                    playSales.clear();
                }

                if (ArrayUtil.isNotEmty(result.getData().getList())) {
                    // Each product is stamped with the app's current area number before it is
                    // shown.
                    int areaId = AppContext.getInstance().getArea();
                    for (HotPlaySaleBean bean : result.getData().getList()) {
                        bean.setAreaId(areaId);
                    }

                    playSales.addAll(result.getData().getList());
                    qiyuXrv.setNoMore(false);
                } else {
                    // An empty page marks the end of the list, so load more stops firing until a
                    // non-empty page arrives.
                    qiyuXrv.setNoMore(true);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Cancelling first keeps slow responses for an earlier area or page from landing after
        // this refresh starts.
        OkGo.getInstance().cancelTag(this);

        // pageNo is reset before refreshHotPlaySale, so its response clears the product list
        // instead of adding to it.
        pageNo = 1;

        refreshBanner();
        refreshClass();
        refreshIntelligent();
        refreshBookingBroadcast();
        refreshLightMade();
        refreshWechat();
        refreshHotPlaySale();


    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before fetching it. If the request fails, onError steps it back
        // so the same page is asked for again.
        pageNo++;

        refreshHotPlaySale();
    }

    @Override
    public void clickItem(HotPlaySaleBean item) {
        // The product URL and name are opened in a web view started as a new task.
        if (item == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("has_Extra_Url", item.getProductUrl());
        bundle.putString("has_Extra_Title", item.getProductName());
        IntentUtils.openWebViewByNewTask(getActivity(), null, bundle);
    }

    @Override
    public void onClick(BookingBroadcastView.BroadcastEnty data) {
        IntentUtils.openWebViewByNewTask(getActivity(), data.getUrl(), null);
    }
}
