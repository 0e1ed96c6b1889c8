/*
 * Lets the user pick exactly as many stored passports as there are insurance entries in the
 * incoming InsuranceVetorModel. It then copies each chosen passport's fields into the matching
 * entry and opens InsuranceInfoActivity. The list starts from passports cached in the local
 * database and is replaced whenever a pull refresh returns a non-empty server list; that list is
 * also written back to the database. Row clicks arrive through the delegate's ItemActionListener
 * and work on the selection flags of the shared items list, which both the adapter and the next
 * button read. A confirmed result from the info screen closes this screen with the same result
 * code.
 */
package cn.braterio.app.module.order_old.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.InsuranceVetorModel;
import cn.braterio.app.model.OrderCollectInfoBean;
import cn.braterio.app.model.OrderCollectInfoSubItemBean;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.PassportBean;
import cn.braterio.app.model.message.PassPortListMessage;
import cn.braterio.app.model.result.PassPortListResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 联系人列表
 */
public class InsuranceListActivity extends BaseActivity implements XRecyclerView.LoadingListener, PassPortItemDelegate.ItemActionListener {

    public static final String EXTRA_SELECT_PASSPORT = "EXTRA_SELECT_PASSPORT";
    /**
     * Key for the serialized InsuranceVetorModel. It is read in onCreate and reused to pass the
     * filled model on to InsuranceInfoActivity.
     */
    public static final String EXTRA_COLLECTINFO_LIST = "EXTRA_COLLECTINFO_LIST";

