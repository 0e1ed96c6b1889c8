/*
 * Shows the member's contacts in a pull-to-refresh list, lets the user select one row, edit or add
 * contacts, and posts the selected contact to an order. On view creation it fills the list from
 * the local database, then asks the server for the list, with a cached response delivered first.
 * When the network data arrives it replaces both the list and the stored copy. The selection lives
 * in each item's defaults flag: getBean sets it on one id and clears it everywhere else, and
 * saveInfo later reads the first flagged row. Editing and adding open ContactUpdateActivity, and
 * an OK result from it starts a new refresh.
 */
package cn.braterio.app.module.order.info.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.module.order.unpay.detail.ContactBean;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.litesuits.android.async.SimpleTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment is its own list's loading listener and its rows' action listener. Only
 * pull-to-refresh is used.
 */
public class ContactListFragment extends BaseFragment implements XRecyclerView.LoadingListener, ContactItemActionListener {

    public static final String KEY_EDITADBLE = "KEY_EDITADBLE";
    public static final String KEY_CHOOSEABLE = "KEY_CHOOSEABLE";
    public static final String KEY_ORDER_CONTACT = "KEY_ORDER_CONTACT";
    public static final String KEY_SELECT_CONTACT_ID = "KEY_SELECT_CONTACT_ID";
    @Bind(R.id.ryList)
    XRecyclerView ryList;
    private MultiTypeAdapter adapter;
    private View addView;
    private ContactBean contactBean;
    private boolean chooseable;
    private boolean editable;
    private boolean refreshAble;
    /**
     * One list shared by the adapter, the refresh callbacks and saveInfo. It is cleared and
     * refilled in place, so the adapter keeps the same reference.
     */
    private final Items items = new Items();
    public static ContactListFragment newInstance(boolean chooseable,boolean editable) {
        return newInstance(chooseable, editable, null);
    }

