/*
 * Shows the user's shopping cart as a list of valid items, then a divider and invalid items, with
 * a footer showing the selected total and a coupon hint. The list is filled first from the local
 * database cache, then replaced by the server list on pull-to-refresh or on an update event.
 * handleCartItem rebuilds the shared lists items, allList, effectList and invalidList from one
 * source list, and updateAmount must run after any change to them or to the selections. Checkout,
 * deletion, coupon and cart requests are tagged with this fragment, so starting a refresh cancels
 * any of them still pending.
 */
package cn.braterio.app.module.shopcart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.util.ViewUtils;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTMarqueeTextView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.CartItemBean;
import cn.braterio.app.model.CartItemInvalidBean;
import cn.braterio.app.model.CartStandardBean;
import cn.braterio.app.model.DividerBean;
import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.model.events.UpdateShopCartEvent;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.order.unpay.detail.CouponListBean;
import cn.braterio.app.module.order.unpay.detail.OrderDetailUnpayActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.litesuits.android.async.SimpleTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的购物车
 */
public class MyShopCartListFragment extends BaseFragment implements XRecyclerView.LoadingListener, ShopCartItemDelegate.ActionListener, ShopCartInvalidItemDelegate.ActionListener {

    /**
     * Boolean argument; when true, the header is drawn white with a back button and the history
     * button is hidden.
     */
    public static final String KEY_IS_SINGLE_ACTIVITY = "KEY_IS_SINGLE_ACTIVITY";

    /**
     * Backing list handed to the adapter, so it is only changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private final List<BaseModelInterface> items = new ArrayList<BaseModelInterface>();
    /**
     * Every cart item from the last rebuild, valid and invalid; deletions remove from here and
     * rebuild the view from it.
     */
    private final List<CartItemBean> allList = new ArrayList<CartItemBean>();
    /**
     * Valid items in source order; the delete button reads the selections from here.
     */
    private final List<CartItemBean> effectList = new ArrayList<CartItemBean>();
    private final List<CartItemInvalidBean> invalidList = new ArrayList<>(); // 失效童品
    /**
     * Coupon tiers from the last coupon request; couponListTemp is scratch space for sorting in
     * updateAmount and is emptied after each use.
     */
    private final List<CouponListBean> couponList = new ArrayList<CouponListBean>();
    private final List<CouponListBean> couponListTemp = new ArrayList<CouponListBean>();
    private BaseDelegateListAdapter adapter;
    /**
     * Wall-clock milliseconds when the last cart request finished, successful or not.
     */
    private long timeRefresh;
    private boolean isSingleActivity;

