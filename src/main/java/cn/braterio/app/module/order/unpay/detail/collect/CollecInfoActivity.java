/*
 * Shows the info items collected for one order, one sub-item view per non-null entry, either
 * editable or read-only depending on an intent flag. In edit mode the screen works with a local
 * cache. On opening, empty values are pre-filled from the cached FTDB records. Whenever the screen
 * finishes, the current values are written back to the cache. Save posts all values as one
 * multipart form. On success it returns the package as the result, posts a CollectInfoFinishEvent
 * and closes. subViews is filled by initView and read by cacheInfo and onClick.
 */
package cn.braterio.app.module.order.unpay.detail.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.events.CollectInfoFinishEvent;
import cn.braterio.app.module.order.unpay.detail.CollectInfoBean;
import cn.braterio.app.module.order.unpay.detail.CollectInfoCacheBean;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 *  下单之后，完善/补充出行信息（出行人信息）
 */
public class CollecInfoActivity extends BaseActivity {

    //intent参数
    public static final String EXTRA_INFO = "EXTRA_INFO";

    /**
     * Read as a long with default 0. onCreate closes the screen for any value that is 0 or below.
     */
    public static final String EXTRA_COLLECTINFO_ID = "EXTRA_COLLECTINFO_ID";//订单Id,这里是特殊名字，其实是orderId

    //收集信息记录是否修改
    public static final int REQUEST_CODE = 0x121;
    public static final int RESULT_COMMIT_INFO_SUC = 0x122;//信息提交成功
    public static final int RESULT_COMMIT_INFO_ERR = 0x123;//信息提交失败


    @Bind(R.id.header)
    RelativeLayout header;

    @Bind(R.id.collectinfo_main)
    LinearLayout collectinfoMain;

    @Bind(R.id.collect_info_save)
    FTTextView collectInfoSave;
    //可以更新信息，显示用户填写跳转界面，不可以更新信息，用户查看模式
    private boolean canUpdate;

    /**
     * Holds one view per non-null CollectInfoBean, in collectList order. The save request and the
     * cache are built by walking this list.
     */
    private ArrayList<FTUICollectInfoSubItemView> subViews = new ArrayList<>();

    private CollectInfoPackupBean collectInfoBean;

