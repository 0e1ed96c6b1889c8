/*
 * Renders one order item in an order detail: cover image, title, service date, the main standard
 * with its quantities and prices, one extra row per add-on standard, and a collected-information
 * button. setData reads an OrderListBean. If the bean has no prepared per-standard map,
 * handleWithPat builds one from the raw order items. setShowCollectLl must be called before
 * setData for the collect button to be attached. The ActionListener receives clicks on the image,
 * the title and that button.
 */
package cn.braterio.app.module.order.unpay.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.order.OrderItemStandardBean;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Project BrateRio
 * @Description 订单中的产品信息：图片、标题、服务日期、规格名standardName、数量与价格、加拍、出行信息按钮
 */
public class FTUIOrderDetailProductView extends LinearLayout {


    /**
     * 产品图片
     */
    @Bind(R.id.product_img)
    RoundedImageView productImg;

    /**
     * 产品标题
     */
    @Bind(R.id.product_title)
    FTTextView productTitle;
    /**
     * 服务日期 text
     */
    @Bind(R.id.product_date)
    FTUIInfoTextView productDate;

    /**
     * 规格名
     */
    @Bind(R.id.product_specifications)
    FTUIInfoTextView productSpecifications;

    /**
     * 数量/规格  价格
     */
    @Bind(R.id.product_count)
    FTUIInfoTextView productCount;

    /**
     * 加拍列表
     */
    @Bind(R.id.product_withpat_ll)
    LinearLayout productWithpatLl;

    /**
     * 收集信息布局
     */
    @Bind(R.id.collect_btn_container)
    LinearLayout collectBtnContainer;

    private List<OrderCollectInfoBean> collectInsurances = new ArrayList<>();

