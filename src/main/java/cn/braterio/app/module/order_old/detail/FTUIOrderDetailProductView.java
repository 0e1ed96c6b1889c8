/*
 * Shows one product of an order as a white vertical row with its image, title, spec, date, count
 * and price, plus a line of collect buttons built from the product's collect entries. The
 * constructors inflate the layout and bind the fields, then setData fills them and rebuilds the
 * buttons. Each click goes to the ActionListener. Entries of type 5 share one button whose click
 * hands over the whole group, while every other titled entry gets its own button.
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
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.model.OrderCollectInfoBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FTUIOrderDetailProductView extends LinearLayout {

    /**
     * Receives the row's clicks, with one method each for a click on the whole row, a single
     * collect button and the shared type 5 button.
     */
    public interface ActionListener {
        void clickProductBen();

        void clickCollectInfoBtn(long smiId);

        void clickCollectInfoInsuranceBtn(long smiId, List<OrderCollectInfoBean> insurances, boolean canCollect);
    }

    /**
     * Can be set before or after setData, because each click handler reads this field only when
     * the click happens.
     */
    private ActionListener actionListener;
    @Bind(R.id.product_img)
    RoundedImageView productImg;
    @Bind(R.id.product_price)
    FTTextView productPrice;
    @Bind(R.id.product_count)
    FTTextView productCount;
    @Bind(R.id.product_title)
    FTTextView productTitle;
    @Bind(R.id.product_specifications)
    FTUIInfoTextView productSpecifications;
    @Bind(R.id.product_date)
    FTUIInfoTextView productDate;

    @Bind(R.id.collect_btn_container)
    LinearLayout collectBtnContainer;
    //保险
    private List<OrderCollectInfoBean> collectInsurances = new ArrayList<>();
    /**
     * Null when the latest data has no titled type 5 entry.
     */
    private FTUIOrderDetailProductCollectInfoLayout insuranceLayout;

    public FTUIOrderDetailProductView(Context context) {
        super(context);
        this.initView(context, null, 0);
    }

    public FTUIOrderDetailProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs, 0);
    }

    public FTUIOrderDetailProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs, defStyleAttr);
    }

    /**
     * Binding must follow inflation and come before setData, which writes through the bound
     * fields.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.old_ftui_orderdetail_subproduct_view, this);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.white));
        ButterKnife.bind(this);
    }

    /**
     * A null product leaves the row and its buttons exactly as they were.
     */
    public FTUIOrderDetailProductView setData(OrderSubProductBean productItem) {
        if (productItem == null) {
            return this;
        }
        ImageLoader.getInstance().displayImage(productItem.getProductImg(), productImg,
                ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
        productCount.setText("x" + productItem.getProductCount());
        productDate.setRightText("" + productItem.getMealDate());
        productTitle.setText(productItem.getProductName());
        productSpecifications.setRightText("" + productItem.getFashName());
        productPrice.setText("￥" + productItem.getProductPrice());
        // setOnClickListener replaces any earlier handler, so repeated setData calls do not pile
        // up row handlers.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.clickProductBen();
                }
            }
        });

        // Clearing first lets setData run again without stacking duplicate buttons or insurance entries.
        collectBtnContainer.removeAllViews();
        collectInsurances.clear();
        insuranceLayout = null;
        if (productItem.getCollectInfolist() != null) {
            for (final OrderCollectInfoBean collectInfoBean : productItem.getCollectInfolist()) {
                // Entries without a title get no button and never join the type 5 group.
                if (TextUtils.isEmpty(collectInfoBean.getCollectTitle())) {
                    continue;
                }
                // Entries of types 1, 5, 2, 5 give three buttons in order: one for type 1, the
                // shared button at the first type 5 position, then one for type 2.
                if (collectInfoBean.getSmiType() != 5) {
                    FTUIOrderDetailProductCollectInfoLayout collectInfoLayout = new FTUIOrderDetailProductCollectInfoLayout(getContext());
                    // A status of 0 sets the button's status to true, and any other value sets it
                    // to false.
                    collectInfoLayout
                            .setStatus(collectInfoBean.getSmiStatus() == 0)
                            .setItemId(collectInfoBean.getSmiId())
                            .setText(collectInfoBean.getCollectTitle());
                    collectBtnContainer.addView(collectInfoLayout);
                    collectInfoLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                // The captured entry supplies the id, so each button reports its
                                // own entry.
                                actionListener.clickCollectInfoBtn(collectInfoBean.getSmiId());
                            }
                        }
                    });
                } else {
                    // Only the first type 5 entry builds the button, so it carries that entry's id
                    // and title.
                    if (collectInsurances.size() == 0 && insuranceLayout == null) {
                        insuranceLayout = new FTUIOrderDetailProductCollectInfoLayout(getContext());
                        insuranceLayout
                                .setStatus(collectInfoBean.getSmiStatus() == 0)
                                .setItemId(collectInfoBean.getSmiId())
                                .setText(collectInfoBean.getCollectTitle());
                        collectBtnContainer.addView(insuranceLayout);
                        insuranceLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (actionListener != null) {
                                    // The status is read from the button at click time, so it is
                                    // the group value set after the loop, not the first entry's
                                    // own status.
                                    actionListener.clickCollectInfoInsuranceBtn(collectInfoBean.getSmiId(), collectInsurances, insuranceLayout.getStatus());
                                }
                            }
                        });
                    }
                    // Every titled type 5 entry joins the list, including the first one that built
                    // the button.
                    collectInsurances.add(collectInfoBean);
                }
            }

            if (insuranceLayout != null) {
                if (!ArrayUtil.isEmty(collectInsurances)) {
                    // Adds up the group's statuses and compares the sum with the group size.
                    // Statuses 1, 1, 0 give 2 against 3, so the status is set to true; statuses 1,
                    // 1, 1 give 3 against 3, so it is set to false.
                    int collectedCount = 0;
                    for (OrderCollectInfoBean orderCollectInfoBean : collectInsurances) {
                        collectedCount = collectedCount + orderCollectInfoBean.getSmiStatus();
                    }
                    insuranceLayout.setStatus(collectedCount != collectInsurances.size());
                }
            }
        }
        return this;
    }

    public FTUIOrderDetailProductView setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

}
