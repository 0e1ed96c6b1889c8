/*
 * ButterKnife binder for HistoryProductBinder.ItemViewHolder. bind looks up the product image,
 * title and price views by id in the source view, casts each to its field type and assigns it.
 * unbind clears all three fields. findRequiredView fails, naming the quoted field, when an id is
 * missing from the layout.
 */
package cn.braterio.app.module.shopcart;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class HistoryProductBinder$ItemViewHolder$$ViewBinder<T extends HistoryProductBinder.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productImg, "field 'productImg'");
    target.productImg = (ImageView) finder.castView(view, R.id.productImg, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.search_product_1_title, "field 'searchProduct1Title'");
    target.searchProduct1Title = (FTTextView) finder.castView(view, R.id.search_product_1_title, "field 'searchProduct1Title'");
    view = finder.findRequiredView(source, R.id.search_product_1_price, "field 'searchProduct1Price'");
    target.searchProduct1Price = (FTTextView) finder.castView(view, R.id.search_product_1_price, "field 'searchProduct1Price'");
  }

  @Override
  public void unbind(T target) {
    target.productImg = null;
    target.searchProduct1Title = null;
    target.searchProduct1Price = null;
  }
}
