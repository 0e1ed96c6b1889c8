/*
 * Shows one product in an order list item, with its image, title, spec, date, count, price and an
 * optional voucher button. Each setter stores its value, writes it to the bound view at once and
 * returns this. Calls can therefore be chained in any order once the constructor has run.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FTUIOrderItemProductView extends RelativeLayout {

    @Bind(R.id.product_img)
    RoundedImageView productImg;
    @Bind(R.id.product_price)
    FTTextView productPrice;
    @Bind(R.id.product_count)
    FTTextView productCount;
    @Bind(R.id.product_title)
    FTTextView productTitle;
    @Bind(R.id.product_specifications)
    FTTextView productSpecifications;
    @Bind(R.id.product_date)
    FTTextView productDate;

    @Bind(R.id.product_voucher_btn)
    FTTextView productVoucherBtn;

    private String imgUrl, title, specifications, date;
    private double price;
    private int count;
    private boolean showItineraryInvoice;

    public FTUIOrderItemProductView(Context context) {
        super(context);
        this.initView(context, null, 0);
    }

    public FTUIOrderItemProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs, 0);
    }

    public FTUIOrderItemProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs, defStyleAttr);
    }

    /**
     * Binding must follow inflation, since the fields come from the inflated layout and every
     * setter writes through them.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.old_adapter_order_item_product, this);
        ButterKnife.bind(this);
    }

    public FTUIOrderItemProductView setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        ImageLoader.getInstance().displayImage(this.imgUrl, productImg, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
        return this;
    }

    public FTUIOrderItemProductView setTitle(String title) {
        // A null or empty title is shown as empty text.
        this.title = TextUtils.isEmpty(title) ? "" : title;
        productTitle.setText(this.title);
        return this;
    }

    public FTUIOrderItemProductView setSpecifications(String specifications) {
        this.specifications = TextUtils.isEmpty(specifications) ? "" : specifications;
        // An empty spec still shows the label, with nothing after it.
        productSpecifications.setText("规格: " + this.specifications);
        return this;
    }


    public FTUIOrderItemProductView setPrice(double price) {
        this.price = price;
        // The double becomes text through string concatenation and is shown in bold, so 12.5 shows
        // as ￥12.5 and 12 shows as ￥12.0.
        productPrice.setText(Html.fromHtml("<b>￥" + this.price + "</b>"));
        return this;
    }

    public FTUIOrderItemProductView setCount(int count) {
        this.count = count;
        // Only the number is enlarged, so a count of 3 shows as x followed by a larger 3.
        productCount.setText(Html.fromHtml("x<big>" + this.count + "</big>"));
        return this;
    }

    public FTUIOrderItemProductView setDate(String date) {
        this.date = TextUtils.isEmpty(date) ? "" : date;
        productDate.setText("体验日期: " + this.date);
        return this;
    }

    public FTUIOrderItemProductView setShowItineraryInvoice(boolean showItineraryInvoice, final View.OnClickListener onClickListener) {
        this.showItineraryInvoice = showItineraryInvoice;
        // GONE takes the button out of the layout, so the item closes up the space it used.
        productVoucherBtn.setVisibility(this.showItineraryInvoice ? View.VISIBLE : View.GONE);
        // A null listener leaves any earlier click handler on the button in place; otherwise a new
        // handler that wraps the given listener replaces the old one.
        if (onClickListener != null) {
            productVoucherBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
        }
        return this;
    }
}
