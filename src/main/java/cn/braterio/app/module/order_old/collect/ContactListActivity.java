/*
 * Lets the user pick the contact for an order and saves that choice to the server. onCreate reads
 * the order id, and initView fills the list from contacts cached in the local database, then
 * starts a refresh. The refresh asks the server for the contact list and rewrites the cache with
 * the answer. Tapping a row makes that contact the single default and the current choice. The add
 * row and the edit button both open ContactUpdateActivity, and an OK result from it reloads the
 * list. Save posts the order's contact update, and only after the server confirms does it return
 * the chosen contact and close.
 */
package cn.braterio.app.module.order_old.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.ContactInfoBean;
import cn.braterio.app.model.message.ContactListMessage;
import cn.braterio.app.model.message.OrderContactInfoUpdateMessage;
import cn.braterio.app.model.result.ContactListResult;
import cn.braterio.app.model.result.OrderContactInfoUpdateResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上车人列表Activity
 */
public class ContactListActivity extends BaseActivity implements XRecyclerView.LoadingListener, ContactItemDelegate.ItemActionListener {

    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.ryList)
    XRecyclerView ryList;


    /**
     * Read from the "EXTRA_ORDER_ID" extra, and 0 when that extra is absent; save refuses to run
     * while this is 0.
     */
    private long orderId;
    //添加联系人view
    private View addView;
    //列表项
    private List<BaseModelInterface> items;
    /**
     * Built over the same items list that the listener refills in place, so every change to items
     * must be followed by a notify call.
     */
    private BaseDelegateListAdapter adapter;
    //选中的联系人
    private ContactInfoBean chooseContact;
    //选中联系人id
    public static final String EXTRA_SELECT_CONTACT_ID = "KEY_SELECT_CONTACT_ID";
    //选中联系人信息
    public static final String EXTRA_SELECT_CONTACT = "KEY_ORDER_CONTACT";
    //request/result codes
    public static final int KEY_REQUEST_CODE = 0x301;
    /**
     * Set together with the chosen contact's id and the contact itself once the server accepts the
     * save.
     */
    public static final int KEY_RESULT_OK = 0x302;
    public static final int KEY_RESULT_ERR = 0x303;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_orderdetail_contactlist);
        ButterKnife.bind(this);

        setTopViewByTopPadding(header);
        Intent intent = getIntent();
        orderId = intent.getLongExtra("EXTRA_ORDER_ID", 0);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from ContactUpdateActivity counts, whether it came from the add row or
        // an edit; other results are ignored.
        if (requestCode == ContactUpdateActivity.KEY_REQUEST_CODE &&
                resultCode == ContactUpdateActivity.KEY_RESULT_OK) {
            if (data != null && ryList != null) {
                //新增联系人成功,刷洗数据
                ryList.setRefreshing(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        ContactItemDelegate ctDlg = new ContactItemDelegate(1);
        //设置item事件监听
        ctDlg.setItemActionListener(this);
        List<AdapterDelegate> dlgs = new ArrayList<>();
        dlgs.add(ctDlg);
        // Created once and never replaced; later code clears and refills it so the adapter keeps
        // the same list.
        items = new ArrayList<>();
        // 从数据库中取
        List<ContactInfoBean> contactDTOS = FTDB.create(getApplicationContext(),
                AppContext.getInstance().getDbName(), false).findAll(ContactInfoBean.class);
        // Null is guarded here; with no cache the list starts empty until the server answers.
        if (contactDTOS != null)
            items.addAll(contactDTOS);
        adapter = new BaseDelegateListAdapter(items, dlgs);
        ryList.setHasFixedSize(true);
        // Paging is off, so only pull-to-refresh loads data and onLoadMore stays empty.
        ryList.setLoadingMoreEnabled(false);
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ryList.setLayoutManager(layoutManager);

        // A header row for creating a contact; it opens ContactUpdateActivity without a contact
        // extra.
        addView = LayoutInflater.from(this).inflate(R.layout.adapter_contact_list_item_add, null);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactListActivity.this, ContactUpdateActivity.class);
                startActivityForResult(intent, ContactUpdateActivity.KEY_REQUEST_CODE);
            }
        });
        ryList.addHeaderView(addView);

        ryList.setAdapter(adapter);
        // Called after the loading listener is set; loading the server list goes through
        // onRefresh.
        ryList.setRefreshing(true);
    }

    @OnClick({R.id.header_back, R.id.contact_info_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.contact_info_save:
                /**
                 * 保存选择联系人操作：
                 * 未选择联系人时取默认联系人，再调用保存
                 */
                long contactId = 0;
                // Example: if nothing was tapped and the items are A (default 0) and B (default
                // 1), B becomes the choice and B's id is sent. If no item is marked default,
                // chooseContact stays null and the guard below shows the error toast.
                if (chooseContact == null) {
                    //初始进入获取联系人列表时无选中联系人，则获取默认选中
                    for (BaseModelInterface item : items) {
                        if (item instanceof ContactInfoBean) {
                            ContactInfoBean info = (ContactInfoBean) item;
                            if (info.getContactDefault() == 1) {
                                chooseContact = info;
                                contactId = chooseContact.getContactId();
                                break;
                            }
                        }
                    }
                } else {
                    contactId = chooseContact.getContactId();
                }
                // Also stops a contact whose id is 0 and a screen opened without an order id.
                if (chooseContact == null || contactId == 0 || orderId == 0) {
                    ToastShow.showMsg("获取联系信息失败");
                    return;
                }
                //需要先设置上车人
                FTNet.PostToTagQueue(new MessageRequest<OrderContactInfoUpdateResult>(
                        new OrderContactInfoUpdateMessage(
                                orderId, contactId,
                                chooseContact.getContactEnName(),
                                chooseContact.getContactEmail(),
                                chooseContact.getContactName(),
                                chooseContact.getContactTel(),
                                chooseContact.getContactWX()),
                        new BaseListener<OrderContactInfoUpdateResult>() {
                            @Override
                            public void success(OrderContactInfoUpdateResult result) {
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_SELECT_CONTACT_ID, chooseContact.getContactId());
                                intent.putExtra(EXTRA_SELECT_CONTACT, chooseContact);
                                ContactListActivity.this.setResult(KEY_RESULT_OK, intent);
                                ToastShow.showMsg("保存成功");
                                ContactListActivity.this.finish();
                            }

                            @Override
                            public void error(String msg) {
                                // Both error paths only show a toast and keep the screen open, so
                                // the user can press save again.
                                super.error(msg);
                                ToastShow.showMsg("保存失败,请检查网络");
                            }

                            @Override
                            public void failure(ProcessResult failureResult) {
                                super.failure(failureResult);
                                ToastShow.showMsg("保存失败");
                            }
                        }
                ));
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Each refresh posts a new request with a new listener, so an older response can still
        // arrive and refill the list.
        FTNet.PostToTagQueue(
                new MessageRequest<ContactListResult>(new ContactListMessage(), new getContactListListener())
        );
    }

    @Override
    public void onLoadMore() {
    }


    private class getContactListListener extends BaseListener<ContactListResult> {

        @Override
        public void success(ContactListResult result) {
            if (result == null)
                return;
            // A null or empty server list leaves both the shown items and the cache as they were.
            if (!ArrayUtil.isEmty(result.getContactList())) {
                // Refills the list with new objects; chooseContact is not reset, so it keeps
                // pointing at the object picked before the refresh.
                items.clear();
                items.addAll(result.getContactList());
                adapter.notifyDataSetChanged();
                //数据缓存到DB,清除旧数据
                FTDB.create(getApplicationContext(),
                        AppContext.getInstance().getDbName(), false).deleteAll(ContactInfoBean.class);
                FTDB.create(getApplicationContext(),
                        AppContext.getInstance().getDbName(), false).saveAll(result.getContactList());
            }
        }

        @Override
        public void finish() {
            super.finish();
            ryList.refreshComplete();
        }
    }

    @Override
    public void clickItem(long id) {
        //选择联系人
        chooseContact = getBean(id);
        // Redraws every row, because getBean may have changed the default flag on all contacts.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clickEditBtn(long id) {
        //编辑事件
        ContactInfoBean bean = null;
        // Finds the contact by id with a straight search; an unknown id does nothing.
        for (BaseModelInterface item : items) {
            if (item instanceof ContactInfoBean && ((ContactInfoBean) item).getContactId() == id) {
                bean = (ContactInfoBean) item;
                break;
            }
        }
        if (bean != null) {
            Intent intent = new Intent(this, ContactUpdateActivity.class);
            // Edits share the add row's request code, so a successful edit also reloads the list
            // in onActivityResult.
            intent.putExtra("EXTRA_CONTACT_INFO", bean);
            startActivityForResult(intent, ContactUpdateActivity.KEY_REQUEST_CODE);
        }
    }

    /**
     * 设置默认contact
     * 只有一个
     *
     * @param id
     */
    private ContactInfoBean getBean(long id) {
        // Example: ids 5, 7 and 9 with 9 as default, and a tap on 7 gives flags 0, 1, 0 and
        // returns 7. An id that matches nothing sets every flag to 0 and returns null, so save
        // then finds no default and fails.
        ContactInfoBean bean = null;
        if (!ArrayUtil.isEmty(items)) {
            for (BaseModelInterface item : items) {
                if (item instanceof ContactInfoBean) {
                    ContactInfoBean info = (ContactInfoBean) item;
                    // The loop has no break, because every item after the match must also have its
                    // flag cleared.
                    info.setContactDefault(0);
                    if (info.getContactId() == id) {
                        bean = info;
                        bean.setContactDefault(1);
                    }
                }
            }
        }
        return bean;
    }
}
