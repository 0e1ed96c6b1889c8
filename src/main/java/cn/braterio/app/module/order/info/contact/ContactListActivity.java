/*
 * Hosts a ContactListFragment for an order and saves the selected contact through it. The order id
 * comes from the launching intent. A tap on save passes that id to the fragment's saveInfo, which
 * posts the contact, sets this activity's result and finishes it.
 */
package cn.braterio.app.module.order.info.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.module.order.unpay.detail.ContactBean;
import cn.braterio.baseframe.BaseActivity;

public class ContactListActivity extends BaseActivity {
	public static final int KEY_REQUEST_CODE = 0x98;
	public static final int KEY_RESULT_OK = 0x99;
	@Bind(R.id.header)
	RelativeLayout header;
	private ContactListFragment contactListFragment;
	private long orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail_contactlist);
		ButterKnife.bind(this);
		setTopViewByTopPadding(header);
		Intent intent = getIntent();
		// A missing extra yields 0, which means no order.
		orderId = intent.getLongExtra("EXTRA_ORDER_ID", 0);
		initView();
	}

	private void initView() {
		// Rows are selectable only when an order id was given, and editing is always on. The
		// contact extra may be absent; when present, the fragment preselects the matching row
		// after each refresh.
		contactListFragment = ContactListFragment.newInstance(orderId!=0,true,(ContactBean) getIntent().getSerializableExtra(ContactListFragment.KEY_ORDER_CONTACT));
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.contentMain, contactListFragment)
				.commit();
	}

	@OnClick(R.id.contact_info_save)
	public void clickSaveBtn(View view) {
		if (contactListFragment != null) {
			contactListFragment.saveInfo(orderId);
		}
	}

	@Override
	@OnClick(R.id.header_back)
	public void onBackPressed() {
		super.onBackPressed();
	}
}
