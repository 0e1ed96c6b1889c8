/*
 * Shows passports in one of three modes set by the arguments: read-only (copied from the order
 * detail), editable (loaded from the server, with an add header and edit actions) or choosable
 * (pick a set number of passengers and save them to the order). onViewCreated reads the arguments,
 * then initView builds the adapter and list for that mode. The items list is shared by the
 * adapter, the refresh callback, the click callbacks and saveInfo. Selection lives in each item's
 * selected flag: clickItem enforces the passenger count, and saveInfo posts the selected ids and
 * returns the updated order detail to the activity.
 */
package cn.braterio.app.module.order.info.passport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.module.order.paid.detail.OrderDetailPaidBean;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.litesuits.android.async.SimpleTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Call;
import okhttp3.Response;

/***
 * 添加， 浏览，编辑
 */
public class PassportListFragment extends BaseFragment implements XRecyclerView.LoadingListener, PassportItemActionListener {

    /**
     * Argument keys; the order detail under KEY_ORDER_DETAIL supplies both the passenger count and
     * the read-only list.
     */
    public static final String KEY_CHOOSEABLE = "KEY_CHOOSEABLE";
    public static final String KEY_EDITADBLE = "KEY_EDITADBLE";
    public static final String KEY_ORDER_DETAIL = "KEY_ORDER_DETAIL";
    public static final String EXTRA_SELECT_PASSPORT = "EXTRA_SELECT_PASSPORT";

    /**
     * A null bundle is allowed; every mode then stays off and count stays 0.
     */
    public static PassportListFragment newInstance(@Nullable Bundle args) {
        PassportListFragment fragment = new PassportListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter is given this same instance, so clearing or adding here changes what the list
     * shows once notifyDataSetChanged runs.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private View addView;
    private boolean chooseable;
    private boolean editable;
    private OrderDetailPaidBean detailPaidBean;
    //支持几个乘客
    private int count;
    @Bind(R.id.ryList)
    XRecyclerView ryList;
    @Bind(R.id.done_btn)
    FTTextView doneBtn;
    @Bind(R.id.done_ll)
    LinearLayout doneLl;
    /**
     * Read from the arguments with a default of 0, and used when the done button saves.
     */
    private long orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_passport_list, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the flags stay false, count stays 0 and the detail stays null, so only
        // an empty list is shown.
        if (arguments != null) {
            chooseable = arguments.getBoolean(KEY_CHOOSEABLE, false);
            editable = arguments.getBoolean(KEY_EDITADBLE, false);
            orderId = arguments.getLong("EXTRA_ORDER_ID", 0);
            detailPaidBean = (OrderDetailPaidBean) arguments.getSerializable(KEY_ORDER_DETAIL);
            if (null != detailPaidBean) {
                count = detailPaidBean.getPassportCount();
            }
        }
        initView();
    }

