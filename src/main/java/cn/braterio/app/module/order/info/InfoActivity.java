/*
 * Shows a two-page pager under a tab strip, with contacts first and passenger info second, and
 * opens on the page chosen by the tag intent extra. onCreate sets the content view and binds the
 * views before initView builds the pages, because initView uses the bound tab and pager. The
 * header back view and the system back key both lead to the default back handling.
 */
package cn.braterio.app.module.order.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.BaseFragmentPagerAdapter;
import cn.braterio.app.common.view.tablayout.SmartTabLayout;
import cn.braterio.app.module.order.info.contact.ContactListFragment;
import cn.braterio.app.module.order.info.passport.PassportListFragment;
import cn.braterio.baseframe.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写出行人信息
 */
public class InfoActivity extends BaseActivity {
    /** 意向用这个 */
    public static final String EXTRA_TAG_TYPE = "tag";

    /**
     * Values for EXTRA_TAG_TYPE: TAG_CONTACT selects page 0 and TAG_PASSPORT selects page 1.
     */
    public static final int TAG_CONTACT = 0x02;
    public static final int TAG_PASSPORT = 0x04;



    @Bind(R.id.tab)
    SmartTabLayout tab;

    @Bind(R.id.contentVP)
    ViewPager contentVP;

    private BaseFragmentPagerAdapter adapter;
    private final List<Fragment> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Page order matters, because getPageTitle and the tag switch both assume contacts at
        // index 0 and passports at index 1.
        lists.add(ContactListFragment.newInstance(false,true));

        Bundle params = new Bundle();
        // These keys open the passport list as editable but not selectable.
        params.putBoolean("KEY_EDITADBLE",true);
        params.putBoolean("KEY_CHOOSEABLE",false);
        lists.add(PassportListFragment.newInstance(params));
        adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),lists){
            @Override
            public CharSequence getPageTitle(int position) {
                switch (position){
                    case  0:
                        return "联系人";
                    case  1:
                        return "旅客信息";
                    default:
                        return "其他";
                }
            }
        };
        // A limit of 2 covers both pages, so neither page is destroyed when swiping between them.
        contentVP.setOffscreenPageLimit(2);
        contentVP.setAdapter(adapter);
        // Called after setAdapter so the tab strip can read the titles from the adapter.
        tab.setViewPager(contentVP);
        // A missing extra defaults to TAG_CONTACT. Any other value matches no case and leaves the
        // pager on page 0. Passing false to setCurrentItem jumps to the page without animation.
        int tag = getIntent().getIntExtra(EXTRA_TAG_TYPE,TAG_CONTACT);
        switch (tag){
            case TAG_CONTACT:
                contentVP.setCurrentItem(0,false);
                break;
            case TAG_PASSPORT:
                contentVP.setCurrentItem(1,false);
                break;
        }


    }

    @Override
    @OnClick(R.id.header_back)
    public void onBackPressed() {
        super.onBackPressed();

    }


}
