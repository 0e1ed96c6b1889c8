/*
 * Shows paid orders in three tabs, one fragment per status, and opens on the tab the caller asks
 * for. initView builds the fragment list and wraps it in a pager adapter with fixed titles. It
 * then links the tab strip to the pager and maps the Intent's tag value to a page index.
 */
package cn.braterio.app.module.order.paid.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.BaseFragmentPagerAdapter;
import cn.braterio.app.common.view.tablayout.SmartTabLayout;
import cn.braterio.app.module.order.paid.confirm.OrderListConfirmFragment;
import cn.braterio.app.module.order.paid.unConfirm.OrderListUnConfirmFragment;
import cn.braterio.app.module.order.paid.unInfo.OrderListUnInfoFragment;
import cn.braterio.app.module.order_old.list.MyOrderListActivity;
import cn.braterio.baseframe.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 按状态分页展示已支付订单的页面
 */
public class OrderListPaidActivity extends BaseActivity {
    @Bind(R.id.tab)
    SmartTabLayout tab;
    @Bind(R.id.contentVP)
    ViewPager contentVP;

    /**
     * Order fixes the page index: OrderListUnInfoFragment is 0, OrderListUnConfirmFragment is 1
     * and OrderListConfirmFragment is 2. getPageTitle and the tag switch must follow the same
     * order.
     */
    private final List<Fragment> lists = new ArrayList<>();
    private BaseFragmentPagerAdapter adapter;

    /*** 打开页面之后展示哪个页面的参数标签 */
    public final static String EXTRA_TAG_TYPE="tag";
    /**
     * Tag values are 2, 4 and 8, not page indexes; initView maps them to 0, 1 and 2.
     */
    public final static int TAG_UNINFO=2; // 待完善信息
    public final static int TAG_UNCONFIRM=4; // 待确认商品
    public final static int TAG_CONFIRM=8; // 已确认商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist_paid);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        lists.add(new OrderListUnInfoFragment());
        lists.add(new OrderListUnConfirmFragment());
        lists.add(new OrderListConfirmFragment());

        adapter=new BaseFragmentPagerAdapter(getSupportFragmentManager(),lists) {
            @Override
            public CharSequence getPageTitle(int position) {
                switch (position){
                    case 0:
                        return "待完善信息";
                    case 1:
                        return "待确认";
                    case 2:
                        return "已确认";
                }
                // Reached only for a position past the three fragments.
                return "其他";
            }
        };
        // A limit of 3 keeps the other two pages alive from any page, so switching tabs does not
        // recreate their fragments' views.
        contentVP.setOffscreenPageLimit(3);
        contentVP.setAdapter(adapter);
        tab.setViewPager(contentVP);

        int itemIndex=0;
        // A missing extra defaults to TAG_UNINFO, so the first page is shown; passing TAG_CONFIRM
        // (8) selects index 2.
        int tag=getIntent().getIntExtra(EXTRA_TAG_TYPE,TAG_UNINFO);
        switch (tag){
            case TAG_UNINFO:
                itemIndex=0;
                break;
            case TAG_UNCONFIRM:
                itemIndex=1;
                break;
            case TAG_CONFIRM:
                itemIndex=2;
                break;
            default:
                // An unknown tag returns before setCurrentItem, which leaves the pager on its
                // initial page 0.
                return;
        }
        // false switches without the scroll animation, so the screen opens directly on the chosen
        // page.
        contentVP.setCurrentItem(itemIndex,false);
    }

    @OnClick(R.id.header_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.header_history_list)
    public void openHistoryOrderList(){
        // Opens MyOrderListActivity on top of this screen, which stays on the back stack.
        Intent mIntent=new Intent(this,MyOrderListActivity.class);
        startActivity(mIntent);
    }
}
