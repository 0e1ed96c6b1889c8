/*
 * Renders one HotPlaySaleBean as a list row and reports taps on it. onCreateViewHolder inflates
 * the row layout into a ViewHolder, whose constructor fills its view fields through ButterKnife.
 * onBindViewHolder hands each item to bindData, which loads the image, fills the texts and
 * attaches a click listener. The listener forwards the tapped item to whatever HandleActions is
 * set on the binder at that moment.
 */
package cn.braterio.app.module.product.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.ItemViewBinder;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.HotPlaySaleBean;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductBeanViewBinder extends ItemViewBinder<HotPlaySaleBean, ProductBeanViewBinder.ViewHolder> {

    /**
     * Callback the hosting screen implements so it can react when a row is tapped.
     */
    public interface HandleActions {

        void onClickItem(HotPlaySaleBean hotSale);
    }

    /**
     * May stay null. In that case taps on rows are ignored.
     */
    private HandleActions handleActions;

    public HandleActions getHandleActions() {
        return handleActions;
    }

    /**
     * Returns this so the handler can be set in the same expression that creates the binder for
     * registration.
     */
    public ProductBeanViewBinder setHandleActions(HandleActions handleActions) {
        this.handleActions = handleActions;
        return this;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the layout params from the XML are resolved.
        View root = inflater.inflate(R.layout.item_product_bean, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ProductBeanViewBinder.ViewHolder holder, @NonNull HotPlaySaleBean hotSale) {

        holder.bindData(hotSale);
    }


    /**
     * Not static, so every holder reads handleActions from the binder that created it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.product_img)
        FTImageView productImg;
        @Bind(R.id.product_title)
        FTTextView productTitle;
        @Bind(R.id.product_desc)
        FTTextView productDesc;
        @Bind(R.id.product_price_info)
        FTTextView productPriceInfo;
        @Bind(R.id.product_sale_count)
        FTTextView productSaleCount;

        ViewHolder(View view) {

            super(view);

            // Fills the five @Bind fields from this row's view before any bindData call uses them.
            ButterKnife.bind(this, view);
        }

        public void bindData(final HotPlaySaleBean hotSale) {

            // A null item leaves the recycled row showing whatever it held before.
            if (hotSale == null) return;

            ImageLoader.getInstance().displayImage(hotSale.getProductImg(), productImg, ImageDisplayOptions.getSquareImgDisplayImageOptions());

            // The sale count fills the %s of a fixed Chinese label. For example, a count of 12
            // becomes "销量12笔".
            productSaleCount.setText(String.format("销量%s笔", hotSale.getSaleCount()));

            productTitle.setText(StringUtils.replaceNull(hotSale.getProductName()));
            productDesc.setText(StringUtils.replaceNull(hotSale.getTitle()));
            // The HTML makes the ¥ price twice-enlarged, followed by grey text holding the average
            // score formatted by StringUtils.formatPrice. HtmlCompat turns that markup into styled
            // text for the view.
            productPriceInfo.setText(HtmlCompat.fromHtml(String.format("<big><big>￥%s</big></big><font " +
                    "color='#9d9d9d'> 起     %s分" +
                    " </font>", hotSale.getSalePrice(), StringUtils.formatPrice(hotSale.getAvgScore()))));

            // The listener is replaced on every bind because rows are recycled. Each closure
            // captures this row's current item, so a tap never reports the previous occupant.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (null != handleActions) {

                        handleActions.onClickItem(hotSale);
                    }
                }
            });
        }
    }
}
