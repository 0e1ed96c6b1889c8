/*
 * Lets the user pick traveller passports for an order item and submits the picks. onCreate loads
 * the order named by the intent from the local database and takes its first item, closing if
 * either is missing. initView shows locally stored passports under a product header, then starts a
 * refresh; onRefresh fetches the server list, which replaces both the shown rows and the stored
 * copy. Saving posts the selected passport ids with the order and item ids, and on success returns
 * KEY_RESULT_OK and posts a FinishOrderInfoCallBackEvent. Adding and editing go to
 * PassPortUpdateActivity, and its OK result triggers another refresh.
 */
package cn.braterio.app.module.order_old.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.PassportBean;
import cn.braterio.app.model.events.FinishOrderInfoCallBackEvent;
import cn.braterio.app.model.message.PassPortListMessage;
import cn.braterio.app.model.message.PassPortListSubmitMessage;
import cn.braterio.app.model.result.PassPortListResult;
import cn.braterio.app.model.result.PassPortListSubmitResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PassPortListActivity extends BaseActivity implements XRecyclerView.LoadingListener, PassPortItemDelegate.ItemActionListener {
    public static final String EXTRA_SELECT_PASSPORT = "EXTRA_SELECT_PASSPORT";
    public static final int KEY_REQUEST_CODE = 1025;
    public static final int KEY_RESULT_ERR = 1027;
    /**
     * Result code handed back through setResult once the server accepts the selection.
     */
    public static final int KEY_RESULT_OK = 1026;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.ryList)
    XRecyclerView ryList;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    private BaseDelegateListAdapter adapter;
    /**
     * Shared with the adapter and always refilled in place, so the adapter keeps reading the same
     * list object; only PassportBean entries are read back by the save and lookup loops.
     */
    private List<BaseModelInterface> items;
    private OrderSimpleBean orderSimpleBean;
    private OrderSubProductBean orderSubProductBean;
    View addView;
    /**
     * Ids picked for the next submit; cleared at the start of each save so that repeated saves
     * don't pile up ids.
     */
    private List<Long> lists=new ArrayList<>();
  /**带来的参数**/
  private long orderId ;
  /**
   * Order item id of the order's first item; together with orderId, a zero value blocks saving.
   */
  private long itemId ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_orderdetail_contactlist);
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);

        headerTitle.setText("选择出行人护照信息");

        // A missing extra yields 0, which the save check would reject.
        orderId = getIntent().getLongExtra("EXTRA_ORDER_ID",0);

        // The order comes from the local database, not the network, so it must already be stored
        // under this id.
        orderSimpleBean = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderSimpleBean.class, "orderId", orderId);



        if ( orderSimpleBean == null) {
            ToastShow.showMsg("获取订单信息失败");
            finish();
            return;
        }else {
            if (!ArrayUtil.isEmty( orderSimpleBean.getOrderItemList())) {
                // Only the first item is used: its id becomes itemId and its fields fill the list
                // header.
                orderSubProductBean = orderSimpleBean.getOrderItemList().get(0);
            }
        }
        // Also reached when the order exists but its item list is empty.
        if (orderSubProductBean == null) {
            ToastShow.showMsg("获取订单信息失败");
            Logger.e(orderSimpleBean.getOrderId() + "");
            finish();
            return;
        }

        itemId=orderSubProductBean.getOrderItemId();

        initView();
    }
    RoundedImageView productImg;
    FTTextView productPrice;
    FTTextView productCount;
    FTTextView productTitle;
    FTUIInfoTextView productSpecifications;
    FTUIInfoTextView productDate;
    FTUIInfoTextView productCode;
    FTTextView addTextCount;
    LinearLayout addMain;
    /**
     * 初始化View, 裝入LIst
     */
    private void initView() {
        PassPortItemDelegate passPortItemDelegate=new PassPortItemDelegate(1);
        // Edit clicks on passport rows come back to this activity through clickEditBtn.
        passPortItemDelegate.setItemActionListener(this);

        ArrayList<AdapterDelegate> delegates = new ArrayList<>();

        delegates.add(passPortItemDelegate);

        items=new ArrayList<>();
        // Stored passports show at once, before the refresh started at the end of this method
        // returns.
        List<PassportBean> localPassPorts=FTDB.create(getApplicationContext(),AppContext.getInstance().getDbName(),false).findAll(PassportBean.class);
        if (localPassPorts !=null){
            items.addAll(localPassPorts);
        }
        adapter = new BaseDelegateListAdapter(items, delegates);
        ryList.setHasFixedSize(true);
        ryList.setLoadingMoreEnabled(false);
        // Pull-to-refresh is on and load-more is off, which is why onLoadMore can stay empty.
        ryList.setPullRefreshEnabled(true);
        ryList.setLoadingListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        ryList.setLayoutManager(layoutManager);
        // Inflated with no parent, so layout attributes on the root of this layout are not
        // applied.
        addView=LayoutInflater.from(this).inflate(R.layout.adapter_passport_list_item_addview,null);
        productImg=(RoundedImageView)addView.findViewById(R.id.product_img);
        productPrice=(FTTextView)addView.findViewById(R.id.product_price);
        productCount=(FTTextView)addView.findViewById(R.id.product_count);
        productTitle=(FTTextView)addView.findViewById(R.id.product_title);
        productSpecifications=(FTUIInfoTextView)addView.findViewById(R.id.product_specifications);
        productDate=(FTUIInfoTextView)addView.findViewById(R.id.product_date);
        productCode=(FTUIInfoTextView)addView.findViewById(R.id.product_order_code);
        addTextCount=(FTTextView)addView.findViewById(R.id.add_text_count);
        addMain=(LinearLayout)addView.findViewById(R.id.add_main);
            // Each value is appended to "" to make it text, so a null value shows as the word
            // null; e.g. a count of 2 becomes x followed by a larger 2.
            ImageLoader.getInstance().displayImage(orderSubProductBean.getProductImg(),productImg, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
            productPrice.setText("￥"+orderSubProductBean.getProductPrice());
            productCount.setText(Html.fromHtml("x<big>"+orderSubProductBean.getProductCount()+"</big>"));
            productTitle.setText(orderSubProductBean.getProductName()+"");
            productSpecifications.setRightText(orderSubProductBean.getFashName()+"");
            productDate.setRightText(orderSubProductBean.getMealDate()+"");
            // Assumes the order carries order info; onCreate checks only the order and its first
            // item.
            productCode.setRightText(orderSimpleBean.getOrderInfo().getOrderCode()+"");

        addMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without the EXTRA_PASSPORT_INFO extra that clickEditBtn passes.
                startActivityForResult(new Intent(PassPortListActivity.this,PassPortUpdateActivity.class),PassPortUpdateActivity.KEY_REQUEST_CODE);
            }
        });


        ryList.addHeaderView(addView);
        ryList.setAdapter(adapter);

        // The loading listener set above is what receives this refresh.
        ryList.setRefreshing(true);

    }
    @OnClick({R.id.header_back, R.id.contact_info_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.contact_info_save:
                lists.clear();
                // Gathers the ids of rows whose selected flag is set; e.g. rows with ids 7 and 9
                // selected give lists [7, 9].
                for (BaseModelInterface baseModelInterface : items) {
                    if (baseModelInterface instanceof PassportBean) {
                        PassportBean passportBean =(PassportBean) baseModelInterface;
                        if (passportBean.isSelected()) {
                            lists.add( passportBean.getPassportId());
                        }
                    }
                }
                // A zero order or item id, or no selection at all, stops the save with a prompt
                // and sends nothing.
                if (orderId==0||itemId==0||ArrayUtil.isEmty(lists)){
                    ToastShow.showMsg("请选择出行人的护照信息");
                    return;
                }
                FTNet.PostToTagQueue(new MessageRequest(new PassPortListSubmitMessage(orderId,itemId,lists),new BaseListener<PassPortListSubmitResult>(){
                    @Override
                    public void success(PassPortListSubmitResult obj) {
                        // The result is set before finishing so that the caller receives it.
                        setResult(KEY_RESULT_OK);
                        // Tells subscribers that passport info for this order is done.
                        EventBus.getDefault().post(new FinishOrderInfoCallBackEvent(orderId, FinishOrderInfoCallBackEvent.FINISH_TYPE.PASSPORT_INFO));
                        PassPortListActivity.this.finish();
                    }
                    @Override
                    public void error(String result) {
                        super.error(result);
                        ToastShow.showMsg("保存失败,请检查网络");
                    }
                    @Override
                    public void failure(ProcessResult processResult) {
                        super.failure(processResult);
                        ToastShow.showMsg("保存失败");
                    }
                }));
                break;
        }
    }
    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Each refresh sends one request; its outcome is handled by getContactListListener.
        FTNet.PostToTagQueue(new MessageRequest(new PassPortListMessage(),new getContactListListener()));
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {

    }


    private class getContactListListener extends BaseListener<PassPortListResult> {
        @Override
        public void success(PassPortListResult passportResult) {
            // An empty or null server list leaves both the shown rows and the stored copy
            // unchanged.
            if(passportResult == null) return;
            if (!ArrayUtil.isEmty(passportResult.getPassportList()) )  {
                // Rows become the server's objects, so selections made before the refresh are not
                // carried over.
                items.clear();
                items.addAll(passportResult.getPassportList());
                adapter.notifyDataSetChanged();//刷新列表
                // Deleting all stored passports before saving the new list makes the stored copy
                // equal the server list, which the next opening shows first.
                FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).deleteAll(PassportBean.class);
                FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).saveAll(passportResult.getPassportList());

            }
        }

        @Override
        public void finish() {
            super.finish();
            // Hides the refresh indicator once the request is done.
            ryList.refreshComplete();//刷新完成
        }

    }

    @Override
    public void clickItem(long id) {

    }

    @Override
    public void clickEditBtn(long id) {
        // An id with no matching row does nothing.
        PassportBean passportBean=getBean(id);
        if(passportBean!=null){
            Intent intent = new Intent(PassPortListActivity.this,PassPortUpdateActivity.class);
            intent.putExtra("EXTRA_PASSPORT_INFO",passportBean);
            startActivityForResult(intent,PassPortUpdateActivity.KEY_REQUEST_CODE);
        }
    }

    /**
     * Scans every row and keeps the last match, so with duplicate ids the later row wins; an empty
     * list gives null.
     */
    private PassportBean getBean(long id){
        PassportBean result=null;
        if(!ArrayUtil.isEmty(items)){
            for(BaseModelInterface baseModelInterface: items){
                if(baseModelInterface instanceof  PassportBean){
                    PassportBean passportBean=(PassportBean) baseModelInterface;
                    if(passportBean.getPassportId()==id){
                        result=passportBean;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries data reloads the list; a cancel or any other result
        // leaves the rows as they are.
        if(requestCode == PassPortUpdateActivity.KEY_REQUEST_CODE && resultCode == PassPortUpdateActivity.KEY_RESULT_OK && data != null){
           // Guards against a list view that is not bound.
           if(ryList != null){
               ryList.setRefreshing(true);
           }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


}
