/*
 * Renders paid orders as rows in a RecyclerView list of mixed models. isForViewType claims
 * positions holding an OrderListPaidItemBean, onCreateViewHolder inflates the row layout, and
 * onBindViewHolder hands the bean to the holder's bindData. bindData sets the status label and the
 * action buttons that show, fills in title, image and date, and summarizes the order's standard
 * entries. handleWithPat merges those entries into a map keyed by standard id and stores it on the
 * bean, so later binds reuse it. Clicks on the row and its buttons go to the listener given
 * through setActionListener, which every holder of this delegate shares.
 */
package cn.braterio.app.module.order.searchOrder;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.order.FTUIOrderStatusLayout;
import cn.braterio.app.module.order.OrderItemStandardBean;
import cn.braterio.app.module.order.action.OrderListConfirmedItemActionListener;
import cn.braterio.app.module.order.paid.list.OrderListPaidItemBean;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchOrderListItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * Read at bind time by every holder; when it is null, rows are bound without any click
     * handlers.
     */
    private OrderListConfirmedItemActionListener listener;

    public SearchOrderListItemDelegate(int viewType) {
        super(viewType);
    }

    /**
     * Returns this so the call can be chained after the constructor. It should be set before rows
     * are bound, because bindData attaches click handlers only while the listener is non-null.
     */
    public SearchOrderListItemDelegate setActionListener(OrderListConfirmedItemActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // An out-of-range position throws inside get and is caught, so the answer is false instead
        // of a crash; a null element also gives false through instanceof.
        try {
            return items.get(position) instanceof OrderListPaidItemBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_search_item_paid, null);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder vh) {
        if (vh instanceof OrderItemViewHolder) {
            if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
                // The cast relies on isForViewType having accepted this position; any other
                // BaseModelInterface here would throw a ClassCastException.
                OrderListPaidItemBean bean = (OrderListPaidItemBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
                ((OrderItemViewHolder) vh).bindData(bean);
            }
        }
    }

    // Merges the order's standard entries into one view bean per standard id
    private OrderListPaidItemBean handleWithPat(OrderListPaidItemBean bean) {
        // A null bean, or one without standard entries, is returned untouched and its mwps stays
        // as it was.
        if (bean != null && ArrayUtil.isNotEmty(bean.getList())) {
            // Example: entries (id 7, type 3, count 2, price 100) and (id 7, type 2, count 1,
            // price 50) become one view bean with buy type 3, adult 2 at 100 and child 1 at 50.
            HashMap<Long, OrderItemWithPatSubViewBean> map = new HashMap<>();
            for (OrderItemStandardBean subBean : bean.getList()) {
                OrderItemWithPatSubViewBean item;
                // First entry for a standard id fixes its buy type, addition flag and names; each
                // entry sets the count and price of its own type.
                if (map.get(subBean.getStandardId()) == null) {
                    item = new OrderItemWithPatSubViewBean();
                    item.setAddition(subBean.isAddition());
                    item.setBuyType(subBean.getBuyType());
                    item.setStandardId(subBean.getStandardId());
                    // Buy type 1 fills the plain count and price, 2 the child pair and 3 the adult
                    // pair; any other type still creates the entry but sets no count or price.
                    switch (subBean.getBuyType()) {
                        case 1: {
                            item.setCount(subBean.getCount());
                            item.setPrice(subBean.getSalePrice());
                            break;
                        }
                        case 2: {
                            item.setChildCount(subBean.getCount());
                            item.setChildPrice(subBean.getSalePrice());
                            break;
                        }
                        case 3: {
                            item.setAdultCount(subBean.getCount());
                            item.setAdultPrice(subBean.getSalePrice());
                            break;
                        }
                    }
                    item.setStandardName(subBean.getStandardName());
                    item.setStandardNameEn(subBean.getStandardNameEn());
                    map.put(item.getStandardId(), item);
                } else {
                    item = map.get(subBean.getStandardId());
                    // Later entries overwrite the count and price for their type rather than adding
                    // to it, so two type-3 rows of one standard keep only the last count.
                    switch (subBean.getBuyType()) {
                        case 1: {
                            item.setCount(subBean.getCount());
                            item.setPrice(subBean.getSalePrice());
                            break;
                        }
                        case 2: {
                            item.setChildCount(subBean.getCount());
                            item.setChildPrice(subBean.getSalePrice());
                            break;
                        }
                        case 3: {
                            item.setAdultCount(subBean.getCount());
                            item.setAdultPrice(subBean.getSalePrice());
                            break;
                        }
                    }
                }
            }
            if (map.size() > 0) {
                for (OrderItemWithPatSubViewBean subItem : map.values()) {
                    if (subItem.getBuyType() == 1) {
                        subItem.getCount();
                        subItem.getPrice();
                    } else {
                        subItem.getChildPrice();
                        subItem.getChildCount();
                        subItem.getAdultPrice();
                        subItem.getAdultCount();
                    }
                }
            }
            // Storing the merged map on the bean lets bindData find it non-empty on the next bind
            // and skip the merge.
            bean.setMwps(map);
        }
        return bean;
    }

    /**
     * A non-static inner class, so its click handlers can reach the delegate's listener field.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.product_img)
        RoundedImageView productImg;
        @Bind(R.id.product_title)
        FTTextView productTitle;
        @Bind(R.id.order_status)
        FTTextView orderStatus;
        @Bind(R.id.product_date)
        FTTextView productDate;
        @Bind(R.id.product_specifications)
        FTTextView productSpecifications;
        @Bind(R.id.product_count)
        FTTextView productCount;
        @Bind(R.id.product_withpat)
        FTTextView productWithpat;
        @Bind(R.id.order_status_layout)
        FTUIOrderStatusLayout orderStatusLayout;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; they must be set before bindData touches any
            // view.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(OrderListPaidItemBean order) {

            // A null order returns before any view changes, so the row keeps whatever an earlier
            // bind set.
            if (order == null) {
                return;
            }

            // The passport and receipt buttons are hidden first; each status then turns visible
            // the buttons it needs.
            orderStatusLayout.getOrderCompletePassportInfoBtn().setVisibility(View.GONE);
            orderStatusLayout.getOrderRecepitBtn().setVisibility(View.GONE);
            // Statuses 1 to 4 each pick their own label and colour. Every branch, default
            // included, shows the consultation button; status 1 adds the passport button and
            // status 3 adds the receipt button.
            switch (order.getOrderStatus()) {
                case 1: {
                    orderStatus.setText("待完善");
                    orderStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ft_base_color_red2));
                    orderStatusLayout.getOrderConsultationBtn().setVisibility(View.VISIBLE);
                    orderStatusLayout.getOrderCompletePassportInfoBtn().setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    orderStatus.setText("待确认");
                    orderStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ft_base_color_red2));
                    orderStatusLayout.getOrderConsultationBtn().setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    orderStatus.setText("已确认");
                    orderStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
                    orderStatusLayout.getOrderConsultationBtn().setVisibility(View.VISIBLE);
                    orderStatusLayout.getOrderRecepitBtn().setVisibility(View.VISIBLE);
                    break;
                }
                case 4: {
                    orderStatus.setText("已使用");
                    orderStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.lightskyblue));
                    orderStatusLayout.getOrderConsultationBtn().setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    orderStatus.setText("其他");
                    orderStatusLayout.getOrderConsultationBtn().setVisibility(View.VISIBLE);
                    break;
                }
            }


            // The argument is always true, so the title and detail lines are drawn with the
            // 0x90-alpha colours.
            setInvalid(true);
            setTitle(order.getProductName());
            setImgUrl(order.getCoverImg());
            setDate(order.getServiceDate());

            Map<Long, OrderItemWithPatSubViewBean> mwps = order.getMwps();

            // The merge runs only when the bean has no map or an empty one. An order without
            // standard entries ends up with an empty map, so it is merged again on every bind.
            if (mwps == null || mwps.size() == 0) {
                order = handleWithPat(order);
                // handleWithPat leaves the map null when the order has no standard entries; an
                // empty map keeps the loop and the size checks below from failing on null.
                if (order.getMwps() == null) {
                    order.setMwps(new HashMap<Long, OrderItemWithPatSubViewBean>());
                }
            }

            // Stays empty unless some entry is an addition; it then holds the name of the first
            // addition the map yields, and HashMap gives no defined order.
            String firstAdditionName = "";

            // Reads getMwps() again rather than the local mwps, because handleWithPat may have
            // just filled it; if the order had no standard entries the map is empty here.
            for (OrderItemWithPatSubViewBean subBean : order.getMwps().values()) {
                // Non-addition entries set the specification and count lines, and each one
                // overwrites the last, so with several the one iterated last shows. For a buy type
                // other than 1, the adult and child parts appear only with a count above zero, and
                // the infant part uses the order's own count. For example, adult 2 at 100, child 0
                // and infant 1 gives the adult part followed by the infant part.
                if (!subBean.isAddition()) {
                    setSpecifications(subBean.getStandardName());
                    setProductCount(subBean.getBuyType() == 1 ? (subBean.getCount() + "x ￥" + StringUtils.formatPrice(subBean.getPrice())) :
                            ((subBean.getAdultCount() > 0 ? "成人：" + subBean.getAdultCount() + "x ￥" + StringUtils.formatPrice(subBean.getAdultPrice()) + " " : "") +
                                    (subBean.getChildCount() > 0 ? "儿童：" + subBean.getChildCount() + "x ￥" + StringUtils.formatPrice(subBean.getChildPrice()) + " " : "") +
                                    (order.getInfantCount() > 0 ? "婴儿：" + order.getInfantCount() : "")));
                } else {
                    if (StringUtils.isEmpty(firstAdditionName)) {
                        firstAdditionName = subBean.getStandardName();
                    }
                }

            }

            // The amount shown comes straight from the order's total, not from the per-entry
            // counts and prices.
            orderStatusLayout.setPayAmount(order.getTotal());


            // With exactly 2 entries only the first addition name shows. With 4 entries it is
            // followed by a count of 3, which is size minus one. The line is visible only above 1
            // entry, so with 0 or 1 the text is set but hidden.
            setProductWithpat(order.getMwps().size() == 2 ? firstAdditionName : (firstAdditionName + " 等" + (order.getMwps().size() - 1) + "项" + "加拍"), order.getMwps().size() > 1);

            // Captured as final for the click handlers. While a listener is set, each bind
            // replaces the handlers, so a recycled row reports the order it now shows.
            final OrderListPaidItemBean finalOrder = order;

            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickItem(finalOrder.getOrderId(),finalOrder.getOrderStatus());
                    }
                });

                orderStatusLayout.getOrderConsultationBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Consultation passes the order's code string along with its id; the other
                        // handlers pass only the id, and the row click adds the status.
                        listener.clickConsultationBtn(finalOrder.getOrderId(), finalOrder.getCodeStr());
                    }
                });

                // This handler is attached even though no status branch above changes the
                // comment-now button's visibility.
                orderStatusLayout.getOrderCommentnowBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickCommentNowBtn(finalOrder.getOrderId());
                    }
                });

                orderStatusLayout.getOrderRecepitBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickRecepitBtn(finalOrder.getOrderId());
                    }
                });
            }

        }

        public void setImgUrl(String url) {
            // Goes through the Universal Image Loader singleton, which must already be initialized
            // before the first row binds.
            ImageLoader.getInstance().displayImage(url, productImg, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
        }

        public void setTitle(String title) {
            productTitle.setText(StringUtils.replaceNull(title));
        }

        public void setSpecifications(String sepc) {
            // The name is appended as is, so a null standard name shows as the text null after the
            // label.
            productSpecifications.setText("规格: " + sepc);
        }

        public void setProductWithpat(CharSequence sepc, boolean isWithpat) {
            productWithpat.setText("加拍: " + sepc);
            // Visibility follows the flag alone, so the text is also written on rows where it
            // stays hidden.
            productWithpat.setVisibility(isWithpat ? View.VISIBLE : View.GONE);
        }

        public void setProductCount(String sepc) {
            productCount.setText("份数: " + sepc);
        }


        /**
         * The top byte of each ARGB colour is alpha. 0x90 draws the text partly transparent and
         * 0xFF fully opaque, with the same RGB in both branches.
         */
        public void setInvalid(boolean isInvalid) {
            if (isInvalid) {
                productTitle.setTextColor(0x90585858);
                productWithpat.setTextColor(0x909D9D9D);
                productCount.setTextColor(0x909D9D9D);
                productDate.setTextColor(0x909D9D9D);
                productSpecifications.setTextColor(0x909D9D9D);

            } else {
                productTitle.setTextColor(0xFF585858);
                productWithpat.setTextColor(0xFF9D9D9D);
                productCount.setTextColor(0xFF9D9D9D);
                productDate.setTextColor(0xFF9D9D9D);
                productSpecifications.setTextColor(0xFF9D9D9D);
            }

        }

        public void setDate(String date) {
            // Plain concatenation, so a null service date shows as the text null after the label.
            productDate.setText("日期: " + date);

        }

    }
}