    private long collectInfoId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_orderdetail_collectinfo);
        ButterKnife.bind(this);

        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);        //处理输入法页面变形问题

        setTopViewByTopPadding(header);

        // Null when the extra is absent, which the check below handles by closing the screen.
        collectInfoBean = (CollectInfoPackupBean) getIntent().getSerializableExtra(EXTRA_INFO);

        // Read through a literal key, not a constant. A caller that omits it gets read-only mode.
        canUpdate = getIntent().getBooleanExtra("EXTRA_CANUPDATE", false);//是否能提交/更新

        collectInfoId = getIntent().getLongExtra(EXTRA_COLLECTINFO_ID, 0);

        // The early finish() still runs cacheInfo. When canUpdate is true, subViews is empty at
        // this point, so an empty list is saved.
        if (collectInfoId <= 0 || collectInfoBean == null || ArrayUtil.isEmty(collectInfoBean.getCollectList())) {
            finish();
            return;
        }


        initView();
    }


    //初始化界面
    private void initView() {
        //更新按钮
        if (!canUpdate) {
            collectInfoSave.setVisibility(View.GONE);//不能更新
        }

        // Clearing both the views and subViews keeps them aligned if initView runs again.
        collectinfoMain.removeAllViews();
        subViews.clear();
        for (CollectInfoBean subItemBean : collectInfoBean.getCollectList()) {
            if (subItemBean != null) {

                if (canUpdate) {
                    //跳转显示，先判断 是否有缓存，如果有，则填入数据
                    CollectInfoCacheBean cacheBean = FTDB.create(AppContext.getInstance().getApplicationContext())
                            .findFirstByWhere(CollectInfoCacheBean.class, "orderCollectId", subItemBean.getOrderCollectId());
                    // The cache only fills a value the bean left empty. For example, bean "" with
                    // cache "A1" becomes "A1", while bean "B" with cache "A1" stays "B".
                    if (cacheBean != null && StringUtils.isNotEmpty(cacheBean.getAttrValue()) && StringUtils.isEmpty(subItemBean.getAttrValue())) {
                        subItemBean.setAttrValue(cacheBean.getAttrValue());//添加子对象 属性值
                    }

                }

                FTUICollectInfoSubItemView uiSubItem = new FTUICollectInfoSubItemView(this);
                uiSubItem
                        .setCanUpdate(canUpdate)
                        .setSmiId(subItemBean.getOrderCollectId())
                        .setOrderId(subItemBean.getOrderId())
                        .setCollectInfoSubItemBean(subItemBean);
                collectinfoMain.addView(uiSubItem);

                subViews.add(uiSubItem);

            }
        }


    }

    /**
     * Also bound to the back button. Every way of closing the screen, including the close after a
     * successful save, passes through cacheInfo first.
     */
    @Override
    @OnClick(R.id.header_back)
    public void finish() {

        //退出时候，缓存 数据
        cacheInfo();

        super.finish();
    }

    //缓存项目
    private void cacheInfo() {

        // In read-only mode nothing is cached.
        if (!canUpdate) {
            return;//可更新情况
        }


        //退出时候缓存记录,但是不上传
        List<CollectInfoCacheBean> cacheBeans = new ArrayList<>();
        for (FTUICollectInfoSubItemView subView : subViews) {

            CollectInfoBean collectInfoSubItemBean = subView.getCollectInfoSubItemBean();//子项目信息

            // Null beans are skipped, so they produce no cache records.
            if (collectInfoSubItemBean == null) {
                continue;
            }

            CollectInfoCacheBean collectInfoCacheBean = new CollectInfoCacheBean();
            collectInfoCacheBean.setAttrValue(collectInfoSubItemBean.getAttrValue());//添加子对象 属性值
            collectInfoCacheBean.setOrderCollectId(collectInfoSubItemBean.getOrderCollectId());
            collectInfoCacheBean.setOrderId(collectInfoSubItemBean.getOrderId());

            cacheBeans.add(collectInfoCacheBean);//保存数据

        }
        FTDB ftdb = FTDB.create(AppContext.getInstance().getApplicationContext());
        ftdb.saveAll(cacheBeans);//更新缓存

    }

    @OnClick({R.id.header, R.id.collect_info_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_info_save://更新保存

                try {
                    // Guarded so that a failure to hide the keyboard does not block the save.
                    hideSoftKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final HttpParams httpParams = new HttpParams();
                // In OkGo the third argument means replace. true keeps a single orderId, while
                // false below appends a value on each pass.
                httpParams.put("orderId", collectInfoId, true);//Id


                for (FTUICollectInfoSubItemView subView : subViews) {

                    CollectInfoBean collectInfoSubItemBean = subView.getCollectInfoSubItemBean();//子项目信息

                    // The first item with an empty value shows a toast naming its cnName and
                    // aborts, so nothing is sent.
                    if (collectInfoSubItemBean != null && TextUtils.isEmpty(collectInfoSubItemBean.getAttrValue())) {//如果没有填写，则提示
                        ToastShow.showMsg("'" + collectInfoSubItemBean.getCnName() + "' 没填写，请填写后再提交信息 ");
                        return;
                    }

                    // attrValues and orderCollectIds are sent as parallel repeated fields in
                    // subViews order. For example, items (id 5, "x") and (id 6, "y") send
                    // attrValues=x,y and orderCollectIds=5,6.
                    httpParams.put("attrValues", collectInfoSubItemBean.getAttrValue(), false);
                    httpParams.put("orderCollectIds", collectInfoSubItemBean.getOrderCollectId(), false);
                }


                // The tag groups this request under the activity instance in OkGo.
                OkGo
                        .post("https://m.travelshop.example/f/order/collect/update")
                        .params(httpParams)
                        .isMultipart(true)// 强制使用multipart/form-data表单传递数据
                        .tag(CollecInfoActivity.this)
                        .execute(new FTBaseCallBack<FTBaseResult>() {
                            @Override
                            public void onSuccess(FTBaseResult fBaseModel, Call call, Response response) {
                                // Success requires an err object with code 0. A missing err object
                                // falls to the failure toast.
                                if (fBaseModel.getErr() != null && fBaseModel.getErr().getErrCode() == 0) {
                                    ToastShow.showMsg("保存信息成功");

                                    //返回 上一页，通知上一页保存成功
                                    Intent retIntent = new Intent();
                                    // Returns the package that was passed in, under the same key
                                    // it arrived with.
                                    retIntent.putExtra(EXTRA_INFO, collectInfoBean);
                                    setResult(RESULT_COMMIT_INFO_SUC, retIntent);

                                    //提交广播事件，通知界面关闭
                                    EventBus.getDefault().post(new CollectInfoFinishEvent(collectInfoId, true));

                                    //本界面自动关闭
                                    finish();
                                } else {
                                    //网络错误
                                    ToastShow.showMsg(fBaseModel.getErr() != null ? StringUtils.replaceNull(fBaseModel.getErr().getErrMsg(), "网络错误") : "网络错误");
                                }


                            }
                        });


                break;
        }
    }
}
