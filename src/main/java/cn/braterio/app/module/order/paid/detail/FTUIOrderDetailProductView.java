/*
 * Shows one paid order's product card: image, title, service date, the main spec with its counts
 * and prices, one row per addition, and an optional collect-info button. The constructors inflate
 * the layout and bind the views, so every setter can be called right after construction, and each
 * setter returns the view for chaining. setData reads the order's merged spec map; when that map
 * is absent or empty, handleWithPat first builds it from the raw order items, and then setData
 * fills the rows. Clicks on the image, title and collect button go only to the ActionListener
 * given to setActionListener, and they are ignored while it is null.
 */
package cn.braterio.app.module.order.paid.detail;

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
import cn.braterio.app.module.order.unpay.detail.FTUIOrderDetailProductCollectInfoLayout;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FTUIOrderDetailProductView extends LinearLayout {

    @Bind(R.id.product_img)
    RoundedImageView productImg;
    @Bind(R.id.product_title)
    FTTextView productTitle;
    @Bind(R.id.product_date)
    FTUIInfoTextView productDate;
    @Bind(R.id.product_specifications)
    FTUIInfoTextView productSpecifications;
    @Bind(R.id.product_count)
    FTUIInfoTextView productCount;
    @Bind(R.id.product_withpat_ll)
    LinearLayout productWithpatLl;
    @Bind(R.id.collect_btn_container)
    LinearLayout collectBtnContainer;
    /**
     * Written only in setShowCollectLl, together with the container visibility it records.
     */
    private boolean showCollectLl;
    private List<OrderCollectInfoBean> collectInsurances = new ArrayList<>();
    /**
     * Receiver of the card's click callbacks. It may stay null, and each click handler checks it
     * before calling.
     */
    private ActionListener actionListener;

    /**
     * All three constructors delegate to initView, so the layout exists and fields are bound
     * whichever constructor layout inflation or code uses.
     */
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
        // Inflates with this view as parent, so the layout's children become children of this
        // LinearLayout. This must run before ButterKnife.bind, which looks the ids up among those
        // children.
        inflate(context, R.layout.ftui_orderdetail_subproduct_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        // Each bound field is a required binding, so this throws if any of the seven ids is
        // missing from the layout.
        ButterKnife.bind(this);
    }

    public FTUIOrderDetailProductView setData(OrderDetailPaidBean orderDetailPaidBean) {
        // When the bean, its product or its base is null, no view is touched and earlier contents
        // stay on screen. Otherwise the merged map may be written back into the given bean object,
        // so the caller sees it too.
        if (orderDetailPaidBean == null || orderDetailPaidBean.getProduct() == null || orderDetailPaidBean.getBase() == null) {
            return this;
        }
        OrderDetailPaidBean.ProductBean productBean = orderDetailPaidBean.getProduct();
        ImageLoader.getInstance().displayImage(productBean.getCoverImg(), productImg, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
        // The image and the title both report clickProductBen. Each setData call replaces the
        // previous listener instead of adding one.
        productImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.clickProductBen();
                }
            }
        });
        // When no merged map is supplied, it is built from the raw order items. If the order items
        // are also empty, an empty map is used.
        if (orderDetailPaidBean.getMwps() == null || orderDetailPaidBean.getMwps().size() == 0) {
            orderDetailPaidBean = handleWithPat(orderDetailPaidBean);
        }
        if (orderDetailPaidBean.getMwps() == null) {
            orderDetailPaidBean.setMwps(new HashMap<Long, OrderItemWithPatSubViewBean>());
        }

        int addtionIndex = 0;
        // Old addition rows are cleared first, so calling setData again rebuilds them instead of
        // appending a second set.
        productWithpatLl.removeAllViews();
        // HashMap iteration order is unspecified, so addition numbering follows map order and not
        // the order of the raw items. If more than one entry is not an addition, the last one
        // visited sets the spec and count texts.
        for (OrderItemWithPatSubViewBean orderItemWithPatSubViewBean : orderDetailPaidBean.getMwps().values()) {
            if (!orderItemWithPatSubViewBean.isAddition()) {
                productSpecifications.setRightText(orderItemWithPatSubViewBean.getStandardName());
                // buyType 1 shows a single portion segment. Otherwise the adult and child segments
                // appear only for counts above zero, and the infant count comes from the order
                // base, not from the spec. Example: buyType 3, adultCount 2, childCount 0,
                // infantCount 1 gives the adult segment followed by the infant segment, with no
                // child text.
                productCount.setRightText(
                        orderItemWithPatSubViewBean.getBuyType() == 1 ? "份数:" + orderItemWithPatSubViewBean.getCount() + "x ￥" + StringUtils.formatPrice(orderItemWithPatSubViewBean.getPrice())
                                : (
                                (orderItemWithPatSubViewBean.getAdultCount() > 0 ? "成人:" + orderItemWithPatSubViewBean.getAdultCount() + "x ￥" + StringUtils.formatPrice(orderItemWithPatSubViewBean.getAdultPrice()) + " " : "") +
                                        (orderItemWithPatSubViewBean.getChildCount() > 0 ? "儿童:" + orderItemWithPatSubViewBean.getChildCount() + "x ￥" + StringUtils.formatPrice(orderItemWithPatSubViewBean.getChildPrice()) + " " : "") +
                                        (orderDetailPaidBean.getBase().getInfantCount() > 0 ? "婴儿:" + orderDetailPaidBean.getBase().getInfantCount() : "")
                        )
                );

            } else {
                FTUIInfoTextView ftuiInfoTextView = new FTUIInfoTextView(getContext());
                // The new row copies layout params, text size and both text colors from
                // productCount, so addition rows match the main count row.
                ftuiInfoTextView.setLayoutParams(productCount.getLayoutParams());
                ftuiInfoTextView.setTextSize(productCount.getTextSize());
                ftuiInfoTextView.setLeftTextColor(productCount.getLeftTextColor());
                ftuiInfoTextView.setRightTextColor(productCount.getRightTextColor());
                // Incremented before the label is built, so the first addition is labelled 1 and
                // the second 2.
                addtionIndex++;
                ftuiInfoTextView.setLeftText("加拍" + addtionIndex + ":");
                if (orderItemWithPatSubViewBean.getBuyType() == 1) { //按份
                    ftuiInfoTextView.setRightText(orderItemWithPatSubViewBean.getStandardName() +
                            "  " + "份数:" + orderItemWithPatSubViewBean.getCount() + "x ￥" + StringUtils.formatPrice(orderItemWithPatSubViewBean.getPrice()));
                } else {
                    // A spec name longer than 8 characters puts the child segment on a new line; a
                    // shorter one gets a space. A 9-character name therefore breaks the line. A
                    // null name is concatenated as the 4-character text null and so gets a space.
                    ftuiInfoTextView.setRightText(orderItemWithPatSubViewBean.getStandardName() + "  " +
                            (orderItemWithPatSubViewBean.getAdultCount() > 0 ? "成人:" + orderItemWithPatSubViewBean.getAdultCount() + "x ￥" + StringUtils.formatPrice(orderItemWithPatSubViewBean.getAdultPrice()) + " " : "") +
                            ((orderItemWithPatSubViewBean.getStandardName() + "").length() > 8 ? "\n" : " ") +
                            (orderItemWithPatSubViewBean.getChildCount() > 0 ? "儿童:" + orderItemWithPatSubViewBean.getChildCount() + "x ￥" + StringUtils.formatPrice(orderItemWithPatSubViewBean.getChildPrice()) + " " : "")
                    );
                }
                productWithpatLl.addView(ftuiInfoTextView);
            }
        }

        // Concatenating with an empty string turns a null service date into the text null instead
        // of passing null to the view.
        productDate.setRightText("" + orderDetailPaidBean.getBase().getServiceDate());
        productTitle.setText(orderDetailPaidBean.getProduct().getProductName());
        productTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.clickProductBen();
                }
            }
        });
        return this;
    }

    /**
     * Only toggles the container; its content comes from setCollectInfoStatus.
     */
    public FTUIOrderDetailProductView setShowCollectLl(boolean showCollectLl) {
        this.showCollectLl = showCollectLl;
        collectBtnContainer.setVisibility(showCollectLl ? VISIBLE : GONE);
        return this;
    }

    /**
     * Removing the old child first keeps a single collect layout however often this is called. The
     * status passed to it is the inverse of isFinished, and its click always reports id 0.
     */
    public FTUIOrderDetailProductView setCollectInfoStatus(String text, boolean isFinished) {
        collectBtnContainer.removeAllViews();
        FTUIOrderDetailProductCollectInfoLayout ftuiOrderDetailProductCollectInfoLayout = new FTUIOrderDetailProductCollectInfoLayout(getContext());
        ftuiOrderDetailProductCollectInfoLayout.setStatus(!isFinished).setText(StringUtils.replaceNull(text, "完善信息"));
        collectBtnContainer.addView(ftuiOrderDetailProductCollectInfoLayout);
        ftuiOrderDetailProductCollectInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.clickCollectInfoBtn(0L);
                }
            }
        });

        return this;
    }

    public FTUIOrderDetailProductView setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public interface ActionListener {
        void clickProductBen();
        void clickCollectInfoBtn(long id);
    }

    /**
     * 按规格合并订单项，生成主产品与加拍数据
     */
    private OrderDetailPaidBean handleWithPat(OrderDetailPaidBean bean) {
        // Returns the bean unchanged when it is null or ArrayUtil.isNotEmty reports no items; in
        // that case mwps is left as it was. Otherwise a new map replaces any existing mwps.
        if (bean == null || bean != null && !ArrayUtil.isNotEmty(bean.getOrderItem()))
            return bean;

        HashMap<Long, OrderItemWithPatSubViewBean> mwpBeans = new HashMap<>();
        for (OrderDetailPaidBean.OrderItemBean orderItemBean : bean.getOrderItem()) {
            OrderItemWithPatSubViewBean orderItemWithPatSubViewBean;
            // The first item of a spec sets addition, buyType, names and its price. Later items of
            // the same spec set the count and price of their own type.
            if (mwpBeans.get(orderItemBean.getStandardId()) == null) {
                orderItemWithPatSubViewBean = new OrderItemWithPatSubViewBean();
                orderItemWithPatSubViewBean.setAddition(orderItemBean.isAddition());
                orderItemWithPatSubViewBean.setBuyType(orderItemBean.getBuyType());
                orderItemWithPatSubViewBean.setStandardId(orderItemBean.getStandardId());
                // The item's buyType picks the slot that gets its count and sale price: 1 fills
                // count and price, 2 the child pair and 3 the adult pair. Any other type stores no
                // count or price but still creates the entry.
                switch (orderItemBean.getBuyType()) {
                    case 1: //包
                        orderItemWithPatSubViewBean.setCount(orderItemBean.getCount());
                        orderItemWithPatSubViewBean.setPrice(orderItemBean.getSalePrice());
                        break;
                    case 2: //child
                        orderItemWithPatSubViewBean.setChildCount(orderItemBean.getCount());
                        orderItemWithPatSubViewBean.setChildPrice(orderItemBean.getSalePrice());
                        break;
                    case 3: //大人
                        orderItemWithPatSubViewBean.setAdultCount(orderItemBean.getCount());
                        orderItemWithPatSubViewBean.setAdultPrice(orderItemBean.getSalePrice());
                        break;
                }
                orderItemWithPatSubViewBean.setStandardName(orderItemBean.getStandardName());
                orderItemWithPatSubViewBean.setStandardNameEn(orderItemBean.getStandardNameEn());
                mwpBeans.put(orderItemWithPatSubViewBean.getStandardId(), orderItemWithPatSubViewBean);
            } else {
                // Example: items for standard 7, child count 1 first and then adult count 2, give
                // one entry with buyType 2 from the first item, childCount 1 and adultCount 2.
                // Because buyType is not 1, setData shows both segments.
                orderItemWithPatSubViewBean = mwpBeans.get(orderItemBean.getStandardId());
                // Later items replace the count for their type instead of adding to it, so two
                // adult lines of 2 and 3 end at 3.
                switch (orderItemBean.getBuyType()) {
                    case 1: //包
                        orderItemWithPatSubViewBean.setCount(orderItemBean.getCount());
                        orderItemWithPatSubViewBean.setPrice(orderItemBean.getSalePrice());
                        break;
                    case 2: //child
                        orderItemWithPatSubViewBean.setChildCount(orderItemBean.getCount());
                        orderItemWithPatSubViewBean.setChildPrice(orderItemBean.getSalePrice());
                        break;
                    case 3: //大人
                        orderItemWithPatSubViewBean.setAdultCount(orderItemBean.getCount());
                        orderItemWithPatSubViewBean.setAdultPrice(orderItemBean.getSalePrice());
                        break;
                }
            }

        }

        // Keyed by standard id, so items that share a spec always end up as one row, never two.
        bean.setMwps(mwpBeans);
        return bean;
    }
}