    public static final int KEY_REQUEST_CODE = 81;
    public static final int KEY_RESULT_OK = 82;
    public static final int KEY_RESULT_ERR = 83;

    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.ryList)
    XRecyclerView ryList;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.contact_info_save)
    FTTextView contactInfoSave;

    /**
     * Backing list shared with the adapter, so it must be changed in place and followed by
     * notifyDataSetChanged. Entries are typed as BaseModelInterface, which is why every loop
     * checks instanceof PassportBean.
     */
    private List<BaseModelInterface> items;
    View addView;
    FTTextView addViewText;

    private BaseDelegateListAdapter adapter;

    private OrderSimpleBean orderSimpleBean;
    private InsuranceVetorModel insuranceVetorModel;
    private OrderSubProductBean orderSubProductBean;
    private long itemId;
    private long orderId;
    private boolean canUpdate;

    /**
     * Set to the insurance list size in initView. It stays 0 when that list is empty, and then the
     * next button accepts an empty selection.
     */
    private int mCount;//最大数

    /**
     * Selected passports in list order, rebuilt from the flags on each row click and on next.
     * Position i is paired with insurance entry i when the model is filled.
     */
    private List<PassportBean> contactInfoMap = new ArrayList<>();
    private HashSet<Long> chooseSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_orderdetail_contactlist);

        ButterKnife.bind(this);
        setTopViewByTopPadding(header);
        headerTitle.setText("被保险人");
        contactInfoSave.setText("下一步");

        insuranceVetorModel = (InsuranceVetorModel) getIntent().getSerializableExtra(EXTRA_COLLECTINFO_LIST);
        canUpdate = getIntent().getBooleanExtra("EXTRA_CANUPDATE", false);

        // initView and the next button both dereference the model, so without it the screen closes
        // before any view setup.
        if (insuranceVetorModel == null) {
            ToastShow.showMsg("获取信息失败！");
            finish();
            return;
        }
        initView();

    }

    private void initView() {

        PassPortItemDelegate itemDelegate = new PassPortItemDelegate(1);
        itemDelegate.setItemActionListener(this);

        List<AdapterDelegate> delegates = new ArrayList<>();
        delegates.add(itemDelegate);

        items = new ArrayList<>();
        // Shows the locally cached passports at once. A null result leaves the list empty until a
        // refresh succeeds.
        List<PassportBean> beanFinds = FTDB.create(InsuranceListActivity.this.getApplicationContext(), AppContext.getInstance().getDbName(), false).findAll(PassportBean.class);
        if (beanFinds != null) {
            items.addAll(beanFinds);
        }

        adapter = new BaseDelegateListAdapter(items, delegates);

        ryList.setHasFixedSize(true);
        ryList.setLoadingMoreEnabled(false);
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingListener(this);
        ryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //添加头部
        addView = LayoutInflater.from(this).inflate(R.layout.adapter_contact_list_item_add, null);
        addViewText = (FTTextView) addView.findViewById(R.id.add_text);
        addViewText.setText("添加");
        // Starts the passport editor without EXTRA_PASSPORT_INFO, unlike clickEditBtn. Its OK
        // result is handled in onActivityResult.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到旅客信息
                Intent intent = new Intent(InsuranceListActivity.this, PassPortUpdateActivity.class);
                InsuranceListActivity.this.startActivityForResult(intent, PassPortUpdateActivity.KEY_REQUEST_CODE);
            }
        });
        // The header row is added before setAdapter, so it sits above the passport rows.
        ryList.addHeaderView(addView);
        ryList.setAdapter(adapter);
        ryList.setRefreshing(true);

        // The counter shows 0 selected of mCount; for example, three insurance entries gives "( 0
        // / 3 )". With an empty list the header keeps the plain text set above.
        if (!ArrayUtil.isEmty(insuranceVetorModel.getInsuranceList())) {
            mCount = insuranceVetorModel.getInsuranceList().size();
            addViewText.setText(String.format("添加( %d / %d )", 0, mCount));
        }

    }


    @OnClick({R.id.header_back, R.id.contact_info_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.contact_info_save: {
                // The selection is recounted from the per-item flags so that it matches what the
                // rows show, not whatever clickItem last collected.
                contactInfoMap.clear();
                for (Object obj : items) {
                    if (obj instanceof PassportBean) {
                        if (((PassportBean) obj).isSelected()) {
                            contactInfoMap.add((PassportBean) obj);
                        }
                    }
                }

                // Exactly mCount selections are required. For example, mCount 3 with one passport
                // selected shows a prompt for 2 more and stays on this screen.
                if (contactInfoMap.size() != mCount) {
                    ToastShow.showMsg(String.format("请再选择%d个保险人基本信息", mCount - contactInfoMap.size()));
                    return;
                }

                try {
                    //赋值 组装保险信息
                    if (insuranceVetorModel != null && !ArrayUtil.isEmty(insuranceVetorModel.getInsuranceList())) {
                        // Pairs selected passport i with insurance entry i, bounded by the shorter
                        // of the two lists.
                        for (int i = 0; i < Math.min(contactInfoMap.size(), insuranceVetorModel.getInsuranceList().size()); i++) {
                            if (contactInfoMap.get(i) != null && insuranceVetorModel.getInsuranceList().get(i) != null) {
                                OrderCollectInfoBean coi = insuranceVetorModel.getInsuranceList().get(i);

                                List<OrderCollectInfoSubItemBean> bs = coi.getSmiList();
                                // A sub item whose show name contains one of the keywords gets the
                                // matching passport field. Appending "" turns a null getter result
                                // into the text "null".
                                for (OrderCollectInfoSubItemBean si : bs) {
                                    if (si != null) {
                                        if (!TextUtils.isEmpty(si.getShowName()) && si.getShowName().contains("姓名")) {
                                            si.setValue(contactInfoMap.get(i).getUsername() + "");
                                        }
                                        if (!TextUtils.isEmpty(si.getShowName()) && si.getShowName().contains("拼音")) {
                                            si.setValue(contactInfoMap.get(i).getEnglishName() + "");
                                        }
                                        if (!TextUtils.isEmpty(si.getShowName()) && si.getShowName().contains("护照号")) {
                                            si.setValue(contactInfoMap.get(i).getPostCode() + "");
                                        }
                                        if (!TextUtils.isEmpty(si.getShowName()) && si.getShowName().contains("性别")) {
                                            si.setValue(contactInfoMap.get(i).getGender() + "");
                                        }
                                        if (!TextUtils.isEmpty(si.getShowName()) && si.getShowName().contains("出生日期")) {
                                            si.setValue(contactInfoMap.get(i).getBirthday() + "");
                                        }
                                        if (!TextUtils.isEmpty(si.getShowName()) && si.getShowName().contains("国籍")) {
                                            si.setValue(contactInfoMap.get(i).getNation() + "");
                                        }
                                    }
                                }
                            }


                        }
                    }

                    // Passes the same model object, now filled, together with canUpdate and the
                    // incoming collect-info id (0 if absent).
                    Intent intent = new Intent(InsuranceListActivity.this, InsuranceInfoActivity.class);
                    intent.putExtra(InsuranceListActivity.EXTRA_COLLECTINFO_LIST, insuranceVetorModel);
                    intent.putExtra("EXTRA_CANUPDATE", canUpdate);
                    intent.putExtra("EXTRA_COLLECTINFO_ID", InsuranceListActivity.this.getIntent().getLongExtra("EXTRA_COLLECTINFO_ID", 0));
                    InsuranceListActivity.this.startActivityForResult(intent, InsuranceInfoActivity.KEY_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Posts the passport list request; getContactListListener handles the reply.
        FTNet.PostToTagQueue(new MessageRequest(new PassPortListMessage(), new getContactListListener()));
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 获取旅客列表
     */
    private class getContactListListener extends BaseListener<PassPortListResult> {
        @Override
        public void success(PassPortListResult model) {

            if (model == null) {
                return;
            }

            // A null model or an empty list leaves the current items and the database cache as
            // they are.
            if (!ArrayUtil.isEmty(model.getPassportList())) {

                items.clear();
                items.addAll(model.getPassportList());
                adapter.notifyDataSetChanged();
                // The counter is reset to 0 of mCount once the list has been replaced.
                addViewText.setText(String.format("添加 ( %d / %d )", 0, mCount));

                //存储数据到本地数据库
                FTDB.create(InsuranceListActivity.this.getApplicationContext(), AppContext.getInstance().getDbName(), false).deleteAll(PassportBean.class);
                FTDB.create(InsuranceListActivity.this.getApplicationContext(), AppContext.getInstance().getDbName(), false).saveAll(model.getPassportList());

            }


        }

        @Override
        public void finish() {
            super.finish();
            ryList.refreshComplete();
        }
    }

    /**
     * Recomputes contactInfoMap after a row click, redraws the rows and updates the header
     * counter.
     */
    @Override
    public void clickItem(long passportId) {
        chooseSet.clear();
        contactInfoMap.clear();

        // With a single insured person, selection works like a radio group: every flag is cleared
        // and only the clicked passport is selected.
        if (mCount == 1) {
            for (Object obj : items) {
                if (obj instanceof PassportBean) {
                    ((PassportBean) obj).setSelected(false);
                    if (((PassportBean) obj).getPassportId() == passportId) {
                        ((PassportBean) obj).setSelected(true);
                        contactInfoMap.add((PassportBean) obj);
                    }
                }
            }
        } else if (mCount > 1) {
            // With several insured people, this collects the rows that are already flagged. The
            // clicked row's own flag is not changed here.
            for (Object obj : items) {
                if (obj instanceof PassportBean) {
                    if (((PassportBean) obj).isSelected()) {
                        contactInfoMap.add((PassportBean) obj);
                    }
                }
            }
            // Going over the limit resets the selection to just the clicked passport. For example,
            // a fourth flagged row with mCount 3 leaves one selected and the counter shows 1 / 3.
            if (contactInfoMap.size() > mCount) {
                contactInfoMap.clear();
                for (Object obj : items) {
                    if (obj instanceof PassportBean) {
                        ((PassportBean) obj).setSelected(false);
                        if (((PassportBean) obj).getPassportId() == passportId) {
                            ((PassportBean) obj).setSelected(true);
                            contactInfoMap.add((PassportBean) obj);
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
        // With mCount 0 neither branch above runs, so the counter reads 0 / 0.
        addViewText.setText(String.format("添加 ( %d / %d )", contactInfoMap.size(), mCount));
    }

    @Override
    public void clickEditBtn(long passportId) {

        // Opens the editor with the found passport. An id that is not in items does nothing.
        PassportBean info = getBean(passportId);
        if (info != null) {
            Intent intent = new Intent(InsuranceListActivity.this, PassPortUpdateActivity.class);
            intent.putExtra("EXTRA_PASSPORT_INFO", info);
            InsuranceListActivity.this.startActivityForResult(intent, PassPortUpdateActivity.KEY_REQUEST_CODE);
        }
    }

    /**
     * 通过ID获取bean
     */
    private PassportBean getBean(long passportId) {
        // Scans every item without stopping early, so with duplicate ids the last match wins. It
        // returns null when nothing matches or items is empty.
        PassportBean info = null;
        if (!ArrayUtil.isEmty(items)) {
            for (Object obj : items) {
                if (obj instanceof PassportBean) {
                    if (((PassportBean) obj).getPassportId() == passportId) {
                        info = (PassportBean) obj;
                    }
                }
            }
        }
        return info;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // An OK edit that carries data puts the list back into its refreshing state, the same call
        // initView uses for the first load.
        if (requestCode == PassPortUpdateActivity.KEY_REQUEST_CODE && resultCode == PassPortUpdateActivity.KEY_RESULT_OK && data != null) {
            if (ryList != null) {
                ryList.setRefreshing(true);
            }
        } else if (requestCode == InsuranceInfoActivity.KEY_REQUEST_CODE && resultCode == InsuranceInfoActivity.KEY_RESULT_OK) {
            setResult(InsuranceInfoActivity.KEY_RESULT_OK);
            finish();
        }
        // The super call runs for every request code, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
