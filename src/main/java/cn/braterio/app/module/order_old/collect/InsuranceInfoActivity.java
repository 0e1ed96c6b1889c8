/*
 * Collects a start date and the destination countries once, copies them into every insurance entry
 * passed in through the intent, and submits each entry to the server. onCreate reads the entry
 * list, the collect-info id and a flag from the intent, and finishes at once if the list is
 * missing. initView sets up the two input rows. onClick validates both rows, queues one background
 * save task per entry plus a final task, and reports success only when no task recorded a failure.
 * On success it posts a CollectInfoFinishEvent with all entries, sets KEY_RESULT_OK and closes.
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

public class InsuranceInfoActivity extends BaseActivity {
    /**
     * The request code and the result code KEY_RESULT_OK are public so the launching screen can
     * match them in its activity result callback.
     */
    public static final int KEY_REQUEST_CODE = 5;
    public static final int KEY_RESULT_OK = 1281;
    public static final int KEY_RESULT_ERR = 1282;
    public static final String EXTRA_PASSPORT_INFO = "EXTRA_PASSPORT_INFO";
    private InsuranceVetorModel insuranceVetorModel;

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
    private boolean canUpdate;
    @Bind(R.id.startDate)
    FTUICollectInfoSubItemView startDate;
    @Bind(R.id.arriveCountry)
    FTUICollectInfoSubItemView arriveCountry;
    /**
     * Defaults to 0 when the launching intent carries no id, and it is passed unchanged into the
     * finish event.
     */
    private long collectInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_insurance_updateinfo);
        ButterKnife.bind(this);
        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);
        setTopViewByTopPadding(header);
        headerTitle.setText("完善保险信息");

        // The model arrives as a Serializable extra, so the activity works on its own deserialized
        // copy of the entries.
        insuranceVetorModel = (InsuranceVetorModel) getIntent().getSerializableExtra("EXTRA_COLLECTINFO_LIST");
        canUpdate = getIntent().getBooleanExtra("EXTRA_CANUPDATE", false);
        // Returning here keeps initView and every later click from running against a null list; an
        // empty but non-null list passes this check.
        if(insuranceVetorModel == null || insuranceVetorModel.getInsuranceList() == null){
            ToastShow.showMsg("获取信息失败！");
            finish();
            return;
        }
        collectInfoId = getIntent().getLongExtra("EXTRA_COLLECTINFO_ID",0);
        initView();
    }

    /**
     * The names "arriveDate" and "travelarea" are the keys that onClick matches against each
     * entry's sub-items, so renaming either one stops that value from being copied.
     */
    private void initView(){
        OrderCollectInfoSubItemBean dateBean = new OrderCollectInfoSubItemBean();
        dateBean.setShowName("起保日期");
        dateBean.setType(FTUICollectInfoSubItemView.TYPE.DATE.getTypeName());
        dateBean.setTip("请选择日期");
        dateBean.setName("arriveDate");

        OrderCollectInfoSubItemBean travelBean = new OrderCollectInfoSubItemBean();
        travelBean.setShowName("要到达的国家");
        travelBean.setType(FTUICollectInfoSubItemView.TYPE.TEXT.getTypeName());
        travelBean.setTip("请填写所有要到达的国家");
        travelBean.setName("travelarea");

        // Both rows are made editable with true, whatever the EXTRA_CANUPDATE flag held.
        startDate.setCanUpdate(true).setCollectInfoSubItemBean(dateBean);
        arriveCountry.setCanUpdate(true).setCollectInfoSubItemBean(travelBean);
    }
    @OnClick({R.id.header_back, R.id.contact_info_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.contact_info_save:
                // A failure while hiding the keyboard is only logged, so it cannot block the save.
                try{
                    hideSoftKeyboard();
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Each check names the empty row by its display name and returns before anything
                // is changed or sent.
                if(StringUtils.isEmpty(startDate.getCollectInfoSubItemBean().getValue())){
                    ToastShow.showMsg(" " + startDate.getCollectInfoSubItemBean().getShowName() + " 还没有填写呢，请填写再提交保存");
                    return;
                }
                if(StringUtils.isEmpty(arriveCountry.getCollectInfoSubItemBean().getValue())){
                    ToastShow.showMsg(" " + arriveCountry.getCollectInfoSubItemBean().getShowName() + " 还没有填写呢，请填写再提交保存");
                    return;
                }
                // Each insurance entry is saved by its own task; failed saves are collected in list
                TaskExecutor.CyclicBarrierExecutor executor = TaskExecutor.newCyclicBarrierExecutor();
                final List<SaveCollectInfoMessage> list = new ArrayList<>();
                final List<OrderCollectInfoBean> collectInfoBeanList = new ArrayList<>();
                // Values are copied into every matching sub-item of every entry. For example, with
                // two entries that each contain "arriveDate", both receive the same date. The copy
                // happens before any request, so the entries keep the new values even if saving
                // fails.
                for (OrderCollectInfoBean collectInfoBean:insuranceVetorModel.getInsuranceList()) {
                    for (OrderCollectInfoSubItemBean subItemBean:collectInfoBean.getSmiList()) {
                        if("arriveDate".equals(subItemBean.getName())){
                            subItemBean.setValue(startDate.getCollectInfoSubItemBean().getValue());
                        }
                        if("travelarea".equals(subItemBean.getName())){
                            subItemBean.setValue(arriveCountry.getCollectInfoSubItemBean().getValue());
                        }
                    }
                    collectInfoBeanList.add(collectInfoBean);
                    // The lambda-free anonymous task captures the loop variable, which is a fresh
                    // final binding each iteration, so every task sends its own entry.
                    executor.put(new SimpleTask<String>() {
                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                        }
                        @Override
                        protected String doInBackground() {
                            SaveCollectInfoMessage saveCollectInfoMessage = new SaveCollectInfoMessage(collectInfoBean.getSmiId(),collectInfoBean.getSmiList());
                            RequestFuture<String> future = RequestFuture.newFuture();
                            // The future acts as both the success and the error listener, so
                            // either outcome completes the future that get() waits on.
                            StringRequest request = new StringRequest(Request.Method.POST, AppContext.getRequestUrl()+saveCollectInfoMessage.getSurfixUrl(), future, future){
                                @Override
                                public byte[] getBody() throws AuthFailureError {
                                    // The body is the save message wrapped in a BaseMessage and
                                    // serialized with fastjson, replacing the form-encoded body a
                                    // StringRequest would otherwise send.
                                    return JSON.toJSONBytes(new BaseMessage(saveCollectInfoMessage));
                                }
                            };
                            Volley.add(request);

                            try {
                                // Blocks this background task until the reply or error arrives; a
                                // network error is rethrown as ExecutionException and caught
                                // below.
                                String result = future.get();
                                if(!TextUtils.isEmpty(result)) {
                                    JSONObject object = JSON.parseObject(result);
                                    // Only a reply whose header.msgStatus is 1 counts as success.
                                    // Any other reply, including an empty or unparsable one, is
                                    // recorded as failed.
                                    if(object != null && object.containsKey("header") && object.getJSONObject("header") != null && object.getJSONObject("header").containsKey("msgStatus")){
                                        if (object.getJSONObject("header").getIntValue("msgStatus") == 1 ) {
                                            return result;
                                        }else{
                                            list.add(saveCollectInfoMessage);
                                            return null;
                                        }
                                    }
                                }
                                // Reached when the reply is empty or lacks a header or msgStatus,
                                // for example "{}", so it is counted as a failure rather than
                                // ignored.
                                list.add(saveCollectInfoMessage);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                list.add(saveCollectInfoMessage);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                list.add(saveCollectInfoMessage);
                            }catch (Exception e){
                                e.printStackTrace();
                                list.add(saveCollectInfoMessage);
                            }
                            // A null return marks failure only through list; the per-entry
                            // onPostExecute does nothing with the value.
                            return null;
                        }
                    });
                }
                // The task passed to start only decides the outcome in onPostExecute, reading list
                // after the queued save tasks. With three entries and one failed reply, list holds
                // one message and the user sees the failure toast while the screen stays open for
                // another try. If the entry list is empty, no saves are queued, list stays empty,
                // and the success path runs with an empty bean list.
                executor.start(new SimpleTask<String>(){
                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        if(!ArrayUtil.isEmty(list)){
                            ToastShow.showMsg("提交失败，请检查网络");
                        }else{
                            ToastShow.showMsg("提交成功");
                            // The event carries collectInfoId and the updated entries so other
                            // screens can refresh without fetching them again.
                            CollectInfoFinishEvent event = new CollectInfoFinishEvent(collectInfoId,true);
                            event.setCollectInfoBeanList(collectInfoBeanList);
                            EventBus.getDefault().post(event);
                            Intent intent =  new Intent();
                            setResult(KEY_RESULT_OK,intent);
                            finish();
                        }
                    }
                    @Override
                    protected String doInBackground() {
                        return null;
                    }
                });
                break;
        }
    }
}
