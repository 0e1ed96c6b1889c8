/*
 * Binds HotPlaySaleBean entries to grid cells in a multitype RecyclerView adapter.
 * onCreateViewHolder inflates a cell, and ButterKnife fills the holder's view fields.
 * onBindViewHolder passes the position from getPosition and the bean to ItemViewHolder.bindData,
 * which sets the side margins, click handling, image, title, price and label. The margin sizes and
 * the listener come from the chained setters and are read at bind time, so they must be set before
 * items are bound; unset margins stay 0.
 */
package cn.braterio.app.module.qiyu;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.ItemViewBinder;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.HotPlaySaleBean;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * HotPlaySaleBeanViewBinder
 * @Package cn.braterio.app.module.qiyu
 */
public class HotPlaySaleBeanViewBinder extends ItemViewBinder<HotPlaySaleBean, HotPlaySaleBeanViewBinder.ItemViewHolder> {

    /**
     * margin15f is applied on one side and at the bottom, and margin4f on the other side; the
     * position's parity in bindData decides which side gets which.
     */
    private int margin15f;
    private int margin4f;
    private ItemActionListener itemActionListener;

    public HotPlaySaleBeanViewBinder setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    public HotPlaySaleBeanViewBinder setMargin15f(int margin15f) {
        this.margin15f = margin15f;
        return this;
    }

    public HotPlaySaleBeanViewBinder setMargin4f(int margin4f) {
        this.margin4f = margin4f;
        return this;
    }

    @NonNull
    @Override
    protected ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent to get its layout params, but not attached, as RecyclerView
        // requires.
        View root = inflater.inflate(R.layout.item_qiyu_hotsale_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull final HotPlaySaleBean bean) {
        holder.bindData(getPosition(holder), bean);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.qiyu_hotsale_item_img)
        RoundedImageView qiyuHotsaleItemImg;
        @Bind(R.id.qiyu_hotsale_item_title)
        FTTextView qiyuHotsaleItemTitle;
        @Bind(R.id.qiyu_hotsale_item_price)
        TextView qiyuHotsaleItemPrice;
        @Bind(R.id.qiyu_hotsale_item_label)
        FTTextView qiyuHotsaleItemLabel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position, final HotPlaySaleBean bean) {
            if (bean == null) return;
            // Odd positions get leftMargin margin15f and rightMargin margin4f, and even positions
            // get the reverse; both get bottomMargin margin15f. The tag records which set a
            // recycled view already has, so the params are rebuilt only when the parity changes. A
            // view bound at position 3 and then at 5 keeps its params.
            if (position % 2 == 1) {
                if (!"L".equals((String) itemView.getTag())) {
                    // Only width and height carry over from the old params, so the top margin
                    // starts at 0.
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(itemView.getLayoutParams());
                    layoutParams.leftMargin = margin15f;
                    layoutParams.bottomMargin = margin15f;
                    layoutParams.rightMargin = margin4f;
                    itemView.setLayoutParams(layoutParams);
                    itemView.setTag("L");
                }
            } else {
                if (!"R".equals((String) itemView.getTag())) {
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(itemView.getLayoutParams());
                    layoutParams.leftMargin = margin4f;
                    layoutParams.rightMargin = margin15f;
                    layoutParams.bottomMargin = margin15f;
                    itemView.setLayoutParams(layoutParams);
                    itemView.setTag("R");
                }

            }
            // Set on every bind so that a recycled view reports the bean it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) itemActionListener.clickItem(bean);
                }
            });

            // 加载图片

            ImageLoader.getInstance().displayImage(bean.getProductImg(), qiyuHotsaleItemImg, ImageDisplayOptions.getSquareImgDisplayImageOptions());

            qiyuHotsaleItemTitle.setText(StringUtils.replaceNull(bean.getProductName(), ""));
            // %d needs an integral sale price, and the suffix after the number is made smaller and
            // given its own colour through HtmlCompat.
            qiyuHotsaleItemPrice.setText(HtmlCompat.fromHtml(String.format("￥%d<font color='#585858'><small><small> 起</small></small></font>", bean.getSalePrice())));
            // Visibility is set in both branches because a recycled cell may have been hidden for
            // an earlier bean that had no label.
            if (StringUtils.isEmpty(bean.getLabel())) {
                qiyuHotsaleItemLabel.setVisibility(View.GONE);
            } else {
                qiyuHotsaleItemLabel.setText(bean.getLabel());
                // Label colour 1 uses the red text and background, while 0 and every other value
                // use the green pair.
                switch (bean.getLabelColor()) {
                    case 0:
                        qiyuHotsaleItemLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                        qiyuHotsaleItemLabel.setBackgroundResource(R.drawable.slc_qiyu_hotsale_item_label_green);
                        break;
                    case 1:
                        qiyuHotsaleItemLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ft_base_color_red2));
                        qiyuHotsaleItemLabel.setBackgroundResource(R.drawable.slc_qiyu_hotsale_item_label_red);
                        break;
                    default:
                        qiyuHotsaleItemLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                        qiyuHotsaleItemLabel.setBackgroundResource(R.drawable.slc_qiyu_hotsale_item_label_green);
                        break;
                }
                qiyuHotsaleItemLabel.setVisibility(View.VISIBLE);
            }
        }
    }


    public interface ItemActionListener {
        void clickItem(HotPlaySaleBean bean);
    }
}
