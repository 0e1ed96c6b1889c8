/*
 * Runs a withdrawal form. On creation it fetches the withdrawable amount, shows it and stores it
 * in maxSum. The submit button is then enabled only while the amount and the three text fields
 * pass the same checks that applySubmit enforces. Every edit in the four inputs calls
 * checkApplyAble, which compares against maxSum; until the fetch succeeds maxSum is 0 and every
 * amount is rejected. A valid submit posts the four values under a blocking loading dialog, and on
 * error code 0 sets RESULTCODE_WITHDRAW and closes the screen.
 */
package cn.braterio.app.module.vplan.withdraw;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.util.NumberUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.result.PermitDrawMoneyResult;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class WithDrawActivity extends BaseActivity {

    /**
     * Codes for starting this screen for a result; RESULTCODE_WITHDRAW is set only after a
     * successful apply.
     */
    public static final int REQUESTCODE_WITHDRAW = 0x0000007b;
    public static final int RESULTCODE_WITHDRAW = 0x0000007c;
    @Bind(R.id.withDrawSum)
    EditText withDrawSum;
    @Bind(R.id.enableSum)
    FTTextView enableSum;
    @Bind(R.id.name)
    FTEditText name;
    @Bind(R.id.alipay)
    FTEditText alipay;
    @Bind(R.id.phone)
    FTEditText aphone;
    @Bind(R.id.submit)
    FTTextView submit;

    /**
     * Lower bound on the amount, checked in both checkApplyAble and applySubmit along with the
     * upper bound maxSum.
     */
    private static final int MIN_WITHDRAW_COUNT=10;
    //可提现的最大金额
    private double maxSum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        // postDelayed runs this on the UI thread 300 ms later, after onCreate has returned and the
        // layout is attached.
        withDrawSum.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(withDrawSum);
            }
        },300);

        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);

        initView();
    }

    private void initView() {
        // Each of the four watchers re-runs checkApplyAble after every edit, so the submit state
        // follows the current text of all fields; the other two callbacks are left empty.
        alipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkApplyAble();
            }
        });

        aphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkApplyAble();
            }
        });

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkApplyAble();
            }
        });

        withDrawSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkApplyAble();
            }
        });

        getData();
    }

    /**
     * Fetches the withdrawable amount with no cache, so the label and maxSum always come from a
     * fresh response.
     */
    private void getData() {
        GetRequest getRequest = OkGo.get("https://m.app.example/f/drawMoney/wallet/canDraw/get").tag(this);
        getRequest.cacheMode(CacheMode.NO_CACHE).execute(new FTBaseCallBack<PermitDrawMoneyResult>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastShow.showMsg("网络出错了，现在不能提取");
            }

            @Override
            public void onSuccess(PermitDrawMoneyResult result, Call call, Response response) {
                // A null result leaves the label unchanged and sets maxSum to 0. Example: data
                // 35.5 shows 35.5 in the label and lets amounts from 10 to 35.5 pass.
                if(result!=null) {
                    enableSum.setText(String.format("可提取金额：%s元", "" + result.getData()));
                    maxSum=result.getData();
                }else{
                    maxSum=0;
                }
                // Submit starts enabled only when a positive amount is available; the watchers
                // then apply the full checks on the next edit.
                submit.setEnabled(result!=null&&result.getData()>0);
            }
        });

    }

    /**
     * Shared handler for the back and submit buttons, dispatched on the clicked view's id; any
     * other id does nothing.
     */
    @OnClick({R.id.header_btn_back, R.id.submit})
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {

            case R.id.header_btn_back:
                onBackPressed();
                break;
            case R.id.submit:
                applySubmit();
                break;
        }
    }

    /**
     * Mirrors the checks in applySubmit so the button state matches what a submit would accept. An
     * empty or non-numeric amount (such as ".") is read as 0 and so disables submit.
     */
    private void checkApplyAble() {

        double sum = NumberUtil.convertToDouble(withDrawSum.getText().toString());
        String username=name.getText().toString();
        String alipayAccount=alipay.getText().toString();
        String aphoneNum=aphone.getText().toString();

        // Example with maxSum 50 and all three text fields filled: 5 fails the minimum of 10, 60
        // exceeds maxSum, and 12 enables submit.
        boolean disable=sum<=0
                ||sum>maxSum
                ||sum< MIN_WITHDRAW_COUNT
                ||StringUtils.isEmpty(username)
                ||StringUtils.isEmpty(alipayAccount)
                ||StringUtils.isEmpty(aphoneNum);

        submit.setEnabled(!disable);

    }

    private void applySubmit() {

        // Re-checks everything at tap time in the order amount, name, alipay, aphone. The first
        // failure shows a toast, focuses that field with the keyboard open, and returns before any
        // request is sent.
        double sum = NumberUtil.convertToDouble(withDrawSum.getText().toString());
        String username=name.getText().toString();
        String alipayAccount=alipay.getText().toString();
        String aphoneNum=aphone.getText().toString();

        if(sum<=0||sum>maxSum||sum< MIN_WITHDRAW_COUNT){
            ToastShow.showMsg("申请金额不可大于可提现金额："+maxSum+"元");
            // The amount is reset to maxSum with the cursor at its end. This setText fires the
            // amount watcher, so checkApplyAble runs again on the new value.
            withDrawSum.setText(maxSum+"");
            withDrawSum.setSelection(withDrawSum.length());
            withDrawSum.requestFocus();
            showSoftKeyboard(withDrawSum);
            return;
        }

        if(StringUtils.isEmpty(username)){
            ToastShow.showMsg("支付宝姓名不能为空");
            name.requestFocus();
            showSoftKeyboard(name);
            return;
        }

        if(StringUtils.isEmpty(alipayAccount)){
            ToastShow.showMsg("支付宝号不能为空");
            alipay.requestFocus();
            showSoftKeyboard(alipay);
            return;
        }

        if(StringUtils.isEmpty(aphoneNum)){
            ToastShow.showMsg("联系方式不能为空");
            aphone.requestFocus();
            showSoftKeyboard(aphone);
            return;
        }

        // The dialog is shown only after every check passes, so no early return above leaves it
        // open; onAfter hides it again.
        showLoadingDialog("正在操作，请稍候...",false);


        HttpParams params = new HttpParams();
        // All values are sent as strings, and the amount is the parsed double, so an input of 12
        // is sent as 12.0.
        params.put("money", sum+"");
        params.put("zfbName", username+"");
        params.put("zfbNum", alipayAccount+"");
        params.put("phone", aphoneNum+"");

        PostRequest postRequest=OkGo.post("https://m.app.example/f/drawMoney/apply").tag(this);
        postRequest.cacheMode(CacheMode.NO_CACHE).params(params).isMultipart(true).execute(new FTBaseCallBack<FTBaseResult>() {
            @Override
            public void onSuccess(FTBaseResult result, Call call, Response response) {
                // Success needs a non-null result with an err object whose code is 0. Any other
                // reply keeps the screen open and shows a retry toast.
                if(result!=null&&result.getErr()!=null&&result.getErr().getErrCode()==0) {
                    // The result code is set before onBackPressed finishes the activity, so the
                    // caller receives it.
                    WithDrawActivity.this.setResult(RESULTCODE_WITHDRAW);
                    dismissLoadingDialog();
                    onBackPressed();
                }else{
                    ToastShow.showMsg("操作失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastShow.showMsg("操作失败，请重试");
            }

            @Override
            public void onAfter(FTBaseResult ftBaseResult, Exception e) {
                super.onAfter(ftBaseResult, e);
                dismissLoadingDialog();
            }
        });



    }


}
