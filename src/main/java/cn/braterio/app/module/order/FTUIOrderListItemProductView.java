/*
 * One product row in an order: cover image, title, date, chosen specification, count and additions
 * line. Each setter writes a labelled text into its view and returns this, so calls can be
 * chained. setInvalid switches all five texts between full and partly transparent colors.
 */
package cn.braterio.app.module.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 类描述：订单列表中的产品项
 * productSpecifications显示用户选择的规格 productWithpat显示加拍
 *
 */
public class FTUIOrderListItemProductView extends RelativeLayout {

  @Bind(R.id.product_img) RoundedImageView productImg;
  @Bind(R.id.product_title) FTTextView productTitle;
  @Bind(R.id.product_date) FTTextView productDate;
  @Bind(R.id.product_specifications) FTTextView productSpecifications;
  @Bind(R.id.product_count) FTTextView productCount;
  @Bind(R.id.product_withpat) FTTextView productWithpat;




  /**
   * Keeps the last value given to setInvalid.
   */
  private boolean invalid;
  public FTUIOrderListItemProductView(Context context) {
    super(context);
    initView(context,null,0);
  }

  public FTUIOrderListItemProductView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context,attrs,0);
  }

  public FTUIOrderListItemProductView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context,attrs,defStyleAttr);
  }

  private void initView(Context context, AttributeSet attrs, int defStyle){
    inflate(context, R.layout.adapter_order_item_product, this);
    ButterKnife.bind(this);
  }

  public FTUIOrderListItemProductView setImgUrl(String imgUrl){
    // Loading goes through the shared ImageLoader instance with the app's display options.
    // productImg must already be bound.
    ImageLoader.getInstance().displayImage(imgUrl, productImg, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
    return this;
  }

  public FTUIOrderListItemProductView setTitle(String productName){
    // replaceNull is applied to the product name before it is shown.
    productTitle.setText(StringUtils.replaceNull(productName));
    return this;
  }

  public FTUIOrderListItemProductView setSpecifications(String s){
    // String concatenation turns a null argument into the text "null" after the label. The same
    // holds for the count, additions and date setters.
    productSpecifications.setText("规格: "+s);
    return this;
  }

  public FTUIOrderListItemProductView setProductWithpat(CharSequence charSequence,boolean show){
    productWithpat.setText("加拍: "+charSequence);
    // When show is false the line is removed from layout, though its text is still set.
    productWithpat.setVisibility(show?VISIBLE:GONE);
    return this;
  }

  public FTUIOrderListItemProductView setProductCount(String s){
    productCount.setText("份数: "+s);
    return this;
  }

  public FTUIOrderListItemProductView setInvalid(boolean invalid){
    this.invalid = invalid;
    // The invalid colors keep the normal RGB values but drop alpha from 0xFF to 0x90, about 56%
    // opacity, so the row looks faded.
    if(invalid){
      productTitle.setTextColor(0x90585858);
      productWithpat.setTextColor(0x909D9D9D);
      productCount.setTextColor(0x909D9D9D);
      productDate.setTextColor(0x909D9D9D);
      productSpecifications.setTextColor(0x909D9D9D);
    }else{
      productTitle.setTextColor(0XFF585858);
      productWithpat.setTextColor(0xFF9D9D9D);
      productCount.setTextColor(0xFF9D9D9D);
      productDate.setTextColor(0xFF9D9D9D);
      productSpecifications.setTextColor(0xFF9D9D9D);
    }
    return this;
  }

  /**
   * The date is shown exactly as given, after the label, with no formatting.
   */
  public FTUIOrderListItemProductView setDate(String date){
    productDate.setText("日期: "+date);
    return this;
  }
}
