/*
 * Hosts the cart list fragment as a standalone screen. onCreate sets the layout and calls
 * initView, which creates the fragment with a flag marking it as running in its own activity and
 * places it in the contentMain container.
 */
package cn.braterio.app.module.shopcart;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.baseframe.BaseActivity;

/**
 * 我的购物车页面
 * 
 */
public class MyShopCartListActivity extends BaseActivity {


	private MyShopCartListFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshopcartlist);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		Bundle args = new Bundle();
		args.putBoolean("KEY_IS_SINGLE_ACTIVITY", true);
		fragment = MyShopCartListFragment.newInstance(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.contentMain, fragment).commit();

	}

}
