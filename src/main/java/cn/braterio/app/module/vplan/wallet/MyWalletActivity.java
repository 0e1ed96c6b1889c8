/*
 * Shows the user's wallet: a header with two money amounts and two withdrawal links sits above a
 * list of invited members. onCreate binds the views, then initView builds the header, registers
 * three delegates over the shared items list and starts getData. On success, getData rewrites the
 * header text and refills items in place before notifying the adapter, so items and adapter must
 * stay the same objects. When a withdrawal returns with the expected result code, a confirmation
 * dialog is shown and the data is fetched again.
 */
package cn.braterio.app.module.vplan.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.result.MyWalletDetailResult;
import cn.braterio.app.module.vplan.withdraw.WithDrawActivity;
import cn.braterio.app.module.vplan.withdraw.WithDrawHistoryActivity;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.ryList)
    XRecyclerView ryList;


    /**
     * Inflated in initView and added to the list as a header view; the four text fields below are
     * looked up inside it.
     */
    private View walletView;

    FTTextView requireWithDraw;
    FTTextView withDrawHistory;

    FTTextView moneyGetNum;
    FTTextView moneyHasNum;

    /**
     * Both lists are handed to the adapter once, by reference, and being final they are only ever
     * changed in place and then followed by a notify call.
     */
    private final List<AdapterDelegate> delegates = new ArrayList<>();
    private final List<BaseModelInterface> items = new ArrayList<>();

    private BaseDelegateListAdapter adapter;

    private WalletTitleDelegate walletTitleDelegate;
    private WalletInvitedItemDelegate walletItemDelegate;
    private WalletEmptyDelegate walletEmptyDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        // Binding must come before initView, which uses ryList.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        walletView = LayoutInflater.from(this).inflate(R.layout.adapter_vplan_wallet_header, null);

        requireWithDraw = (FTTextView) walletView.findViewById(R.id.requireWithDraw);
        requireWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, WithDrawActivity.class);
                startActivityForResult(intent, WithDrawActivity.REQUESTCODE_WITHDRAW);
            }
        });

        withDrawHistory = (FTTextView) walletView.findViewById(R.id.withDrawHistory);
        withDrawHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, WithDrawHistoryActivity.class);
                startActivity(intent);
            }
        });

        moneyGetNum = (FTTextView) walletView.findViewById(R.id.moneyGetNum);
        moneyHasNum = (FTTextView) walletView.findViewById(R.id.moneyHasNum);


        // Each delegate gets its own view-type number and claims a position only when the item is
        // its own bean class, so at most one of them matches any item.
        walletTitleDelegate = new WalletTitleDelegate(1);
        walletItemDelegate = new WalletInvitedItemDelegate(2);
        walletEmptyDelegate = new WalletEmptyDelegate(3);

        delegates.add(walletItemDelegate);
        delegates.add(walletTitleDelegate);
        delegates.add(walletEmptyDelegate);

        adapter = new BaseDelegateListAdapter(items, delegates);

        ryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh and load-more are both off, so the list changes only through getData.
        ryList.setPullRefreshEnabled(false);
        ryList.setLoadingMoreEnabled(false);
        ryList.addHeaderView(walletView);

        // Placeholder content until the request returns: a title with a count of zero, followed by
        // the empty-state row.
        items.add(new WalletTitleBean(0));
        items.add(new WalletEmptyBean());

        ryList.setAdapter(adapter);
        getData();

    }

    /**
     * Also bound to the header back button, so that button and the system back key take the same
     * path.
     */
    @Override
    @OnClick(R.id.header_btn_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a withdrawal result matching both codes gets the dialog and a reload; every other
        // result goes to the superclass.
        if (requestCode == WithDrawActivity.REQUESTCODE_WITHDRAW && resultCode == WithDrawActivity.RESULTCODE_WITHDRAW) {
            View submitView = LayoutInflater.from(this).inflate(R.layout.adapter_vplan_submit_suc, null);
            final AlertDialog dialog = new AlertDialog.Builder(this).setView(submitView).create();
            submitView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();

            // Reloads the amounts and the member list after the withdrawal.
            getData();

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void getData() {
        // NO_CACHE sends each call to the network instead of returning a stored response; the
        // request is tagged with this activity.
        OkGo.get("http://m.travelapp.example/f/drawMoney/wallet/get")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new FTBaseCallBack<MyWalletDetailResult>() {


                    @Override
                    public void onSuccess(MyWalletDetailResult myWalletDetailResult, Call call, Response response) {
                        // A missing body or missing data leaves the current header and list
                        // untouched.
                        if (null == myWalletDetailResult || myWalletDetailResult.getData() == null) {
                            return;
                        }

                        MyWalletDetailResult.MyWalletDetailData data = myWalletDetailResult.getData();

                        // Each amount is formatted by StringUtils.formatPrice and followed by a
                        // currency character wrapped in two small tags, so HtmlCompat renders that
                        // suffix smaller than the number.
                        moneyHasNum.setText(HtmlCompat.fromHtml(StringUtils.formatPrice(data.getTradePrice()) + "<small><small>元</small></small>"));
                        moneyGetNum.setText(HtmlCompat.fromHtml(StringUtils.formatPrice(data.getWithdrawalTotal()) + "<small><small>元</small></small>"));

                        // The list is rebuilt from scratch: a title carrying the invite count,
                        // then either the members or a single empty-state row. A count of 3 gives
                        // the title followed by whatever getInviteMember returns, while a count of
                        // 0 gives the title and one WalletEmptyBean.
                        items.clear();
                        items.add(new WalletTitleBean(data.getCount()));
                        if (data.getCount() > 0) {
                            items.addAll(data.getInviteMember());
                        } else {
                            items.add(new WalletEmptyBean());
                        }

                        adapter.notifyDataSetChanged();
                    }
                });

    }
}
