/*
 * Adapter delegate that claims list positions holding a LiveProductBean and renders them as
 * product rows with image, bold name, label, price, rounded-up star rating and sales and view
 * counts. The host adapter asks isForViewType for each position, creates holders through
 * onCreateViewHolder and fills them through onBindViewHolder. A single listener field, set through
 * the chained setter, is read at click time by every holder, so replacing it also changes where
 * clicks from rows already bound are sent.
 */
package cn.braterio.app.module.live.play;

import android.support.annotation.NonNull;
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
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIRatingBarView;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 类描述 : 直播商品列表
 */
public class LiveProductDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * Shared by all holders of this delegate; may be null, in which case row clicks do nothing.
     */
    private ItemActionListener itemActionListener;

    public LiveProductDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception, such as a position outside the list, yields false so this delegate simply
        // does not claim that position.
        try {
            //判断数据类型  必须
            return items.get(position) instanceof LiveProductBean;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null root the inflated row is not attached here; the RecyclerView adds it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_detail_product, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            // The lookup result is null-checked so a null entry leaves the holder unbound.
            BaseModelInterface baseModelInterface = ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            if (baseModelInterface != null) {
                // Repeats the lookup and casts, relying on isForViewType having matched a
                // LiveProductBean at this position.
                LiveProductBean bean = (LiveProductBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
                //填充数据
                ((ItemViewHolder) holder).bindData(bean);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.product_img)
        FTImageView productImg;

        @Bind(R.id.product_title)
        FTTextView productTitle;

        @Bind(R.id.product_specifications)
        FTTextView productSpecifications;

        @Bind(R.id.product_price)
        FTTextView productPrice;

        @Bind(R.id.productRate)
        FTUIRatingBarView productRate;

        @Bind(R.id.product_saleinfo)
        FTTextView productSaleinfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields below through the generated binder for this holder.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final LiveProductBean bean) {
            // A null bean hides the row instead of showing stale data.
            if (bean == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // Holders are recycled, so a row hidden for a null bean must be made visible again
            // here.
            itemView.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(bean.getProductImg(), productImg, ImageDisplayOptions.getSmallImgDisplayImageOptions());
            // A null name becomes an empty string, so the title shows as empty bold text rather
            // than the word null.
            productTitle.setText(HtmlCompat.fromHtml("<b>" + StringUtils.replaceNull(bean.getProductName(), "") + "</b>"));
            productSpecifications.setText(StringUtils.replaceNull(bean.getLabel(), ""));
            // A sale price of 99 renders as bold "￥99" followed by a smaller grey " 起".
            productPrice.setText(HtmlCompat.fromHtml("<b>￥" + bean.getSalePrice() + "<font color='#9d9d9d'><small><small> <small> 起</small></small></small></font></b>"));
            // The score is rounded up, so 3.2 shows 4 stars and 4.0 stays 4.
            productRate.setStar((int) Math.ceil(bean.getScore()), false);
            // With a sale count of 12 and a view count of 300 this shows "销量12笔|关注300人".
            productSaleinfo.setText(String.format("销量%d笔|关注%d人", bean.getSaleCount(), bean.getViewCount()));

            // Replaced on each bind so the click reports the bean currently shown, not one from an
            // earlier bind of the recycled holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when clicked, so a listener set after binding still receives clicks.
                    if (itemActionListener != null) {
                        itemActionListener.clickItem(bean);
                    }
                }
            });
        }
    }

    /**
     * Callback for a tap on a product row, passing that row's bean.
     */
    public interface ItemActionListener {
        void clickItem(LiveProductBean bean);
    }

    public ItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    /**
     * Returns this so creation and listener setup can be chained.
     */
    public LiveProductDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

}
