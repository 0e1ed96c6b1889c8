/*
 * Shows the orders found for one phone number. onCreate reads the number from the launching
 * intent, writes it into the header title and places a SearchOrderListFragment built for that
 * number into the content container. The header's change-phone action asks for confirmation first.
 * On confirm it blanks the stored number in CacheBean, opens VerifyPhoneActivity and finishes this
 * screen.
 */
package cn.braterio.app.module.order.searchOrder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.CacheBean;

public class SearchOrderByPhoneActivity extends BaseActivity{
    @Bind(R.id.header_title)
    FTTextView headerTitle;

    @Bind(R.id.contentListFL)
    FrameLayout contentListFL;

    private SearchOrderListFragment listFragment;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order_list);
        ButterKnife.bind(this);
        // The extra may be absent, which leaves phone null; initView still builds the title and
        // the list from it.
        phone = getIntent().getStringExtra("searchOrder_phone_no");
        initView();
    }

    private void initView(){
        // An empty number only raises a toast, and the screen goes on to build the title and load
        // the list anyway.
        if (StringUtils.isEmpty(phone)) {
            ToastShow.showMsg("查询不到此手机号相关的数据呢");
        }
        headerTitle.setText(String.format("%s的订单", StringUtils.replaceNull(phone, "XXX")));
        if (listFragment == null) {
            listFragment = SearchOrderListFragment.newInstance(phone);
        }
        // Uses replace rather than add, so the container ends up holding only this list fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentListFL, listFragment).commit();
    }

    @OnClick(R.id.header_change_phone)
    public void changePhoneAction() {
        new AlertDialog.Builder(this, R.style.FTBaseDialog).setPositiveButton("切换手机号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes an empty string under the key that also names the intent extra. It then
                // finishes after starting verification, so Back does not lead back to this list.
                CacheBean.getInstance().putString(AppContext.getInstance(), "searchOrder_phone_no", "");
                Intent intent = new Intent(SearchOrderByPhoneActivity.this, VerifyPhoneActivity.class);
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        }).setMessage("退出当前查询并切换手机号？").create().show();
    }

    @Override
    @OnClick(R.id.header_back)
    public void onBackPressed(){
        super.onBackPressed();
    }

}