    @Bind(R.id.btn_im)
    ImageButton btnIm;
    @Bind(R.id.btn_edit)
    FTImageView btnEdit;
    @Bind(R.id.ryList)
    XRecyclerView ryList;
    @Bind(R.id.noOrderTip)
    FTImageView noOrderTip;
    @Bind(R.id.cart_list_all)
    AppCompatCheckBox cartListAll;
    @Bind(R.id.paynow_btn)
    FTTextView paynowBtn;
    @Bind(R.id.del_btn)
    FTTextView delBtn;
    @Bind(R.id.clear_invalid_btn)
    FTTextView clearInvalidBtn; // 清除失效童品按钮

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.cartlist_bottom)
    RelativeLayout cartlistBottom;
    @Bind(R.id.tv_coupon)
    FTMarqueeTextView tvCoupon;
    @Bind(R.id.btn_coupon)
    LinearLayout btnCoupon;
    @Bind(R.id.btn_history)
    FTImageView btnHistory;
    /**
     * Sum of getMprice over the selected items, recomputed by updateAmount.
     */
    private double amount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; binding here gives the view fields values before
        // onViewCreated uses them.
        final View mView = inflater.inflate(R.layout.fragment_myshopcartlist, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register in onViewCreated, so update events no longer
        // reach this fragment once its views are gone.
        ButterKnife.unbind(this);

        // Unregister event
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // A missing key leaves single-activity mode off.
            isSingleActivity = getArguments().getBoolean(KEY_IS_SINGLE_ACTIVITY,false);
        }
        if (isSingleActivity) {
            header.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
            headerTitle.setTextColor(ContextCompat.getColor(getActivity(),R.color.ft_base_color_58));
            btnBack.setVisibility(View.VISIBLE);
            btnHistory.setVisibility(View.GONE);
            btnEdit.setImageResource(R.drawable.common_icon_write_green);
            // Back is handled by the host activity, which closes this screen when it is the only
            // content.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }
        // initView runs before registering for events, because an event calls onRefresh, which
        // needs the adapter and list view that initView creates.
        initView();

        // Register event
        EventBus.getDefault().register(this);
    }

    /**
     * With null args no arguments are set and the fragment opens in its default,
     * non-single-activity mode.
     */
    public static MyShopCartListFragment newInstance(@Nullable Bundle args) {
        MyShopCartListFragment fragment = new MyShopCartListFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Delegate type codes 1, 2 and 3 let the adapter render valid items, invalid items and
     * dividers from the one items list.
     */
    private void initView() {
        ryList.setHasFixedSize(true);
        ryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        List<AdapterDelegate> delegates = new ArrayList<>();
        delegates.add(new ShopCartItemDelegate(1).setActionListener(this));
        delegates.add(new ShopCartInvalidItemDelegate(2).setActionListener(this));
        delegates.add(new DividerItemDelegate(3));
        adapter = new BaseDelegateListAdapter(items, delegates);
        ryList.setAdapter(adapter);
        // Reads the cached rows synchronously, so the last saved cart shows before any network
        // reply.
        handleCartItem(FTDB.create(AppContext.getInstance(), AppContext.getInstance().getDbName(), false).findAll(CartItemBean.class));
        adapter.notifyDataSetChanged();
        // The empty view appears when items is empty; tapping it starts a refresh.
        ryList.setEmptyView(noOrderTip);

        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingMoreEnabled(false);
        ryList.setLoadingListener(this);

        ryList.addAttachVisibleView(cartlistBottom);

        if (AppContext.getInstance().getUser_2() != null) {
            // A refresh is requested automatically only when getUser_2 returns non-null; otherwise
            // only the cached list shows.
            ryList.setRefreshing(true);
        }

        tvCoupon.setMarqueeEnable(true);
    }

    @Override
    public void onRefresh() {
        // Cancels every pending request tagged with this fragment, including checkout and delete
        // calls, so overlapping replies cannot rebuild the list out of order.
        OkGo.getInstance().cancelTag(this);
        // With REQUEST_FAILED_READ_CACHE, OkGo delivers the last response cached under SHOP_CART
        // when the network request fails.
        OkGo.<MyShopCartListResult>get("https://m.shopapp.example/f/cart/list")
                .tag(this)
                .cacheKey("SHOP_CART")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(new FTBaseCallBack<MyShopCartListResult>() {

            @Override
            public void onSuccess(final MyShopCartListResult result, Call call, Response response) {
                // Each server item gets its price recomputed from its entries and is marked
                // selected, so a refresh resets all selections to checked.
                if (ArrayUtil.isNotEmty(result.getData())) {
                    for (CartItemBean temp : result.getData()) {
                        handlePrice(temp);
                        temp.setChoosed(true); // 所有童品均为选中状态
                    }
                }
                // Replaces the cached rows off the main thread: delete all, then save the new
                // list, so an empty reply leaves the cache empty.
                new SimpleTask<Long>() {
                    @Override
                    protected Long doInBackground() {
                        FTDB.create(AppContext.getInstance(), AppContext.getInstance().getDbName(), false).deleteAll(CartItemBean.class);
                        if (ArrayUtil.isNotEmty(result.getData())) {
                            FTDB.create(AppContext.getInstance(), AppContext.getInstance().getDbName(), false).saveAll(result.getData());
                        }
                        return null;
                    }
                }.execute();
                allList.clear();
                handleCartItem(result.getData());
            }

            @Override
            public void onAfter(MyShopCartListResult result, Exception e) {
                // OkGo calls onAfter after success and after failure, so the spinner stops and the
                // footer updates in both cases.
                super.onAfter(result, e);
                ryList.refreshComplete();
                // Load-more is disabled, so the footer is marked as having nothing more.
                ryList.setNoMore(true);
                adapter.notifyDataSetChanged();
                updateAmount();
                timeRefresh = System.currentTimeMillis();
            }
        });

        // Issued after the cancel above, so the coupon request is not cancelled by the same
        // refresh.
        refreshCoupons();
    }

    /**
     * A null result keeps the previous coupons; a result whose data is null clears them, which
     * hides the coupon bar.
     */
    private void refreshCoupons() {
        OkGo.<CouponListResult>get("https://m.shopapp.example/f/coupon/commonList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new FTBaseCallBack<CouponListResult>() {
                    @Override
                    public void onSuccess(CouponListResult result, Call call, Response response) {
                        if (result == null) {
                            return;
                        }
                        couponList.clear();
                        if (result.getData() != null) {
                            couponList.addAll(result.getData());
                        }
                        updateAmount();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Load-more is disabled in initView; this only ends any loading state the list view
        // started.
        if (null != ryList) {
            ryList.loadMoreComplete();
        }
    }

    @OnClick(R.id.cart_list_all)
    public void clickAllCartBtn() {
        // By the time the click is delivered the checkbox has toggled, so its new state is copied
        // to each CartItemBean in items.
        if (cartListAll.isChecked()) {
            for (BaseModelInterface temp : items) {
                if (temp instanceof CartItemBean) {
                    ((CartItemBean) temp).setChoosed(true);
                }
            }
        } else {
            for (BaseModelInterface temp : items) {
                if (temp instanceof CartItemBean) {
                    ((CartItemBean) temp).setChoosed(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateAmount();
    }

    @OnClick(R.id.paynow_btn)
    public void clickPayNow() {
        // Collects the cart ids of selected items in list order.
        final List<Long> cartIds = new ArrayList<Long>();
        for (BaseModelInterface temp : items) {
            if (temp instanceof CartItemBean) {
                if (((CartItemBean) temp).isChoosed()) {
                    cartIds.add(((CartItemBean) temp).getCartId());
                }
            }
        }
        if (!ArrayUtil.isEmty(cartIds)) {
            HttpParams params = new HttpParams();
            for (Long cartId : cartIds) {
                // The false flag adds a value instead of replacing one, so the query repeats the
                // key once per id, e.g. cartIds=5&cartIds=9.
                params.put("cartIds", cartId, false);
            }

            OkGo.<CartSubmitResult>get("https://m.shopapp.example/f/cart/buy")
                    .params(params)
                    .cacheMode(CacheMode.NO_CACHE)
                    .tag(this)
                    .execute(new FTBaseCallBack<CartSubmitResult>() {
                        @Override
                        public void onSuccess(CartSubmitResult result, Call call, Response response) {
                            CartSubmitDataResult dataResult = result.getData();
                            // Only a positive payOrderId counts as success and opens the
                            // unpaid-order screen with that id; otherwise the server error message
                            // is shown, or a network message when there is none.
                            if (dataResult != null && dataResult.getPayOrderId() > 0L) {
                                ToastShow.showMsg("正在跳转至订单确认支付页");
                                Intent intent = new Intent(getActivity(), OrderDetailUnpayActivity.class);
                                intent.putExtra("EXTRA_ORDER_ID", dataResult.getPayOrderId());
                                startActivity(intent);
                            } else {
                                if (result.getErr() != null) {
                                    ToastShow.showMsg(StringUtils.replaceNull(result.getErr().getErrMsg()));
                                } else {
                                    ToastShow.showMsg("亲，您的网络状况好像不太好呢");
                                }
                            }
                        }

                        @Override
                        public void onAfter(CartSubmitResult result, Exception e) {
                            super.onAfter(result, e);
                            // Runs after success or failure, so the cart is reloaded after every
                            // checkout attempt.
                            ryList.setRefreshing(true);
                        }
                    });
        } else {
            // Reached when no item is selected; no request is made.
            ToastShow.showMsg("亲，请至少选择一两件商品再结算嘛");
        }
    }

    @OnClick(R.id.noOrderTip)
    public void clickNoOrderErrTip(FTImageView noOrderTip) {
        // The empty view doubles as a retry button.
        ryList.setRefreshing(true);
    }

    @Override
    public void delCartItem(final Set<Long> cartItemIds, CartItemBean cartItem) {
        // Asks for confirmation; only the positive button sends the delete, and dismissing the
        // dialog does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.FTBaseDialog);
        builder.setTitle("");
        builder.setMessage("删除产品？").setCancelable(true)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delCartItemFunc(cartItemIds, null);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void itemChoose(long cartItemId, CartItemBean cartItem) {
        // Only totals need updating; updateAmount reads the selection flags from the beans in
        // items.
        updateAmount(); // 更新金额
    }

    @OnClick({R.id.btn_coupon, R.id.btn_edit, R.id.btn_history, R.id.btn_im, R.id.clear_invalid_btn, R.id.del_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_coupon:
                IntentUtils.openWebView(getActivity(), "https://m.shopapp.example/fv/coupon/coupon.htm", "优惠券", null);
                FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.ME_COUPON);
                break;
            case R.id.btn_edit:
                // The pay button's visibility is the mode flag: visible means checkout mode;
                // hidden means edit mode with delete and clear-invalid shown. The icon uses the
                // pressed image in edit mode and the green set in single-activity mode.
                if (paynowBtn.getVisibility() != View.VISIBLE) {
                    delBtn.setVisibility(View.GONE);
                    clearInvalidBtn.setVisibility(View.GONE);
                    paynowBtn.setVisibility(View.VISIBLE);
                    btnEdit.setImageResource(isSingleActivity ? R.drawable.common_icon_write_green : R.drawable.common_icon_write);
                } else {
                    delBtn.setVisibility(View.VISIBLE);
                    clearInvalidBtn.setVisibility(View.VISIBLE);
                    paynowBtn.setVisibility(View.GONE);
                    btnEdit.setImageResource(isSingleActivity ? R.drawable.common_icon_write_pressed_green : R.drawable.common_icon_write_pressed);
                }
                break;

            case R.id.btn_history: //浏览历史列表
                // Created on first use and reused afterwards.
                if (historyView == null) {
                    historyView = new HistoryRecentlyListWindow(getActivity());
                }
                historyView.show(getView());
                break;
            case R.id.btn_im:
                Intent imIntent = new Intent();
                imIntent.setClass(getActivity(), IMLoginActivity.class);
                imIntent.putExtra("message_to", 0);
                startActivity(imIntent);
                FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_IM);
                break;
            case R.id.clear_invalid_btn: // 清空失效童品
                // Deletes every invalid item at once without confirmation; the button is disabled
                // when invalidList is empty.
                Set<Long> ids = new HashSet<>(); // 失效童品cartItemIds
                for (CartItemInvalidBean cartItemInvalidBean : invalidList) {
                    ids.add(cartItemInvalidBean.getCartId());
                }
                delCartItemFunc(ids, null);
                break;
            case R.id.del_btn: // 删除勾选童品按钮
                // Only selected valid items are collected, and deletion goes through the
                // confirmation dialog; an empty set still shows the dialog.
                Set<Long> chosenIds = new HashSet<>(); // 已勾选未失效的童品中的cartId
                for (CartItemBean cartItemBean : effectList) {
                    if (cartItemBean.isChoosed()) {
                        chosenIds.add(cartItemBean.getCartId());
                    }
                }
                delCartItem(chosenIds, null);
                break;
        }
    }

    @Override
    public void removeInvalidCartItem(long cartId, CartItemInvalidBean cartItemInvalidBean) {
        // Removes one invalid item without confirmation.
        Set<Long> ids = new HashSet<>();
        ids.add(cartId);
        delCartItemFunc(ids, null);
    }

    /**
     * Sends the ids as repeated cartIds values. On success the matching items are dropped from
     * allList locally and the view is rebuilt, with no new fetch of the cart.
     */
    private void delCartItemFunc(final Set<Long> cartItemIds, final List<CartItemBean> cartItems) {
        HttpParams params = new HttpParams();
        for (Long cartItemId : cartItemIds ) {
            params.put("cartIds", cartItemId, false);
        }

        OkGo.<FTBaseResult<String>>post("https://m.shopapp.example/f/cart/deletes").
                tag(this).
                params(params).
                execute(new FTBaseCallBack<FTBaseResult<String>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(FTBaseResult<String> result, Call call, Response response) {
                        if (ArrayUtil.isNotEmty(allList) && cartItemIds != null) {
                            // Removes through the iterator so allList can shrink during the walk;
                            // e.g. ids 1, 2, 3 with the set {2} leave 1 and 3.
                            for (Iterator<CartItemBean> it = allList.iterator(); it.hasNext(); ) {
                                CartItemBean temp = it.next();
                                for (Long cartItemId : cartItemIds) {
                                    if (temp.getCartId() == cartItemId.longValue()) {
                                        it.remove();
                                    }
                                }
                            }
                        }

                        // Passing allList is valid because handleCartItem copies its argument
                        // before clearing allList.
                        handleCartItem(allList);
                    }

                    @Override
                    public void onAfter(FTBaseResult<String> result, Exception e) {
                        super.onAfter(result, e);
                        // Runs after success or failure, so the clear button is enabled exactly
                        // when invalid items remain in the current view.
                        clearInvalidBtn.setEnabled(ArrayUtil.isNotEmty(invalidList)); // 设置清空失效童品按钮
                        ryList.refreshComplete();
                        adapter.notifyDataSetChanged();
                        updateAmount();
                    }
                });
    }

    private HistoryRecentlyListWindow historyView;

    /**
     * allSelected stays true only if every CartItemBean in items is selected, so an empty cart
     * leaves the select-all box checked.
     */
    private void updateAmount() {
        amount = 0;
        boolean allSelected = true;
        for (BaseModelInterface temp : items) {
            if (temp instanceof CartItemBean) {
                if (((CartItemBean) temp).isChoosed()) {
                    amount += ((CartItemBean) temp).getMprice();
                }
                allSelected = allSelected && ((CartItemBean) temp).isChoosed();
            }
            cartListAll.setChecked(allSelected);
        }

        if (couponList.size() > 0) {
            // A probe tier whose threshold is the current amount and whose discount is zero; its
            // neighbours after sorting give the reached tier and the next tier.
            CouponListBean couponListBean = new CouponListBean();
            couponListBean.setLeastPrice(amount);
            couponListBean.setCouponPrice(0);

            couponListTemp.clear();
            couponListTemp.addAll(couponList);
            couponListTemp.add(couponListBean);
            // Uses CouponListBean's natural ordering; e.g. if that orders by threshold ascending,
            // tiers 100 and 200 with an amount of 150 put the probe between them.
            Collections.sort(couponListTemp);

            int itemIndex = couponListTemp.indexOf(couponListBean);
            CouponListBean preBean = null;
            CouponListBean nextBean = null;
            if (itemIndex - 1 >= 0) {
                preBean = couponListTemp.get(itemIndex - 1);
            }
            if (itemIndex + 1 < couponListTemp.size()) {
                nextBean = couponListTemp.get(itemIndex + 1);
            }

            StringBuilder sb = new StringBuilder();

            // The tier just before the probe is reported as already reached, with its threshold
            // and discount.
            if (preBean != null) {
                sb.append("已满足满");
                sb.append(StringUtils.formatPrice(preBean.getLeastPrice()));
                sb.append("减");
                sb.append(StringUtils.formatPrice(preBean.getCouponPrice()));
                sb.append("元; ");
            }
            if (nextBean != null) {
                sb.append("再买");
                // How much more to spend is the next threshold minus the current amount; in the
                // example 200 − 150 = 50.
                sb.append(StringUtils.formatPrice(nextBean.getLeastPrice() - couponListBean.getLeastPrice()));
                sb.append("元, 可满");
                sb.append(StringUtils.formatPrice(nextBean.getLeastPrice()));
                sb.append("减");
                sb.append(StringUtils.formatPrice(nextBean.getCouponPrice()));
                sb.append("元");
            }

            tvCoupon.setText(sb.toString());

            couponList.remove(couponListBean);
            couponListTemp.clear();

            // The coupon bar shows only when coupon tiers exist, even if the hint text is empty.
            btnCoupon.setVisibility(View.VISIBLE);
        } else {
            btnCoupon.setVisibility(View.GONE);
        }

        // The pay button always shows the selected total, including 0 when nothing is selected.
        paynowBtn.setText("￥" + StringUtils.formatPrice(amount) + " | " + "结算");
    }

    /**
     * The input is copied first because callers may pass allList itself, which is cleared below. A
     * null or empty input leaves every list empty, and an exception is printed and leaves the
     * lists as far as they got.
     */
    private void handleCartItem(List<CartItemBean> _res) {
        try {
            List<CartItemBean> res = new ArrayList<CartItemBean>();
            if (_res != null) {
                res.addAll(_res);
            }
            this.items.clear();
            effectList.clear();
            invalidList.clear(); // 上一次handleCartItem()的失效列表
            allList.clear();

            if (ArrayUtil.isNotEmty(res)) {
                allList.addAll(res);
                for (CartItemBean temp : res) {
                    if (!temp.isFailure()) { // 未失效童品
                        effectList.add(temp);
                    } else {
                        // Invalid entries become separate CartItemInvalidBean copies carrying only
                        // url, id, cover image, name and the failure flag.
                        CartItemInvalidBean invalidBean = new CartItemInvalidBean(); // 填充失效童品
                        invalidBean.setUrl(temp.getUrl());
                        invalidBean.setCartId(temp.getCartId());
                        invalidBean.setCoverImg(temp.getCoverImg());
                        invalidBean.setName(temp.getName());
                        invalidBean.setFailure(temp.isFailure());
                        invalidList.add(invalidBean);
                    }
                }
                items.addAll(effectList); // 一般童品
                if (ArrayUtil.isNotEmty(invalidList)) {
                    // A 10dp divider goes in only when invalid items exist, so a cart with only
                    // valid items has no trailing gap.
                    items.add(new DividerBean(ViewUtils.dip2px(getActivity(), 10)));
                    items.addAll(invalidList); // 失效童品
                }
            }
            clearInvalidBtn.setEnabled(ArrayUtil.isNotEmty(invalidList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the item's entries by standardId and stores the total in mprice. A null item or an
     * empty entry list returns the item unchanged.
     */
    private CartItemBean handlePrice(CartItemBean item) {
        if (item != null && ArrayUtil.isNotEmty(item.getList())) {
            HashMap<Long, OrderItemWithPatSubViewBean> mwps = new HashMap<Long, OrderItemWithPatSubViewBean>();
            for (CartStandardBean subChecked : item.getList()) {
                // The first entry for a standardId fixes its buy type, prices and names; entries
                // with the same id after it fill in only the count for their own buy type.
                if (mwps.get(subChecked.getStandardId()) == null) { // 主商品或附加品
                    OrderItemWithPatSubViewBean checked = new OrderItemWithPatSubViewBean();
                    checked.setAddition(subChecked.isAddition());

                    checked.setBuyType(subChecked.getBuyType());
                    checked.setStandardId(subChecked.getStandardId());
                    // Buy type 1 is a plain count, 2 a child count and 3 an adult count; other
                    // values set no count.
                    switch (subChecked.getBuyType()) {
                        case 1:
                            checked.setCount(subChecked.getCount());
                            break;
                        case 2:
                            checked.setChildCount(subChecked.getCount());
                            break;
                        case 3:
                            checked.setAdultCount(subChecked.getCount());
                            break;
                    }

                    checked.setPrice(subChecked.getPrice());
                    checked.setAdultPrice(subChecked.getAdultPrice());
                    checked.setChildPrice(subChecked.getChildPrice());

                    checked.setStandardName(subChecked.getStandardName());
                    checked.setStandardNameEn(subChecked.getStandardNameEn());
                    mwps.put(checked.getStandardId(), checked);
                } else {
                    OrderItemWithPatSubViewBean checked = mwps.get(subChecked.getStandardId());
                    switch (subChecked.getBuyType()) {
                        case 1:
                            checked.setCount(subChecked.getCount());
                            break;
                        case 2:
                            checked.setChildCount(subChecked.getCount());
                            break;
                        case 3:
                            checked.setAdultCount(subChecked.getCount());
                            break;
                    }
                }
            }

            double totalPrice = 0D;
            if (mwps.size() > 0) {
                OrderItemWithPatSubViewBean bean = null;
                for (Iterator<OrderItemWithPatSubViewBean> it = mwps.values().iterator(); it.hasNext(); ) {
                    bean = it.next();
                    // Type 1 charges count × price; any other type charges childPrice × childCount
                    // + adultPrice × adultCount. E.g. id 7 first seen as type 2 with 2 children at
                    // 30, then type 3 with 1 adult at 50, totals 2×30 + 1×50 = 110.
                    if (bean.getBuyType() == 1) {
                        totalPrice += (1D * bean.getCount() * bean.getPrice());
                    } else {
                        totalPrice += (1D * bean.getChildPrice() * bean.getChildCount() + bean.getAdultPrice() * bean.getAdultCount());
                    }
                    bean = null;
                }
            }

            item.setMprice(totalPrice);
            item.setMwps(mwps);
        }
        return item;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCartEvent(UpdateShopCartEvent updateShopCartEvent) {
        if (updateShopCartEvent != null && AppContext.getInstance().getUser_2() != null) {
            onRefresh();
        }
    }
}
