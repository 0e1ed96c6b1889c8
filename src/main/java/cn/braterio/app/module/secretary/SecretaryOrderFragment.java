/*
 * Shows the signed-in user's order list with pull-to-refresh and load-more, or a login prompt when
 * no user is present. It acts as the View of SecretaryContract. The XRecyclerView's refresh and
 * load-more callbacks call the presenter, and the presenter calls back into emptyList, noMore,
 * loadOrderList and finishLoad, which change the shared items list and notify the adapter.
 * initView runs both when the view is created and on each resume, so it rebuilds the adapter and
 * restarts a refresh every time. The other View methods open the login, order detail and chat
 * activities.
 */
package cn.braterio.app.module.secretary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.module.base.MVPBaseFragment;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.order_old.detail.OrderDetailPaidActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SecretaryOrderFragment extends MVPBaseFragment<SecretaryOrderPresenter> implements XRecyclerView.LoadingListener, SecretaryContract.View {

    @Bind(R.id.secretary_login)
    FTTextView secretaryLoginBtn;
    @Bind(R.id.secretary_order_unLogin)
    RelativeLayout secretaryOrderUnLogin;
    @Bind(R.id.orderRv)
    XRecyclerView orderRv;
    @Bind(R.id.emptyView)
    FTUINormalEmptyView emptyView;
    @Bind(R.id.secretary_order_login)
    LinearLayout secretaryOrderLogin;
    /**
     * Backing list handed to each adapter that initView builds; loadOrderList and emptyList change
     * it in place and then notify the adapter, so orders already loaded stay until a first-page
     * result replaces them.
     */
    private List<BaseModelInterface> items = new ArrayList<>();
    private BaseDelegateListAdapter adapter;
    /**
     * One delegate instance is shared by every adapter that initView creates.
     */
    private SecretaryOrderItemDelegate delegate = new SecretaryOrderItemDelegate(1);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secretary_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Running initView again on each resume means that a user who signs in through
        // LoginActivity sees the list, with a refresh started, on returning here.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected SecretaryOrderPresenter createPresenter() {
        // MVPBaseFragment takes its presenter from here, and the presenter's constructor attaches
        // this fragment as its view.
        return new SecretaryOrderPresenter(this);
    }

    private void initView() {
        // A null user from AppContext means not signed in: only the login prompt is shown, and no
        // adapter or loading listener is set up.
        if (AppContext.getInstance().getUser_2() == null) {
            secretaryOrderLogin.setVisibility(View.GONE);
            secretaryOrderUnLogin.setVisibility(View.VISIBLE);
        } else {
            secretaryOrderLogin.setVisibility(View.VISIBLE);
            secretaryOrderUnLogin.setVisibility(View.GONE);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            orderRv.setLayoutManager(layoutManager);
            orderRv.setLoadingListener(this);
            List<AdapterDelegate> delegates = new ArrayList<>();
            delegates.add(delegate);
            adapter = new BaseDelegateListAdapter(items, delegates);
            orderRv.setEmptyView(emptyView);
            orderRv.setAdapter(adapter);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty view puts the list back into the refreshing state.
                    orderRv.setRefreshing(true);
                }
            });
            // Puts the list into the refreshing state right away, each time initView runs for a
            // signed-in user.
            orderRv.setRefreshing(true);
        }
    }

    @OnClick(R.id.secretary_login)
    @Override
    public void login() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void readOrderDetail(long orderId) {
        Intent intent = new Intent(getActivity(), OrderDetailPaidActivity.class);
        // The order id is passed to the detail screen as a long extra.
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(intent);
    }

    @Override
    public void complain(String orderId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), IMLoginActivity.class);
        // The prefilled complaint text is added only for a non-empty order id, while message_to is
        // set to 2 either way.
        if (StringUtils.isNotEmpty(orderId))
            intent.putExtra("textmessage", "我要投诉！！（订单号： " + orderId + "）");
        intent.putExtra("message_to", 2);
        startActivity(intent);
    }

    @Override
    public void consultation(String orderId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), IMLoginActivity.class);
        // Works like complain, only with a consultation message; an empty id sends no prefilled
        // text.
        if (StringUtils.isNotEmpty(orderId))
            intent.putExtra("textmessage", "我需要咨询订单（" + orderId + "）相关的问题");
        intent.putExtra("message_to", 2);
        startActivity(intent);
    }

    @Override
    public void emptyList(boolean clear) {
        // The presenter passes true when the first page comes back empty, which empties the list;
        // with false the adapter is only redrawn.
        if (clear) {
            items.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void noMore(boolean noMore) {
        orderRv.setNoMore(noMore);
    }

    @Override
    public void loadOrderList(List<OrderSimpleBean> orderList, boolean down) {
        // down is true for pages after the first: new orders are appended and only the inserted
        // range is announced. Example: with 25 items and 10 new orders, the list holds 35, so the
        // insert starts at 35 - 10 = 25 with a count of 10.
        if (down) {
            if (ArrayUtil.isNotEmty(orderList)) {
                items.addAll(orderList);
                adapter.notifyItemRangeInserted(items.size() - orderList.size(), orderList.size());
            }
        } else {
            // For a first page the list is replaced as a whole, so orders from an earlier refresh
            // don't stay above the new ones.
            items.clear();
            if (ArrayUtil.isNotEmty(orderList)) {
                items.addAll(orderList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishLoad() {
        // Both indicators are stopped because finishLoad is not told which kind of load ended.
        orderRv.refreshComplete();
        orderRv.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshOrder();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMoreOrder();
    }
}
