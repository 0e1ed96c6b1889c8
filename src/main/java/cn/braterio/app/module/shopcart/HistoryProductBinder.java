/*
 * Item binder that shows one browsing-history product in a multi-type list. onCreateViewHolder
 * inflates the history item layout, and onBindViewHolder passes the holder's position and bean to
 * bindData. bindData fills the image, name and price and wires a row click. The optional listener
 * from the chained setter gets the clicked bean and is read only when the click happens, so
 * setting it after binding still takes effect.
 */
package cn.braterio.app.module.shopcart;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.ItemViewBinder;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class HistoryProductBinder extends ItemViewBinder<HistoryProductBean, HistoryProductBinder.ItemViewHolder> {

    private ItemActionListener itemActionListener;

    public HistoryProductBinder setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    @NonNull
    @Override
    protected ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attach lets the RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.item_cart_history_product, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull HistoryProductBean item) {
        holder.bindData(getPosition(holder), item);
    }

    public interface  ItemActionListener{
        void clickItem(HistoryProductBean model);
    }
    /**
     * ViewHolder
     */

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.productImg)
        ImageView productImg;
        @Bind(R.id.search_product_1_title)
        FTTextView searchProduct1Title; //商品名称
        @Bind(R.id.search_product_1_price)
        FTTextView searchProduct1Price; //商品价格
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * A null bean returns early, leaving the views and click listener from any earlier bind
         * unchanged.
         */
        public void bindData(final int position, final HistoryProductBean bean) {
            if (bean == null) {
                return;
            }

            //设置商品主图
            ImageLoader.getInstance().displayImage(bean.getProductImg(), productImg,
                    ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());

            //设置商品名称
            searchProduct1Title.setText(StringUtils.replaceNull(bean.getProductName()));
            //设置商品促销价
            searchProduct1Price.setText(HtmlCompat.fromHtml("<font color='#ed6022'><big><big><b><b>"+bean.getSalePrice()+"</b></b></big></big></font>起"));
            // A fresh listener is set on each bind, so a recycled row reports the bean it shows
            // now and not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemActionListener != null){
                        itemActionListener.clickItem(bean);
                    }
                }
            });
        }
    }
}
