/*
 * Shows one insured person's collected information as a numbered block of rows. setInfoBean turns
 * each usable entry of the bean's list into a FTUICollectInfoSubItemView, adds it to
 * collectinfoMain and keeps it in subViews. submitCollectInfo later walks those same rows and
 * returns the bean. setNo changes only the heading.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.OrderCollectInfoBean;
import cn.braterio.app.model.OrderCollectInfoSubItemBean;
import cn.braterio.app.module.order_old.collect.FTUICollectInfoSubItemView;

import java.util.ArrayList;

public class FTUIInsuranceInfoView extends LinearLayout{
    @Bind(R.id.collectinfo_main)
    LinearLayout collectinfoMain;
    @Bind(R.id.insurance_info_no)
    FTTextView insuranceInfoNo;

    /**
     * Rows kept in the same order as they were added to collectinfoMain; submitCollectInfo reads
     * them.
     */
    private ArrayList<FTUICollectInfoSubItemView> subViews = new ArrayList<>();
    private OrderCollectInfoBean infoBean;
    private boolean canUpdate;
    private int no;

    public FTUIInsuranceInfoView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUIInsuranceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUIInsuranceInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context cntext, AttributeSet attrs, int defStyle) {
        inflate(cntext, R.layout.old_adapter_insurance_updateinfo_item, this);
        setOrientation(LinearLayout.VERTICAL);

        setBackgroundColor(ContextCompat.getColor(cntext, R.color.ft_base_bg));
        ButterKnife.bind(this);
    }

    public FTUIInsuranceInfoView setInfoBean(OrderCollectInfoBean bean,boolean canUpdate){

        this.infoBean = bean;
        this.canUpdate = canUpdate;

        // A null bean hides the whole block and adds no rows; the null is still stored, so
        // submitCollectInfo then returns null.
        if(bean == null){
            setVisibility(View.GONE);
            return  this;
        }

        for (OrderCollectInfoSubItemBean subItemBean :
                bean.getSmiList()) {
            // Null entries, and entries whose type is null or empty, are skipped and get no row.
            if(subItemBean == null || TextUtils.isEmpty(subItemBean.getType()))
                continue;

            // Every row shares the bean's smiId and the canUpdate flag, and gets its own entry.
            FTUICollectInfoSubItemView subItemView = new FTUICollectInfoSubItemView(getContext())
                    .setSmiId(bean.getSmiId())
                    .setCanUpdate(canUpdate)
                    .setCollectInfoSubItemBean(subItemBean);

            collectinfoMain.addView(subItemView);
            subViews.add(subItemView);
        }

        return this;
    }

    public int getNo() {
        return no;
    }

    public FTUIInsuranceInfoView setNo(int no) {
        this.no = no;

        // For example, setNo(2) shows the fixed label ending in "#2".
        insuranceInfoNo.setText("被保险人 #"+no);
        return this;
    }

    /**
     * Calls getCollectInfoSubItemBean on each row in insertion order, ignoring what it returns,
     * then hands back the same bean that was passed to setInfoBean.
     */
    public OrderCollectInfoBean submitCollectInfo(){
        for (FTUICollectInfoSubItemView subItemView :
                subViews) {

            subItemView.getCollectInfoSubItemBean();
        }

        return infoBean;
    }
}