    public FTUIOrderDetailProductView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUIOrderDetailProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUIOrderDetailProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.ftui_orderdetail_subproduct_view, this);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        ButterKnife.bind(this);
    }


    /**
     * setData reads this flag when deciding whether to attach the collect button, so only its
     * value at the time of setData counts.
     */
    private boolean showCollectLl;

    public FTUIOrderDetailProductView setData(OrderListBean orderListBean) {
        // Null input or a missing product leaves every child view unchanged.
        if (orderListBean == null || orderListBean.getProduct() == null) {
            return this;
        }
        final OrderListBean product = orderListBean;
        ProductBean productInfo = product.getProduct();

        ImageLoader.getInstance().displayImage(productInfo.getCoverImg(), productImg, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());

        productImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.clickProductBen();
                }
            }
        });

        // Prepared mwps data is used as is. Only a null or empty map triggers grouping of the raw
        // orderItem list.
        OrderListBean orderListBean1 = orderListBean;
        // 没有加拍数据时，由 orderItem 按规格整理出来
        if ((orderListBean1.getMwps() == null || orderListBean1.getMwps().size() == 0)) {
            orderListBean1 = handleWithPat(orderListBean);
        }
        // handleWithPat leaves mwps untouched when there are no order items. The empty map set
        // here keeps the loop below from failing on null.
        if (orderListBean1.getMwps() == null) {
            orderListBean1.setMwps(new HashMap<Long, OrderItemWithPatSubViewBean>());
        }

        // Clearing first keeps repeated setData calls from stacking add-on rows.
        productWithpatLl.removeAllViews();

        int withpatCount = 0;
        // The values come from a HashMap, so rows are not in insertion order. If several
        // non-add-on entries exist, the last one visited sets the specification and count text.
        for (OrderItemWithPatSubViewBean itemBean : orderListBean1.getMwps().values()) {

            if (!itemBean.isAddition()) {
                productSpecifications.setRightText(itemBean.getStandardName());
                // buyType 1：按份数购买
                if (itemBean.getBuyType() == 1) {
                    productCount.setRightText("份数:" + itemBean.getCount() + "x ￥" + StringUtils.formatPrice(itemBean.getPrice()));
                } else {
                    // Example: 2 adults at 100 and 1 child at 50 show 成人:2x ￥ with the formatted
                    // 100, then 儿童:1x ￥ with the formatted 50. A zero count drops its part. The
                    // infant count is read from the order, not from the entry.
                    productCount.setRightText(((itemBean.getAdultCount() > 0) ? ("成人:" + itemBean.getAdultCount() + "x ￥" + StringUtils.formatPrice(itemBean.getAdultPrice()) + " ") : "")
                            + (itemBean.getChildCount() > 0 ? ("儿童:" + itemBean.getChildCount() + "x ￥" + StringUtils.formatPrice(itemBean.getChildPrice()) + " ") : "")
                            + (orderListBean.getInfantCount() > 0 ? ("婴儿:" + orderListBean.getInfantCount()) + "" : ""));
                }
            } else {
                // Add-on rows are numbered 1, 2, … in iteration order, and the number appears in
                // the 加拍N: label.
                withpatCount++;
                FTUIInfoTextView textNumberView = new FTUIInfoTextView(getContext());
                // The new row copies productCount's layout params, text size and colours, so
                // add-on rows match the main count row.
                textNumberView.setLayoutParams(productCount.getLayoutParams());

                textNumberView.setTextSize(productCount.getTextSize());
                textNumberView.setLeftTextColor(productCount.getLeftTextColor());
                textNumberView.setRightTextColor(productCount.getRightTextColor());

                textNumberView.setLeftText("加拍" + withpatCount + ":");
                if (itemBean.getBuyType() == 1) {
                    textNumberView.setRightText("" + itemBean.getStandardName() + "  " + "份数:" + itemBean.getCount() + "x ￥" + StringUtils.formatPrice(itemBean.getPrice()));
                } else {
                    // If the standard name is longer than 8 characters, the child part moves to a
                    // new line. A null name counts as the 4 characters of "null". For example, a
                    // 10-character name puts 儿童:… below the adult part.
                    textNumberView.setRightText("" + itemBean.getStandardName() + "  " + ((itemBean.getAdultCount() > 0) ? ("成人:" + itemBean.getAdultCount() + "x ￥" + StringUtils.formatPrice(itemBean.getAdultPrice()) + " ") : "")
                            + ((itemBean.getStandardName() + "").length() > 8 ? "\n" : " ") + (itemBean.getChildCount() > 0 ? ("儿童:" + itemBean.getChildCount() + "x ￥" + StringUtils.formatPrice(itemBean.getChildPrice()) + " ") : ""));
                }

                productWithpatLl.addView(textNumberView);
            }
        }
        productDate.setRightText(orderListBean.getServiceDate() + "");


        productTitle.setText(orderListBean.getProduct().getProductName());
        productTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.clickProductBen();
                }
            }
        });


        // Old collect buttons are removed on every call, so an item without collect info ends with
        // an empty container.
        collectBtnContainer.removeAllViews();
        if (ArrayUtil.isNotEmty(orderListBean.getCollectInfo())) {
            // The flag starts true and turns false at the first entry whose attrValue is empty.
            // The button then gets setStatus(!needCompleteInfo), so one empty value shows the red
            // 未完善 state and all filled values show 已完善.
            boolean needCompleteInfo = true;
            for (CollectInfoBean collectInfoBean : orderListBean.getCollectInfo()) {
                if (StringUtils.isEmpty(collectInfoBean.getAttrValue())) {
                    needCompleteInfo = false;
                    break;
                }
            }

            FTUIOrderDetailProductCollectInfoLayout collectInfoBtnLayout = new FTUIOrderDetailProductCollectInfoLayout(getContext());
            // The button's itemId is the orderId, so a later CollectInfoFinishEvent carrying this
            // orderId updates its state.
            collectInfoBtnLayout
                    .setStatus(!needCompleteInfo)
                    .setItemId(orderListBean.getOrderId())
                    .setText("出行信息")
            ;

            // When showCollectLl is false, the button is built but never attached. It then
            // receives no events and cannot be clicked.
            if (showCollectLl)
                collectBtnContainer.addView(collectInfoBtnLayout);

            collectInfoBtnLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // The click passes the item's orderId, the same id given to setItemId
                        // above.
                        actionListener.clickCollectInfoBtn(orderListBean.getOrderId());
                    }
                }
            });
        }

        return this;
    }


    /**
     * Sets the flag and the container visibility only. Buttons already present stay, and a later
     * setData is needed to attach a button.
     */
    public FTUIOrderDetailProductView setShowCollectLl(boolean showCollectLl) {
        this.showCollectLl = showCollectLl;
        collectBtnContainer.setVisibility(showCollectLl ? VISIBLE : GONE);
        return this;
    }


    public FTUIOrderDetailProductView setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    private ActionListener actionListener;

    /**
     * Click callbacks: clickProductBen fires for both the image and the title, and
     * clickCollectInfoBtn receives the item's orderId.
     */
    public interface ActionListener {
        void clickProductBen();

        void clickCollectInfoBtn(long orderId);
    }

    /**
     * 把订单项按规格合并，区分有加拍和无加拍的类型
     */
    private OrderListBean handleWithPat(OrderListBean listBean) {

        // A null bean or an empty orderItem list is returned as is, with its mwps unchanged.
        if (listBean == null || !ArrayUtil.isNotEmty(listBean.getOrderItem())) {

            return listBean;
        }

        // Items are grouped by standardId. The first item of a standard sets the add-on flag, buy
        // type and names; each item sets the count and price of its own buyType. For example,
        // adult 2 at 100 followed by child 1 at 50 gives adultCount 2, adultPrice 100, childCount 1
        // and childPrice 50.
        HashMap<Long, OrderItemWithPatSubViewBean> mWithPatMap = new HashMap<>();
        OrderItemWithPatSubViewBean subViewBean;
        for (OrderItemStandardBean itemBean : listBean.getOrderItem()) {
            // The first item of a standard creates its entry. Later items with the same standardId
            // take the else branch.
            if (mWithPatMap.get(itemBean.getStandardId()) == null) {
                subViewBean = new OrderItemWithPatSubViewBean();
                subViewBean.setAddition(itemBean.isAddition());
                subViewBean.setBuyType(itemBean.getBuyType());
                subViewBean.setStandardId(itemBean.getStandardId());
                // buyType 1：份数，2：儿童，3：成人
                switch (itemBean.getBuyType()) {
                    case 1:

                        subViewBean.setCount(itemBean.getCount());
                        subViewBean.setPrice(itemBean.getSalePrice());
                        break;
                    case 2:

                        subViewBean.setChildCount(itemBean.getCount());
                        subViewBean.setChildPrice(itemBean.getSalePrice());
                        break;

                    case 3:

                        subViewBean.setAdultCount(itemBean.getCount());
                        subViewBean.setAdultPrice(itemBean.getSalePrice());
                        break;
                }
                subViewBean.setStandardName(itemBean.getStandardName());
                subViewBean.setStandardNameEn(itemBean.getStandardNameEn());
                mWithPatMap.put(subViewBean.getStandardId(), subViewBean);
            } else {
                // A later item only sets the count and price for its own buyType. The add-on flag,
                // buy type and names stay those of the first item. A repeated buyType overwrites
                // the earlier count and price instead of adding to them.
                subViewBean = mWithPatMap.get(itemBean.getStandardId());
                switch (itemBean.getBuyType()) {
                    case 1:

                        subViewBean.setCount(itemBean.getCount());
                        subViewBean.setPrice(itemBean.getSalePrice());
                        break;
                    case 2:

                        subViewBean.setChildCount(itemBean.getCount());
                        subViewBean.setChildPrice(itemBean.getSalePrice());
                        break;

                    case 3:

                        subViewBean.setAdultCount(itemBean.getCount());
                        subViewBean.setAdultPrice(itemBean.getSalePrice());
                        break;
                }
            }

        }
        // The new map replaces any existing mwps on the passed bean, which is the same object
        // setData continues with.
        listBean.setMwps(mWithPatMap);
        return listBean;
    }
}
