/*
 * Finds the ten views of one search result row in the given source, casts each one to its field's
 * type and stores it in the row holder. unbind sets all ten fields back to null.
 */
package cn.braterio.app.module.search;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.common.view.percentlayout.PercentLinearLayout;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;

public class SearchProductBeanViewBinder$ViewHolder$$ViewBinder<T extends SearchProductBeanViewBinder.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls does two things. findRequiredView fails when the id is missing from the
     * row layout. castView then converts the view to the type declared on the holder's field. The
     * quoted text names that field in any failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Rounded product image, which bindProductData fills from the product's image address.
        view = finder.findRequiredView(source, R.id.search_product_1_head, "field 'searchProduct1Head'");
        target.searchProduct1Head = finder.castView(view, R.id.search_product_1_head, "field 'searchProduct1Head'");
        view = finder.findRequiredView(source, R.id.search_product_1_title, "field 'searchProduct1Title'");
        target.searchProduct1Title = finder.castView(view, R.id.search_product_1_title, "field 'searchProduct1Title'");
        // These four images are the badges, and bindProductData shows at most one of them per row,
        // chosen by product type.
        view = finder.findRequiredView(source, R.id.search_product_1_groupbuy_img, "field 'searchProduct1GroupbuyImg'");
        target.searchProduct1GroupbuyImg = finder.castView(view, R.id.search_product_1_groupbuy_img, "field 'searchProduct1GroupbuyImg'");
        view = finder.findRequiredView(source, R.id.search_product_1_onlinepay_img, "field 'searchProduct1OnlinepayImg'");
        target.searchProduct1OnlinepayImg = finder.castView(view, R.id.search_product_1_onlinepay_img, "field 'searchProduct1OnlinepayImg'");
        view = finder.findRequiredView(source, R.id.search_product_1_playbuy_img, "field 'searchProduct1PlaybuyImg'");
        target.searchProduct1PlaybuyImg = finder.castView(view, R.id.search_product_1_playbuy_img, "field 'searchProduct1PlaybuyImg'");
        view = finder.findRequiredView(source, R.id.search_product_1_vip_img, "field 'searchProduct1VipImg'");
        target.searchProduct1VipImg = finder.castView(view, R.id.search_product_1_vip_img, "field 'searchProduct1VipImg'");
        view = finder.findRequiredView(source, R.id.search_product_1_buytype_txt, "field 'searchProduct1BuytypeTxt'");
        target.searchProduct1BuytypeTxt = finder.castView(view, R.id.search_product_1_buytype_txt, "field 'searchProduct1BuytypeTxt'");
        // Container around the discount text, which is shown or hidden as a whole.
        view = finder.findRequiredView(source, R.id.search_product_1_buytype_main, "field 'searchProduct1BuytypeMain'");
        target.searchProduct1BuytypeMain = finder.castView(view, R.id.search_product_1_buytype_main, "field 'searchProduct1BuytypeMain'");
        view = finder.findRequiredView(source, R.id.search_product_1_price, "field 'searchProduct1Price'");
        target.searchProduct1Price = finder.castView(view, R.id.search_product_1_price, "field 'searchProduct1Price'");
        // Outer container of the row, which gets the click listener that opens the product.
        view = finder.findRequiredView(source, R.id.search_product_1, "field 'searchProduct1'");
        target.searchProduct1 = finder.castView(view, R.id.search_product_1, "field 'searchProduct1'");
    }

    /**
     * Drops every view reference the holder keeps, in the same set that bind assigned.
     */
    @Override public void unbind(T target) {
        target.searchProduct1Head = null;
        target.searchProduct1Title = null;
        target.searchProduct1GroupbuyImg = null;
        target.searchProduct1OnlinepayImg = null;
        target.searchProduct1PlaybuyImg = null;
        target.searchProduct1VipImg = null;
        target.searchProduct1BuytypeTxt = null;
        target.searchProduct1BuytypeMain = null;
        target.searchProduct1Price = null;
        target.searchProduct1 = null;
    }
}
