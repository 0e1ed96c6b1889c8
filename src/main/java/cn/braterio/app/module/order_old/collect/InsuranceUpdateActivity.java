/*
 * Shows a form of insurance entries passed in through the starting intent and, when updating is
 * allowed, saves every entry to the server. onCreate reads the model, the update flag and the
 * collect info ID from the intent. initView then builds one FTUIInsuranceInfoView per entry and
 * keeps the views in listView. A save click checks that every sub item has a value, then queues
 * one background POST per view on a cyclic barrier executor, and failed saves land in a shared
 * list. The completion task reports failure if that list is non-empty; otherwise it posts a
 * CollectInfoFinishEvent, sets KEY_RESULT_OK and closes.
 */
package cn.braterio.app.module.order_old.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.InsuranceVetorModel;
import cn.braterio.app.model.OrderCollectInfoBean;
import cn.braterio.app.model.OrderCollectInfoSubItemBean;
import cn.braterio.app.model.events.CollectInfoFinishEvent;
import cn.braterio.app.model.message.SaveCollectInfoMessage;
import cn.braterio.app.module.order_old.detail.FTUIInsuranceInfoView;
import cn.braterio.baseframe.AppContext;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.litesuits.android.async.SimpleTask;
import com.litesuits.android.async.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class InsuranceUpdateActivity extends BaseActivity {

    public static final int KEY_REQUEST_CODE = 5;
    public static final String EXTRA_PASSPORT_INFO = "EXTRA_PASSPORT_INFO";

    public static final int KEY_RESULT_OK = 1281;
    public static final int KEY_RESULT_ERR = 1282;

    @Bind(R.id.header_back)
    ImageButton headerBack;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.contact_info_save)
    FTTextView contactInfoSave;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.insurance_info_container)
    LinearLayout insuranceInfoContainer;

    /**
     * Read from the EXTRA_CANUPDATE extra, false when absent. When false the save button is
     * hidden, and each view also receives the flag through setInfoBean.
     */
    private boolean canUpdate;

    private InsuranceVetorModel insuranceVetorModel;

    /**
     * Defaults to 0 when the extra is missing; it is only used in the finish event.
     */
    private long collectInfoId;

    /**
     * Holds the views in the order they were added, so validation and saving follow the on-screen
     * order. Null entries get no view here.
     */
    private List<FTUIInsuranceInfoView> listView=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_insurance_updateinfo);
        ButterKnife.bind(this);
        AndroidBugSolutionAboutInputMethod.assistActivity(this,null);
        setTopViewByTopPadding(header);

        insuranceVetorModel= (InsuranceVetorModel) getIntent().getSerializableExtra("EXTRA_COLLECTINFO_LIST");

        canUpdate=getIntent().getBooleanExtra("EXTRA_CANUPDATE",false);

        // A missing model or list closes the activity at once with a failure toast, so initView
        // never sees a null list.
        if(insuranceVetorModel!=null && insuranceVetorModel.getInsuranceList()!=null){
            collectInfoId=getIntent().getLongExtra("EXTRA_COLLECTINFO_ID",0);
            initView();
        }else{

            ToastShow.showMsg("获取信息失败！");
            finish();

        }



    }

    private void initView(){
        // Clearing both the container and listView keeps the two in step if initView runs again.
        insuranceInfoContainer.removeAllViews();;
        if(!canUpdate){
            contactInfoSave.setVisibility(View.GONE);
        }
        listView.clear();
        for (int i=0;i< insuranceVetorModel.getInsuranceList().size();i++){
            if(insuranceVetorModel.getInsuranceList().get(i)!=null){
                FTUIInsuranceInfoView ftuiInsuranceInfoView =new FTUIInsuranceInfoView(this);
                ftuiInsuranceInfoView.setInfoBean(insuranceVetorModel.getInsuranceList().get(i),canUpdate);
                // Numbers follow the index in the full list, skipped nulls included: for entries
                // [a, null, b] the views are numbered 1 and 3.
                ftuiInsuranceInfoView.setNo(i+1);

                insuranceInfoContainer.addView(ftuiInsuranceInfoView);

                listView.add(ftuiInsuranceInfoView);
            }
        }
    }

    @OnClick({R.id.header_back, R.id.contact_info_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.contact_info_save:

                try{
                    // Hiding the keyboard can throw; the exception is only printed, so the save
                    // still goes ahead.
                    hideSoftKeyboard();
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Checks every view before any request is sent. The first empty sub item value
                // shows its display name in a toast and returns, so nothing is saved unless every
                // field is filled. A view with an empty sub item list passes.
                for (final FTUIInsuranceInfoView ftuiInsuranceInfoView :listView){
                    OrderCollectInfoBean orderCollectInfoBean= ftuiInsuranceInfoView.submitCollectInfo();
                    if(!ArrayUtil.isEmty(orderCollectInfoBean.getSmiList())){
                        for (OrderCollectInfoSubItemBean orderCollectInfoSubItemBean:orderCollectInfoBean.getSmiList()){
                            if(StringUtils.isEmpty(orderCollectInfoSubItemBean.getValue())){
                                ToastShow.showMsg(" "+orderCollectInfoSubItemBean.getShowName()+" 还没有填写呢，请填写再提交保存");
                                return;
                            }
                        }
                    }
                }

                final List<SaveCollectInfoMessage> list = new ArrayList<>();

                final List<OrderCollectInfoBean> collectInfoBeanList =new ArrayList<>();

                TaskExecutor.CyclicBarrierExecutor cyclicBarrierExecutor = TaskExecutor.newCyclicBarrierExecutor();

                for (final FTUIInsuranceInfoView ftuiInsuranceInfoView:listView){
                    // Collected on the UI thread in listView order, and sent with the finish event
                    // if every save succeeds.
                    collectInfoBeanList.add(ftuiInsuranceInfoView.submitCollectInfo());
                    cyclicBarrierExecutor.put(new SimpleTask<String>() {
                        @Override
                        protected String doInBackground() {

                            // Builds the message from the view's current inputs inside the
                            // background task, using its smiId and sub item list.
                            final SaveCollectInfoMessage saveCollectInfoMessage=new SaveCollectInfoMessage(ftuiInsuranceInfoView.submitCollectInfo().getSmiId(),ftuiInsuranceInfoView.submitCollectInfo().getSmiList());
                            RequestFuture<String> future = RequestFuture.newFuture();
                            // POSTs to the app request URL plus the message's suffix. The body is
                            // the message wrapped in a BaseMessage and serialized to JSON, and the
                            // future receives both the response and any error.
                            StringRequest request = new StringRequest(Request.Method.POST, AppContext.getRequestUrl() + saveCollectInfoMessage.getSurfixUrl(), future, future){
                                @Override
                                public byte[] getBody() throws AuthFailureError {

                                    return JSON.toJSONBytes(new BaseMessage(saveCollectInfoMessage));

                                }
                            };
                            Volley.add(request);

                            try {
                                // future.get blocks this background thread until Volley delivers
                                // the response or an error. An error surfaces as
                                // ExecutionException and is only printed.
                                String body = future.get();
                                if (!TextUtils.isEmpty(body)) {

                                    JSONObject jsonBase = JSON.parseObject(body);


                                    // A save counts as successful only when the reply parses to
                                    // JSON with header.msgStatus equal to 1. An empty body, a
                                    // missing header or any other status falls through to the
                                    // failure path below.
                                    if (jsonBase != null && jsonBase.containsKey("header") && jsonBase.getJSONObject("header") != null && jsonBase.getJSONObject("header").containsKey("msgStatus")) {

                                        if (jsonBase.getJSONObject("header").getIntValue("msgStatus") == 1) {



                                            return body;
                                        }
                                    }
                                }
                            }catch (InterruptedException e){

                                e.printStackTrace();


                            }catch (ExecutionException e){
                                e.printStackTrace();

                            }catch (Exception e){

                            }

                            // anything other than a confirmed success counts as a failed save
                            list.add(saveCollectInfoMessage);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);

                        }
                    });
                }

                // The task given to start runs after the tasks put above, so its onPostExecute
                // sees the final contents of list.
                cyclicBarrierExecutor.start(new SimpleTask<String>() {
                    @Override
                    protected String doInBackground() {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);

                        // Any failed save keeps the activity open with a failure toast, so the
                        // user can press save again and resend every entry.
                        if (!ArrayUtil.isEmty(list)) {
                            ToastShow.showMsg("提交失败，请检查网络");

                        }else{
                            ToastShow.showMsg("提交成功");

                            // Passing true with collectInfoId and the submitted beans tells
                            // subscribers the collection is done. KEY_RESULT_OK is then returned
                            // to the caller before the activity closes.
                            CollectInfoFinishEvent collectInfoFinishEvent=new CollectInfoFinishEvent(collectInfoId,true);
                            collectInfoFinishEvent.setCollectInfoBeanList(collectInfoBeanList);
                            EventBus.getDefault().post(collectInfoFinishEvent);

                            Intent intent=new Intent();
                            setResult(KEY_RESULT_OK,intent);
                            finish();

                        }

                    }
                });

                break;
        }
    }


}
