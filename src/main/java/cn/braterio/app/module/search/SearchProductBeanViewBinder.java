/*
 * Turns a Product into one row of the search results list. The outer binder inflates the row
 * layout and hands each item to its ViewHolder. The holder sets the image, the title with the
 * search keyword highlighted, the type badges, the discount text and the price, and opens the
 * product page on click. Because ViewHolder is an inner class, every row reads the binder's single
 * keyWord field, which the fragment sets before results load.
 */
package cn.braterio.app.module.search;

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
import cn.braterio.app.model.Product;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.common.view.percentlayout.PercentLinearLayout;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 搜索界面 item
 */
public class SearchProductBeanViewBinder extends ItemViewBinder<Product, SearchProductBeanViewBinder.ViewHolder> {
    /**
     * Shared by all rows; changing it affects rows bound after the change.
     */
    private String keyWord;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with false so the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.adapter_search_more_product_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Product item) {
        holder.bindProductData(item);
    }

    /**
     * A non-static inner class, so it can read the outer keyWord.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.search_product_1_head)
        RoundedImageView searchProduct1Head;
        @Bind(R.id.search_product_1_title)
        FTTextView searchProduct1Title;
        @Bind(R.id.search_product_1_groupbuy_img)
        FTImageView searchProduct1GroupbuyImg;
        @Bind(R.id.search_product_1_onlinepay_img)
        FTImageView searchProduct1OnlinepayImg;
        @Bind(R.id.search_product_1_playbuy_img)
        FTImageView searchProduct1PlaybuyImg;
        @Bind(R.id.search_product_1_vip_img)
        FTImageView searchProduct1VipImg;
        @Bind(R.id.search_product_1_buytype_txt)
        FTTextView searchProduct1BuytypeTxt;
        @Bind(R.id.search_product_1_buytype_main)
        PercentLinearLayout searchProduct1BuytypeMain;
        @Bind(R.id.search_product_1_price)
        FTTextView searchProduct1Price;
        @Bind(R.id.search_product_1)
        PercentRelativeLayout searchProduct1;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        public void bindProductData(final Product product) {
            ImageLoader.getInstance().displayImage(product.getProductImg(), searchProduct1Head, ImageDisplayOptions.getSmallImgDisplayImageOptions());

            // highlight the literal keyword inside the product name
            String productname = product.getProductName().replace(keyWord, "<font color='#aecc0c'>" + keyWord + "</font>");

            // String.replace wraps every occurrence of the keyword. Example: with keyword "tea",
            // "green tea" becomes "green <font…>tea</font>", and fromHtml renders that part in
            // colour.
            searchProduct1Title.setText(HtmlCompat.fromHtml(productname));
            // INVISIBLE keeps the container's space in the layout, so rows line up whether or not
            // it is shown.
            searchProduct1BuytypeMain.setVisibility(product.getModelId() == 21 ? View.VISIBLE : View.INVISIBLE);
            // Types 1 to 4 each show one badge. Any other type hides all four, and GONE removes
            // their space.
            searchProduct1OnlinepayImg.setVisibility(product.getType() == 1 ? View.VISIBLE : View.GONE);
            searchProduct1GroupbuyImg.setVisibility(product.getType() == 2 ? View.VISIBLE : View.GONE);
            searchProduct1VipImg.setVisibility(product.getType() == 3 ? View.VISIBLE : View.GONE);
            searchProduct1PlaybuyImg.setVisibility(product.getType() == 4 ? View.VISIBLE : View.GONE);
            searchProduct1BuytypeTxt.setText(product.getDiscountDesc());
            // The cast drops the fraction. Example: a sale price of 88.6 shows as 88, enlarged by
            // the three nested big tags.
            searchProduct1Price.setText(HtmlCompat.fromHtml("人均<font color='#e64b07'> ¥<big><big><big>" + (int) product.getSalePrice() + "</big></big></big></font>"));
            // A new listener is set on every bind and captures this product, so a recycled row
            // opens the product it now shows.
            searchProduct1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.openWebView(v.getContext(), product.getProductUrl(), product.getProductName(), null);
                }
            });
        }
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Returns this so calls can be chained. The fragment's setKeyword calls it before the refresh.
     */
    public SearchProductBeanViewBinder setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }
}
