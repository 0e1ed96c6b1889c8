/*
 * Shows the withdrawal history as a single vertical list with no paging. The adapter reads the
 * shared items list through one WithDrawItemDelegate. getData fills items in place, first from
 * cache and then from the network, replacing the whole content and notifying the adapter each
 * time. When the list is empty, the empty view shows.
 */
package cn.braterio.app.module.vplan.withdraw;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public class WithDrawHistoryActivity extends BaseActivity {


    @Bind(R.id.ryList)
    XRecyclerView ryList;
    @Bind(R.id.emptyView)
    FTTextView emptyView;
    /**
     * handleResult changes items in place and then notifies the adapter that was built from this
     * list and the delegates.
     */
    private final List<AdapterDelegate> delegates = new ArrayList<>();
    private final List<BaseModelInterface> items = new ArrayList<>();
    private BaseDelegateListAdapter adapter;
    private WithDrawItemDelegate withDrawItemDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_history);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // View type 1 is the only type registered, so this delegate draws every history row.
        withDrawItemDelegate = new WithDrawItemDelegate(1);
        delegates.add(withDrawItemDelegate);

        adapter = new BaseDelegateListAdapter(items, delegates);

        ryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh and load-more are off, so the list is filled only by the single getData
        // call from initView.
        ryList.setPullRefreshEnabled(false);
        ryList.setLoadingMoreEnabled(false);
        ryList.setEmptyView(emptyView);

        ryList.setAdapter(adapter);

        getData();
    }


    @OnClick(R.id.header_btn_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void getData() {

        String postURL = "https://m.app.example/f/drawMoney/list";

        GetRequest getRequest = OkGo.get(postURL).tag(this);

        // FIRST_CACHE_THEN_REQUEST delivers any cached copy to onCacheSuccess and then the network
        // result to onSuccess; both go through handleResult.
        getRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new FTBaseCallBack<WithdrawHistoryResult>() {
            @Override
            public void onCacheSuccess(WithdrawHistoryResult result, Call call) {
                super.onCacheSuccess(result, call);
                handleResult(result);
            }

            private void handleResult(WithdrawHistoryResult result) {

                // A null result or null data keeps whatever is already shown, so a bad network
                // reply does not wipe a cached list. Clearing before addAll makes the second
                // delivery replace the first instead of doubling it.
                if (result != null && result.getData() != null) {
                    List<WithDrawhistoryItemBean> list = result.getData();
                    items.clear();
                    if (ArrayUtil.isNotEmty(list)) {
                        items.addAll(list);
                        ryList.setNoMore(true);
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(WithdrawHistoryResult result, Call call, Response response) {
                handleResult(result);
            }
        });
    }
}