    private void initView() {
        adapter = new MultiTypeAdapter();
        // The provider gets the mode flags, and its item callbacks come back to clickItem and
        // clickEditBtn.
        adapter.register(PassportItemBean.class, new PassportItemViewProvider(chooseable, editable).setItemActionListener(this));
        adapter.setItems(items);

        ryList.setHasFixedSize(true);
        // The list never pages; pull-to-refresh is available only in editable mode.
        ryList.setLoadingMoreEnabled(false);
        ryList.setPullRefreshEnabled(editable);
        ryList.setLoadingListener(this);
        ryList.setNoMore(true);
        ryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ryList.setAdapter(adapter);
        if (editable) {
            // The header is inflated with no parent and added above the items; it is present only
            // in editable mode.
            addView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_contact_list_item_add, null);
            ((TextView) addView.findViewById(R.id.add_text)).setText("添加旅客信息");
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The update screen's result is handled in onActivityResult, which reloads the
                    // list.
                    startActivityForResult(new Intent(getActivity(), PassPortUpdateActivity.class), PassPortUpdateActivity.KEY_REQUEST_CODE);
                }
            });
            ryList.addHeaderView(addView);
            // In editable mode the list starts in the refreshing state so that the passports are
            // loaded from the server.
            ryList.setRefreshing(true);
        }
        // The done row is shown only in choose mode.
        doneLl.setVisibility(chooseable ? View.VISIBLE : View.GONE);
        // Read-only mode copies each passport in the order detail into a list item, taking the
        // name, gender, post code, English name, birthday and nation.
        if (!chooseable && !editable && detailPaidBean != null) {
            if (ArrayUtil.isNotEmty(detailPaidBean.getPassportList())) {
                items.clear();
                for (OrderDetailPaidBean.PassportListBean passportdBean : detailPaidBean.getPassportList()) {
                    PassportItemBean bean = new PassportItemBean();
                    bean.setName(passportdBean.getName());
                    bean.setGender(passportdBean.isGender());
                    bean.setPostCode(passportdBean.getPostCode());
                    bean.setEnglishName(passportdBean.getEnglishName());
                    bean.setBirthday(passportdBean.getBirthday());
                    bean.setNation(passportdBean.getNation());
                    items.add(bean);
                }
                adapter.notifyDataSetChanged();
            }
        }
        // The prompt starts at the full count because nothing is selected yet; with count 3 it
        // asks for 3 more passengers.
        doneBtn.setText(String.format("还需选择%d位旅客", count));
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button saves with the order id taken from the arguments.
                saveInfo(orderId);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Cancels any earlier list request tagged with this fragment, so an older response cannot
        // finish after a newer one.
        OkGo.getInstance().cancelTag(this);
        // The application context is taken now, while the fragment is attached, for use by the
        // background database task.
        final Context appContext = getActivity().getApplicationContext();
        OkGo.get("https://m.travelapp.example/f/memberPassport/list").tag(this).cacheKey("INFO_PASSPORT_LIST")
                .execute(new FTBaseCallBack<PassportListResult>() {
                    @Override
                    public void onSuccess(final PassportListResult passportListResult, Call call, Response response) {
                        // A null result or null data keeps the current items. A non-null list
                        // clears them first, so an empty list empties the screen but skips the
                        // database write.
                        if (passportListResult != null && passportListResult.getData() != null) {
                            items.clear();
                            if (ArrayUtil.isNotEmty(passportListResult.getData())) {
                                items.addAll(passportListResult.getData());
                                // Off the main thread, every stored PassportItemBean row is
                                // deleted and the new list is saved in its place.
                                new SimpleTask<Long>() {
                                    @Override
                                    protected Long doInBackground() {
                                        FTDB.create(appContext, AppContext.getInstance().getDbName(), false).deleteAll(PassportItemBean.class);
                                        FTDB.create(appContext, AppContext.getInstance().getDbName(), false).saveAll(passportListResult.getData());
                                        return null;
                                    }
                                }.execute();
                            }
                        }
                    }

                    @Override
                    public void onAfter(PassportListResult t, Exception e) {
                        super.onAfter(t, e);
                        // Runs after success or failure; ryList is null once onDestroyView has
                        // unbound the views.
                        if (ryList == null) {
                            return;
                        }
                        ryList.refreshComplete();
                        // Refresh is ended and the list is redrawn whatever the outcome.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void clickItem(long memberPassportId) {
        // Counts the items selected when the callback runs. Example with count 2: one selected
        // shows 1 still needed, two shows the confirm label, and three deselects the clicked item
        // and warns, leaving the label unchanged.
        if (chooseable) {
            ArrayList<PassportItemBean> mlist = new ArrayList<>();
            for (Object oj : items) {
                if (oj instanceof PassportItemBean) {
                    PassportItemBean bean = (PassportItemBean) oj;
                    if (bean.isSelected()) {
                        mlist.add(bean);
                    }
                }
            }
            if (count > mlist.size()) {
                doneBtn.setText(String.format("还需选择%d位旅客", count - mlist.size()));
            } else if (count == mlist.size()) {
                doneBtn.setText("确认");
            }
            // Only the clicked item is deselected; it is looked up by id, and an id with no match
            // leaves the over-selection in place.
            if (mlist.size() > count && getBean(memberPassportId)!=null) {
                getBean(memberPassportId).setSelected(false);
                ToastShow.showMsg("只需选择" + count + "位旅客信息");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickEditBtn(long memberPassportId) {
        // An id with no matching item opens nothing.
        PassportItemBean bean = getBean(memberPassportId);
        if(bean!=null){
            Intent it = new Intent(getActivity(), PassPortUpdateActivity.class);
            it.putExtra("EXTRA_PASSPORT_INFO", bean);
            startActivityForResult(it, PassPortUpdateActivity.KEY_REQUEST_CODE);
        }
    }

    /**
     * Linear scan over the shared items. If ids repeat, the last match wins; the result is null
     * when the list is empty or nothing matches.
     */
    private PassportItemBean getBean(long memberPassportId) {
        PassportItemBean bean = null;
        if (!ArrayUtil.isEmty(items)) {
            for (Object oj : items) {
                if (oj instanceof PassportItemBean) {
                    PassportItemBean pitem = (PassportItemBean) oj;
                    if (pitem.getMemberPassportId() == memberPassportId) {
                        bean = pitem;
                    }
                }
            }
        }
        return bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only when the update screen returns a saved passport with data; other results
        // are ignored.
        if (requestCode == PassPortUpdateActivity.KEY_REQUEST_CODE && resultCode == PassPortUpdateActivity.KEY_RESULT_OK) {
            if (data != null) {
                if (ryList != null) {
                    ryList.setRefreshing(true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs only in choose mode with an order detail. The local count is read again from the detail
     * and hides the field. Fewer selections than count stop with a message naming how many are
     * missing; extra selections are not checked here.
     */
    public void saveInfo(final long orderId) {
        if (detailPaidBean != null && chooseable) {
            int count = detailPaidBean.getPassportCount();
            int i = 0;
            final ArrayList<PassportItemBean> plist = new ArrayList<>();
            HttpParams params = new HttpParams();
            for (Object oj : items) {
                if (oj instanceof PassportItemBean) {
                    PassportItemBean item = (PassportItemBean) oj;
                    if (item.isSelected()) {
                        i += 1;
                        plist.add(item);
                        // append rather than replace so every selected passport is sent
                        params.put("memberPassportId", item.getMemberPassportId(), false);
                    }
                }
            }
            if (i < count) {
                ToastShow.showMsg(String.format("还缺少%d位旅客信息", count - i));
                return;
            }
            // Sent alongside the repeated memberPassportId values in the same form.
            params.put("orderId", orderId, false);
            // Never cached, and tagged with the fragment so the next refresh's cancelTag also
            // cancels it.
            OkGo.post("https://m.travelapp.example/f/order/memberPassport/save").params(params).cacheMode(CacheMode.NO_CACHE).tag(this)
                    .execute(new FTBaseCallBack<FTBaseResult>() {
                        @Override
                        public void onSuccess(FTBaseResult data, Call call, Response response) {
                            // If the fragment has been detached there is no activity to finish, so
                            // the response is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            if (data != null && data.getErr() != null) {
                                // Only error code 0 finishes the screen; any other code leaves it
                                // open with the selections intact.
                                if (data.getErr().getErrCode() == 0) {
                                    Intent it = new Intent();
                                    ArrayList<OrderDetailPaidBean.PassportListBean> mlist = new ArrayList<>();
                                    for (PassportItemBean item : plist) {
                                        OrderDetailPaidBean.PassportListBean passportBean = new OrderDetailPaidBean.PassportListBean();
                                        passportBean.setBirthday(item.getBirthday());
                                        passportBean.setEnglishName(item.getEnglishName());
                                        passportBean.setGender(item.isGender());
                                        passportBean.setName(item.getName());
                                        passportBean.setNation(item.getNation());
                                        passportBean.setPostCode(item.getPostCode());
                                        mlist.add(passportBean);
                                    }
                                    // The selected passports replace the list in the fragment's
                                    // detail object, which goes back to the activity's caller
                                    // under KEY_ORDER_DETAIL with
                                    // PassportListActivity.KEY_RESULT_OK.
                                    detailPaidBean.setPassportList(mlist);
                                    it.putExtra("KEY_ORDER_DETAIL", detailPaidBean);
                                    getActivity().setResult(PassportListActivity.KEY_RESULT_OK, it);
                                    getActivity().finish();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the refresh callback checks for.
        ButterKnife.unbind(this);
    }
}
