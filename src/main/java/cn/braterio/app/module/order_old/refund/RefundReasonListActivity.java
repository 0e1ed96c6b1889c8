/*
 * Shows the cached refund reasons as a list and returns the tapped one to the caller. initView
 * reads every RefundReasonBean from the local database into the adapter's list once. Taps on items
 * reach clickItem through RefundResonItemDelegate's listener, which sets the result and closes the
 * screen. The header's left button closes the screen without a result.
 */
package cn.braterio.app.module.order_old.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTUINormalHeader;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.RefundReasonBean;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonListActivity extends BaseActivity implements RefundResonItemDelegate.ActionListener, FTUINormalHeader.BtnLeftActionListener {

    public final static int KEY_REQUEST_CODE = 113, KEY_RESULT_OK = 114, KEY_RESULT_ERR = 115;
    @Bind(R.id.header)
    FTUINormalHeader header;
    @Bind(R.id.ryList)
    XRecyclerView ryList;
    @Bind(R.id.noOrderTip)
    FTImageView noOrderTip;
    private long reasonId;

    private BaseDelegateListAdapter adapter;
    private RefundResonItemDelegate refundResonItemDelegate;
    /**
     * Filled only in initView, so reasons saved later by RefundActivity appear only the next time
     * this screen opens.
     */
    private List<BaseModelInterface> reasonBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_refund_reasonlist);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // With no stored reasons the list shows noOrderTip instead; paging and pull-to-refresh are
        // turned off, so the list never reloads on its own.
        ryList.setEmptyView(noOrderTip);
        ryList.setLoadingMoreEnabled(false);
        ryList.setPullRefreshEnabled(false);
        header.setBtnLeftActionListener(this);
        ryList.setLayoutManager(new LinearLayoutManager(RefundReasonListActivity.this, OrientationHelper.VERTICAL, false));
        reasonBeanList.addAll(FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findAll(RefundReasonBean.class));
        refundResonItemDelegate = new RefundResonItemDelegate(1);
        refundResonItemDelegate.setActionListener(this);
        List<AdapterDelegate> delegates = new ArrayList<>();
        delegates.add(refundResonItemDelegate);
        adapter = new BaseDelegateListAdapter(reasonBeanList, delegates);
        ryList.setAdapter(adapter);
    }

    @Override
    public void clickItem(long position, RefundReasonBean bean) {
        Intent data = new Intent();
        // The long passed in by the delegate is what RefundActivity receives and stores as
        // reasonId.
        data.putExtra(RefundActivity.EXTRA_CHOOSED_REASONID, position);
        if (null != bean) data.putExtra(RefundActivity.EXTRA_REASON_STRING, bean.getReason());
        // KEY_RESULT_OK is the code RefundActivity checks in onActivityResult; a null bean still
        // returns the id, but without reason text.
        setResult(KEY_RESULT_OK, data);
        finish();
    }

    /**
     * Finishing without setResult leaves Android's default cancelled result, so the caller keeps
     * its previous choice.
     */
    @Override
    public void onHeaderBtnLeftClick(View btnLeft) {
        finish();
    }

}