    /**
     * A null contact is stored as null, and then no row is preselected after a refresh.
     */
    public static ContactListFragment newInstance(boolean chooseable,boolean editable,@Nullable ContactBean contact) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CHOOSEABLE,chooseable);
        bundle.putBoolean(KEY_EDITADBLE,editable);
        bundle.putSerializable(KEY_ORDER_CONTACT,contact );
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        chooseable=getArguments().getBoolean(KEY_CHOOSEABLE);
        editable=getArguments().getBoolean(KEY_EDITADBLE);
        contactBean= (ContactBean) getArguments().getSerializable(KEY_ORDER_CONTACT);
        // Stored rows appear before any network response. A null result leaves the list empty.
        List<ContactItemBean> beans = FTDB.create(getActivity().getApplication(), AppContext.getInstance().getDbName(), false).findAll(ContactItemBean.class);
        if (beans!=null){
            items.addAll(beans);
        }
        adapter = new MultiTypeAdapter();
        // The fragment is the row listener, so row taps arrive at clickItem and clickEditBtn
        // below.
        adapter.register(ContactItemBean.class, new ContactItemViewProvider(chooseable,editable,contactBean).setItemActionListener(this));
        adapter.setItems(items);
        ryList.setHasFixedSize(true);
        // Load-more is off and marked as finished, so onLoadMore, which is empty, has no work to
        // do.
        ryList.setLoadingMoreEnabled(false);
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingListener(this);
        ryList.setNoMore(true);
        ryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Inflated with no parent and added as a header, so the add row sits above every contact.
        // It opens ContactUpdateActivity with no contact extra, under the same request code that
        // onActivityResult checks.
        addView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_contact_list_item_add, null);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getActivity(), ContactUpdateActivity.class), ContactUpdateActivity.KEY_REQUEST_CODE);
            }
        });
        ryList.addHeaderView(addView);
        ryList.setAdapter(adapter);
        ryList.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        //刷新联系人列表
        OkGo.getInstance().cancelTag(this);
        // Any earlier request tagged with this fragment has just been cancelled, so at most one
        // refresh is in flight. The application context is kept for the background database write,
        // so that write does not use the activity.
        final Context appContext = getActivity().getApplicationContext();
        // With FIRST_CACHE_THEN_REQUEST, a response cached under INFO_CONTACT_LIST goes to
        // onCacheSuccess, which here only calls the base callback. Only the network result in
        // onSuccess updates the list.
        OkGo.get("https://m.app-host.example/f/memberContact/list")
                .tag(this)
                .cacheKey("INFO_CONTACT_LIST")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new FTBaseCallBack<ContactListResult>(){
                    @Override
                    public void onCacheSuccess(ContactListResult contactListResult, Call call) {
                        super.onCacheSuccess(contactListResult,call);

                    }

                    // Replaces the list only when the result and its data are both non-null. An
                    // empty data list clears the rows but leaves the database as it was. Non-empty
                    // data is also written on a background task, which deletes every stored
                    // contact before saving, so the table holds only this response.
                    private void handleResult(final ContactListResult result) {
                        if (result!=null&&result.getData()!=null){
                            items.clear();
                            if (ArrayUtil.isNotEmty(result.getData())){
                                items.addAll(result.getData());
                                new SimpleTask<Long>(){

                                    @Override
                                    protected Long doInBackground() {
                                        FTDB.create(appContext,AppContext.getInstance().getDbName(), false).deleteAll(ContactItemBean.class);
                                        FTDB.create(appContext,AppContext.getInstance().getDbName(), false).saveAll(result.getData());
                                        return null;
                                    }
                                }.execute();
                            }
                        }
                    }
                    @Override
                    public void onSuccess(ContactListResult contactListResult, Call call, Response response) {
                        handleResult(contactListResult);
                    }

                    // Runs after success and after failure alike, so the preselection, the end of
                    // the refresh spinner and the redraw happen in both cases.
                    @Override
                    public void onAfter(ContactListResult contactListResult, Exception e) {
                        super.onAfter(contactListResult,e);
                        // Items arrive with whatever defaults flags the response carried. Matching
                        // the passed contact overrides them, so that contact's row shows as
                        // checked.
                        if (contactBean!=null){
                            showChoosedItem(items,contactBean);
                        }
                        ryList.refreshComplete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    /**
     * Finds the first item whose five text fields equal the contact's, treating the item's null
     * fields as replaceNull does, and selects it through getBean. A null field on the contact side
     * never matches. With no match, the selection stays as it was.
     */
    private void showChoosedItem(List<Object> lists,ContactBean collcationInfo) {
        if (ArrayUtil.isEmty(lists)) return;
        if (collcationInfo == null) {
            return;
        }
        for (Object object : lists) {
            if (!(object instanceof ContactItemBean)) {
                continue;
            }
            ContactItemBean item = (ContactItemBean) object;
            if (StringUtils.replaceNull(item.getContactName()).equals(collcationInfo.getContactName()) &&
                    StringUtils.replaceNull(item.getContactPinYin()).equals(collcationInfo.getContactPinYin()) &&
                    StringUtils.replaceNull(item.getContactEmail()).equals(collcationInfo.getContactEmail()) &&
                    StringUtils.replaceNull(item.getContactTel()).equals(collcationInfo.getContactTel()) &&
                    StringUtils.replaceNull(item.getContactWechat()).equals(collcationInfo.getContactWechat())) {
                getBean(item.getMemberContactId());

                break;
            }
        }
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Selects the tapped id, then redraws every row so the radio button of the previous selection
     * clears.
     */
    @Override
    public void clickItem(long contactId) {
        getBean(contactId);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opening the editor leaves the selected row as it is; an unknown id opens nothing.
     */
    @Override
    public void clickEditBtn(long contactId) {
        ContactItemBean bean = null;
        for (Object item : items) {
            if (item instanceof ContactItemBean && ((ContactItemBean) item).getMemberContactId() == contactId) {
                bean = (ContactItemBean) item;
                break;
            }
        }
        if (bean!=null){
            Intent intent = new Intent(getActivity(), ContactUpdateActivity.class);
            // The whole bean travels as the extra, and the request code matches onActivityResult's
            // check, so a saved edit reloads the list.
            intent.putExtra("EXTRA_CONTACT_INFO",bean);
            startActivityForResult(intent, ContactUpdateActivity.KEY_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a saved contact with data reloads the list; other results go to the base class.
        if (requestCode == ContactUpdateActivity.KEY_REQUEST_CODE && resultCode == ContactUpdateActivity.KEY_RESULT_OK && data != null) {
            // Checks ryList first, because the binder's unbind sets it to null.
            if (ryList!=null) {
                ryList.refreshComplete();
                ryList.setRefreshing(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Clears defaults on every item and sets it on each item with the given id. It returns the
     * last matching item, or null. Example: with items 3 and 7, getBean(7) leaves 3 false and 7
     * true, and getBean(9) leaves both false.
     */
    private ContactItemBean getBean(long contactId) {
        ContactItemBean bean = null;
        if (!ArrayUtil.isEmty(items)) {
            for (Object item : items) {
                if (item instanceof ContactItemBean) {
                    ((ContactItemBean) item).setDefaults(false);
                    if (((ContactItemBean) item).getMemberContactId()==(contactId)) {
                        ((ContactItemBean) item).setDefaults(true);
                        bean = ((ContactItemBean) item);
                    }
                }
            }

        }
        return bean;
    }
    /**
     * The last non-zero order id given to saveInfo; it stays 0 until one arrives.
     */
    private long orderId;
    /**
     * The row chosen by the latest saveInfo call, read again in its success callback.
     */
    private ContactItemBean chooseContact;

    /**
     * A 0 order id keeps the one already stored. The contact sent is the row selected now, also
     * after an earlier attempt failed.
     */
    public void saveInfo(long orderId) {
        // Example: the activity passes 12, which is stored, and a later call with 0 still sends
        // 12.
        if (orderId!=0){
            this.orderId=orderId;
        }
        long contactId = 0;
        chooseContact = null;
        if (chooseContact==null){
            // Takes the first item flagged as default; if none is, contactId stays 0.
            for (Object item : items) {
                if (item instanceof ContactItemBean) {
                    if (((ContactItemBean) item).isDefaults()){
                        chooseContact=((ContactItemBean)item);
                        contactId= chooseContact.getMemberContactId();
                        break;
                    }
                }
            }
        }else{
            contactId=chooseContact.getMemberContactId();
        }
        // Stops with a toast when no row is selected, when the selected row's id is 0, or when no
        // order id was ever given.
        if (chooseContact==null||contactId==0||this.orderId==0){
            ToastShow.showMsg("获取联系信息失败");
            return;
        }
        // Sends the contact's text fields, not its id, together with the order id as payOrderId.
        OkGo.post("https://m.app-host.example/f/order/contact/save")
                .params("payOrderId",this.orderId)
                .params("contactName", chooseContact.getContactName())
                .params("contactPinYin", chooseContact.getContactPinYin())
                .params("contactTel", chooseContact.getContactTel())
                .params("contactEmail", chooseContact.getContactEmail())
                .params("contactWechat", chooseContact.getContactWechat())
                .isMultipart(true)       // 强制使用 multipart/form-data 表单
                .execute(new FTBaseCallBack<FTBaseResult>() {
                    @Override
                    public void onSuccess(FTBaseResult ftBaseResult, Call call, Response response) {
                        // The response can arrive after the fragment has left its activity, and
                        // then nothing is set or finished.
                        if (getActivity() == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        // Returns both the id and the whole contact under this fragment's keys,
                        // with ContactListActivity's result code.
                        intent.putExtra(KEY_SELECT_CONTACT_ID, chooseContact.getMemberContactId());
                        intent.putExtra(KEY_ORDER_CONTACT, chooseContact);
                        getActivity().setResult(ContactListActivity.KEY_RESULT_OK, intent);
                        ToastShow.showMsg("保存成功");
                        getActivity().finish();
                    }
                });
    }
}
