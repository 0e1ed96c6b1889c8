/*
 * Renders cart entries (CartItemBean) as one adapter delegate of a RecyclerView. isForViewType
 * claims positions that hold a CartItemBean, onCreateViewHolder inflates the row, and
 * onBindViewHolder hands the bean to ItemViewHolder.bindData. On the first bind, handlePrice
 * merges the bean's standard lines into one entry per standardId, totals the price and stores both
 * on the bean, so later binds reuse them. bindData fills the checkbox, image, title, main-product
 * text and add-on rows, and wires the taps. Selection toggles and long-press deletes are reported
 * through the optional ActionListener.
 */
package cn.braterio.app.module.shopcart;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.CartItemBean;
import cn.braterio.app.model.CartStandardBean;
import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车列表Item
 */
public class ShopCartItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * May stay null; taps then still toggle the checkbox, but nothing is reported and long press
     * deletes nothing.
     */
    private ActionListener actionListener;

    public ShopCartItemDelegate(int delegatesManagerId) {
        super(delegatesManagerId);
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public ShopCartItemDelegate setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception from the lookup, such as an out-of-range position, makes this delegate
        // decline the position instead of crashing.
        try {
            return items.get(position) instanceof CartItemBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null parent, the layout_* attributes on the root of adapter_shopcart_list_item
        // are not applied; RecyclerView gives the view default params when it is attached.
        View createView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopcart_list_item, null);
        return new ItemViewHolder(createView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder && ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
            // The cast depends on isForViewType having routed only CartItemBean positions to this
            // delegate.
            CartItemBean bean = (CartItemBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((ItemViewHolder) holder).bindData(bean);
        }
    }

    /**
     * 对加拍项等数据处理
     */
    private CartItemBean handlePrice(CartItemBean bean) {
        // Null beans and beans with an empty list are returned as they are, with mwps and mprice
        // left unset.
        if (bean != null && ArrayUtil.isNotEmty(bean.getList())) {
            // Keyed by standardId so that several lines for one standard merge into one entry. For
            // example, a buyType 2 line for children and a buyType 3 line for adults become one
            // entry with both counts.
            HashMap<Long, OrderItemWithPatSubViewBean> mwps = new HashMap<>();
            for (CartStandardBean standardBean : bean.getList()) {
                if (mwps.get(standardBean.getStandardId()) == null) {
                    OrderItemWithPatSubViewBean subBean = new OrderItemWithPatSubViewBean();
                    subBean.setAddition(standardBean.isAddition());
                    subBean.setBuyType(standardBean.getBuyType());
                    subBean.setStandardId(standardBean.getStandardId());
                    // buyType 1 sets the portion count, 2 the child count and 3 the adult count;
                    // any other value sets no count, so that line adds 0 to the total.
                    switch (standardBean.getBuyType()) {
                        case 1:
                            subBean.setCount(standardBean.getCount());
                            break;
                        case 2:
                            subBean.setChildCount(standardBean.getCount());
                            break;
                        case 3:
                            subBean.setAdultCount(standardBean.getCount());
                            break;
                    }

                    // Prices, names, buyType and the isAddition flag come only from the first line
                    // seen for a standardId.
                    subBean.setPrice(standardBean.getPrice());
                    subBean.setAdultPrice(standardBean.getAdultPrice());
                    subBean.setChildPrice(standardBean.getChildPrice());
                    subBean.setStandardName(standardBean.getStandardName());
                    subBean.setStandardNameEn(standardBean.getStandardNameEn());
                    mwps.put(subBean.getStandardId(), subBean);
                } else {
                    // A later line for the same standard only fills in the count for its own
                    // buyType; a repeated buyType replaces the earlier count instead of adding to
                    // it.
                    OrderItemWithPatSubViewBean subBean = mwps.get(standardBean.getStandardId());
                    switch (standardBean.getBuyType()) {
                        case 1:
                            subBean.setCount(standardBean.getCount());
                            break;
                        case 2:
                            subBean.setChildCount(standardBean.getCount());
                            break;
                        case 3:
                            subBean.setAdultCount(standardBean.getCount());
                            break;
                    }
                }
            }
            // Example: a standard first seen with buyType 2, child count 1 and childPrice 50, then
            // with buyType 3, adult count 2 and adultPrice 80, gives 50*1 + 80*2 = 210. A buyType
            // 1 entry with count 3 at price 20 adds 60, so mprice becomes 270.
            double price = 0;
            if (mwps.size() > 0) {
                for (OrderItemWithPatSubViewBean subBean : mwps.values()) {
                    double p;
                    // The branch follows the buyType of the first line merged for this standard;
                    // any value other than 1 is priced as child plus adult.
                    if (subBean.getBuyType() == 1) {
                        p = subBean.getCount() * subBean.getPrice();
                    } else {
                        p = subBean.getChildPrice() * subBean.getChildCount() +
                                subBean.getAdultPrice() * subBean.getAdultCount();
                    }
                    price += p;
                }
            }
            // Storing the results on the bean lets bindData skip this work on later binds, as long
            // as mwps is not empty.
            bean.setMprice(price);
            bean.setMwps(mwps);
        }
        return bean;
    }

    /**
     * Holds the views of one cart row and fills them from a new bean each time the holder is
     * reused. The listeners set in bindData capture that bean, so each bind replaces them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cart_item_checkbox)
        FTImageView cartItemCheckbox;
        @Bind(R.id.product_img)
        RoundedImageView productImg;
        @Bind(R.id.product_title)
        FTTextView productTitle;
        @Bind(R.id.product_specifications)
        FTTextView productSpecifications;
        @Bind(R.id.product_count)
        FTTextView productCount;
        @Bind(R.id.withpat_ll)
        LinearLayout withpatLl;
        @Bind(R.id.show_withpat)
        FTTextView showWithpat;
        @Bind(R.id.product_price)
        TextView productPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Filling the @Bind fields here means the lookup runs once per holder, not once per
            // bind.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Number of add-ons, that is, merged entries minus the main product. It is a field because
         * the expand/collapse listener rebuilds the header text from it. It is only updated when
         * there is more than one entry.
         */
        private int withpatCount = 0;

        public void bindData(final CartItemBean bean) {
            // Returning early leaves every view and listener as the previous bean set them.
            if (bean == null) {
                return;
            }
            if (bean.isChoosed()) {
                cartItemCheckbox.setImageResource(R.drawable.common_box_check_yes);
            } else {
                cartItemCheckbox.setImageResource(R.drawable.common_box_check_normal);
            }
            // The tag records the URL last loaded into this view, and the image is reloaded only
            // when the cover URL differs. Concatenating with "" turns a null tag into the text
            // "null", so the comparison cannot throw.
            if (!("" + productImg.getTag()).equals(bean.getCoverImg())) {
                ImageLoader.getInstance().displayImage(bean.getCoverImg(), productImg, ImageDisplayOptions.getSmallImgDisplayImageOptions());
                productImg.setTag("" + bean.getCoverImg());
            }
            productTitle.setText(bean.getName());
            // The spec, count and price texts are set only when the bean has standard lines;
            // otherwise those views keep the previous bean's text.
            if (ArrayUtil.isNotEmty(bean.getList())) {
                Map<Long, OrderItemWithPatSubViewBean> mwps;
                // Uses the stored map if handlePrice already ran for this bean; otherwise computes
                // it now, which also sets the mprice used for the price line below.
                if (bean.getMwps() != null && bean.getMwps().size() != 0) {
                    mwps = bean.getMwps();
                } else {
                    mwps = handlePrice(bean).getMwps();

                }
                // Clearing first is needed because holders are recycled; without it, add-on rows
                // from earlier beans would pile up.
                withpatLl.removeAllViews();
                if (mwps != null && mwps.size() > 0) {
                    if (mwps.size() == 1) {
                        //没有加拍项
                        showWithpat.setVisibility(View.GONE);
                    } else {
                        // Every bind starts collapsed, with a down arrow and a hidden list. For
                        // example, three merged entries give withpatCount 2 in the header text.
                        withpatCount = mwps.size() - 1;
                        showWithpat.setVisibility(View.VISIBLE);
                        showWithpat.setText("已选加拍项" + withpatCount + "项,点击展开");
                        //设置图片
                        showWithpat.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(itemView.getContext(), R.drawable.common_icon_button_down),
                                null
                        );
                        withpatLl.setVisibility(View.GONE);
                    }
                    // Entries flagged isAddition become WithpatSubView rows; any other entry fills
                    // the spec and count lines as the main product. HashMap order is unspecified,
                    // so add-on rows need not follow the order of the bean's list.
                    for (OrderItemWithPatSubViewBean subBean : mwps.values()) {
                        if (subBean.isAddition()) {
                            withpatLl.addView(new WithpatSubView(itemView.getContext()).setData(subBean));
                        } else {
                            //主产品
                            productSpecifications.setText(bean.getServiceDate() + " | " + subBean.getStandardName());
                            if (subBean.getBuyType() == 1) {
                                productCount.setText("份数：" + subBean.getCount() + "x ￥" + StringUtils.formatPrice(subBean.getPrice()));
                            } else {
                                // Each part appears only when its count is above zero. For
                                // example, 2 adults, no children and 1 infant show the adult part
                                // followed by the infant count. The infant count comes from the
                                // bean, not from the merged entry.
                                productCount.setText((subBean.getAdultCount() > 0 ? "成人：" + subBean.getAdultCount() + "x ￥" + StringUtils.formatPrice(subBean.getAdultPrice()) + " " : "") +
                                        (subBean.getChildCount() > 0 ? "儿童：" + subBean.getChildCount() + "x ￥" + StringUtils.formatPrice(subBean.getChildPrice()) + " " : "") +
                                        (bean.getInfantCount() > 0 ? "婴儿：" + bean.getInfantCount() : "")
                                );
                            }

                        }
                    }
                }
                // mprice is the total from handlePrice, computed either during this bind or an
                // earlier one.
                productPrice.setText("￥" + StringUtils.formatPrice(bean.getMprice()));
            }

            //展开or收起加拍项
            showWithpat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The visibility of withpatLl is the only toggle state, so the listener keeps
                    // no flag of its own.
                    if (withpatLl.getVisibility() != View.VISIBLE) {
                        withpatLl.setVisibility(View.VISIBLE);
                        showWithpat.setText("点击收起加拍项");
                        showWithpat.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(itemView.getContext(), R.drawable.common_icon_button_up),
                                null
                        );
                    } else {
                        // Collapsing restores the same header text that bindData set, using the
                        // current withpatCount.
                        showWithpat.setText("已选加拍项" + withpatCount + "项,点击展开");
                        showWithpat.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(itemView.getContext(), R.drawable.common_icon_button_down),
                                null
                        );
                        withpatLl.setVisibility(View.GONE);
                    }

                }
            });

            //选中or取消选中
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The bean itself is changed, so the choice survives rebinding because
                    // bindData reads isChoosed. The listener is called only after the icon has
                    // been updated.
                    bean.setChoosed(!bean.isChoosed());
                    if (bean.isChoosed()) {
                        cartItemCheckbox.setImageResource(R.drawable.common_box_check_yes);
                    } else {
                        cartItemCheckbox.setImageResource(R.drawable.common_box_check_normal);
                    }
                    if (actionListener != null) {
                        actionListener.itemChoose(bean.getCartId(), bean);
                    }


                }
            });

            //跳转到产品详情
            productTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IntentUtils.openWebViewByNewTask(view.getContext(), bean.getUrl(), null);
                }
            });

            //删除购物车
            itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    //将Id放入一个集合中，统一删除
                    if (actionListener != null) {
                        // The set holds only this cartId; the bean is passed as well so the
                        // listener can act on the item itself.
                        Set<Long> ids = new HashSet<>();
                        ids.add(bean.getCartId());
                        actionListener.delCartItem(ids, bean);
                    }
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire and toggle the selection.
                    return true;
                }
            });
        }
    }

    /**
     * Callbacks registered through setActionListener. itemChoose fires after every selection
     * toggle, with the bean already updated; delCartItem fires on a long press.
     */
    public interface ActionListener {

        void itemChoose(long cartId, CartItemBean bean);

        void delCartItem(Set<Long> cartIds, CartItemBean bean);
    }
}
