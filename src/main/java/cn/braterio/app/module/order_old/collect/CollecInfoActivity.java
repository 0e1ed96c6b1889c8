/*
 * Shows a list of collect-info sub-items passed in through the launching Intent, one row per item,
 * and saves them to the server. onCreate reads the bean, the update flag and an optional id from
 * the Intent, then closes at once if the data is unusable. Otherwise initView builds one
 * FTUICollectInfoSubItemView per item into collectinfoMain and keeps it in subViews. On save,
 * onClick checks that every row has a value, posts the whole list, and on success returns the
 * updated bean as the activity result and posts a CollectInfoFinishEvent before finishing.
 */
package cn.braterio.app.module.order_old.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.OrderCollectInfoBean;
import cn.braterio.app.model.OrderCollectInfoSubItemBean;
import cn.braterio.app.model.events.CollectInfoFinishEvent;
import cn.braterio.app.model.message.SaveCollectInfoMessage;
import cn.braterio.app.model.result.SaveCollectInfoResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CollecInfoActivity extends BaseActivity {
    /**
     * Holds the rows in the same order they were added to collectinfoMain; onClick walks this list
     * to validate before saving.
     */
    private ArrayList<FTUICollectInfoSubItemView> subViews;

    public static final int REQUEST_CODE = 289;
    public static final String EXTRA_INFO = "EXTRA_INFO";
    public static final String EXTRA_COLLECTINFO_ID = "EXTRA_COLLECTINFO_ID";
    public static final int RESULT_COMMIT_INFO_SUC = 290;
    public static final int RESULT_COMMIT_INFO_ERR = 291;
    /**
     * When false the save button is hidden, and each row is given the same flag.
     */
    private boolean canUpdate;
    private OrderCollectInfoBean collectInfoBean;
    /**
     * Id carried in the finish event; it falls back to the bean's smiId when the Intent does not
     * supply one.
     */
    private long collectInfoId;


    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.collectinfo_content_sv)
    ScrollView collectinfoContentSv;
    @Bind(R.id.header_back)
    ImageButton headerBack;
    @Bind(R.id.collectinfo_main)
    LinearLayout collectinfoMain;
    @Bind(R.id.collect_info_save)
    FTTextView collectInfoSave;

    public CollecInfoActivity() {
        subViews = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_orderdetail_collectinfo);
        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);
        setTopViewByTopPadding(header);
        collectInfoBean = (OrderCollectInfoBean) getIntent().getSerializableExtra(EXTRA_INFO);
        // The key is a literal rather than a constant, so callers must use exactly this string;
        // when it is missing the default of false hides saving.
        canUpdate = getIntent().getBooleanExtra("EXTRA_CANUPDATE", false);
        collectInfoId = getIntent().getLongExtra(EXTRA_COLLECTINFO_ID, 0);
        // Without a bean, a nonzero smiId and at least one sub-item there is nothing to show, so
        // the screen closes; the return keeps initView from running with a null bean.
        if (null == collectInfoBean || collectInfoBean.getSmiId() == 0 || ArrayUtil.isEmty(collectInfoBean.getSmiList())) {
            finish();
            return;
        }
        // 0 is getLongExtra's default, so a missing extra or an explicit 0 is replaced; for
        // example, smiId 57 with no extra gives collectInfoId 57.
        if (collectInfoId == 0) {
            collectInfoId = collectInfoBean.getSmiId();
        }
        initView();
    }

    private void initView() {
        if (!canUpdate) {
            collectInfoSave.setVisibility(View.GONE);
        }
        headerTitle.setText(collectInfoBean.getCollectTitle());

        // Clearing both the container and the list keeps them in step if initView runs again.
        collectinfoMain.removeAllViews();
        subViews.clear();
        for (OrderCollectInfoSubItemBean c : collectInfoBean.getSmiList()
                ) {
            // Null items and items with an empty type get no row, so they are not checked on save,
            // yet they are still sent as part of getSmiList.
            if (null != c && !TextUtils.isEmpty(c.getType())) {
                FTUICollectInfoSubItemView view = new FTUICollectInfoSubItemView(this)
                        .setSmiId(collectInfoBean.getSmiId())
                        .setCanUpdate(canUpdate)
                        .setCollectInfoSubItemBean(c);
                collectinfoMain.addView(view);
                subViews.add(view);
            }
        }
    }

    @OnClick({R.id.header_back, R.id.header, R.id.collect_info_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.collect_info_save:
                try {
                    // A failure while hiding the keyboard is only logged so it cannot block
                    // saving.
                    hideSoftKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stops at the first row whose bean has an empty value, shows a toast naming that
                // item, and sends nothing; rows with a null bean are skipped.
                for (FTUICollectInfoSubItemView subView : subViews
                        ) {
                    OrderCollectInfoSubItemBean collectInfoSubItemBean = subView.getCollectInfoSubItemBean();
                    if (null != collectInfoSubItemBean) {
                        if (TextUtils.isEmpty(collectInfoSubItemBean.getValue())) {
                            ToastShow.showMsg(collectInfoSubItemBean.getShowName() + " 没填写，请填写后再提交信息 ");
                            return;
                        }
                    }
                }

                // The request carries the smiId and the list taken from collectInfoBean, not from
                // subViews.
                FTNet.PostToTagQueue(new MessageRequest(new SaveCollectInfoMessage(collectInfoBean.getSmiId(), collectInfoBean.getSmiList()), new BaseListener<SaveCollectInfoResult>() {
                    @Override
                    public void success(SaveCollectInfoResult data) {
                        ToastShow.showMsg("保存信息成功");
                        Intent intent = new Intent();
                        // The status is set on the local bean before it goes into the result
                        // Intent, so the caller receives the completed state without reloading.
                        collectInfoBean.setSmiStatus(1); // 填写完成
                        intent.putExtra(EXTRA_INFO, collectInfoBean);
                        setResult(RESULT_COMMIT_INFO_SUC, intent);
                        // The event reaches listeners other than the calling activity, and it
                        // carries collectInfoId, which differs from smiId when the Intent supplied
                        // an id.
                        EventBus.getDefault().post(new CollectInfoFinishEvent(collectInfoId, true));
                        CollecInfoActivity.this.finish();
                    }

                    @Override
                    public void error(String msg) {
                        // On both error and failure the screen stays open so the user can retry.
                        super.error(msg);
                        ToastShow.showMsg("保存失败");
                    }

                    @Override
                    public void failure(ProcessResult data) {
                        super.failure(data);
                        ToastShow.showMsg("保存失败");
                    }
                }));
                break;
        }
    }

}
