/*
 * Hosts a PassportListFragment and passes it every intent extra, so the fragment reads its own
 * mode flags, order detail and order id. The activity also offers a save entry point that forwards
 * its order id to that fragment.
 */
package cn.braterio.app.module.order.info.passport;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.baseframe.BaseActivity;

public class PassportListActivity extends BaseActivity {

    /**
     * Request and result codes for starting this screen; the fragment finishes it with
     * KEY_RESULT_OK after a successful save.
     */
    public static final int KEY_REQUEST_CODE = 0x401;
    public static final int KEY_RESULT_OK = 0x402;
    public static final int KEY_RESULT_ERR = 0x403;
    private PassportListFragment fragment;
    private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail_passporlist);
        ButterKnife.bind(this);
        // A missing extra leaves the order id at 0, and that value is still sent on save.
        orderId = getIntent().getLongExtra("EXTRA_ORDER_ID", 0);
        initView();
    }

    private void initView() {
        // The whole extras bundle becomes the fragment's arguments, so EXTRA_ORDER_ID and the KEY_
        // flags reach it unchanged.
        fragment = PassportListFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.contentMain, fragment).commit();
    }

    @OnClick(R.id.header_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing until initView has created the fragment.
     */
    public void clickSaveBtn(View v){
        if(fragment!=null){
            fragment.saveInfo(orderId);
        }
    }
}
