/*
 * Adapter delegate that draws entries of type CartItemInvalidBean in a mixed cart list.
 * isForViewType claims the positions holding that bean, onCreateViewHolder inflates the
 * invalid-item row, and onBindViewHolder fetches the item again and passes it to the holder. The
 * holder shows the image and name and sends remove taps, with the cart id and bean, to the
 * optional ActionListener. Tapping the title opens the product page in a web view.
 */
package cn.braterio.app.module.shopcart;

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
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.CartItemInvalidBean;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 购物车失效商品ItemView
 * 
 */
public class ShopCartInvalidItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {


    private ActionListener actionListener;

    public ShopCartInvalidItemDelegate(int viewType) {
        super(viewType);

    }

    public ShopCartInvalidItemDelegate setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        try {

            // Exceptions from the lookup, such as an out-of-range position, count as no match.
            return items.get(position) instanceof CartItemInvalidBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null parent, the root's XML layout params are dropped and the RecyclerView
        // assigns its own when it adds the row.
        View adapter = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopcart_list_invalid, null, false);
        return new ItemViewHolder(adapter);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // 这里加了ViewHolder类型判断
        if (holder instanceof ItemViewHolder && ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
            // The cast relies on isForViewType having sent only CartItemInvalidBean positions to
            // this delegate.
            CartItemInvalidBean bean = (CartItemInvalidBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((ItemViewHolder) holder).bindData(bean);

        }
    }

    public interface ActionListener {
        void removeInvalidCartItem(long cartId, CartItemInvalidBean bean);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.product_img)
        RoundedImageView productImg;
        @Bind(R.id.product_title)
        FTTextView productTitle;
        @Bind(R.id.remove_invalid_btn)
        FTTextView removeInvalidBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindData(final CartItemInvalidBean bean) {
            // A null bean returns early, so a recycled row keeps its earlier image, text and
            // listeners.
            if (bean == null) {
                return;
            }

            ImageLoader.getInstance().displayImage(bean.getCoverImg(), productImg,
                    ImageDisplayOptions.getSmallImgDisplayImageOptions());

            // Concatenating with an empty string shows a null name as the word null instead of
            // throwing.
            productTitle.setText(""+bean.getName());

            // Listeners are replaced on each bind so a recycled row acts on its current bean, and
            // actionListener is read at tap time, so a tap with no listener set does nothing.
            removeInvalidBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.removeInvalidCartItem(bean.getCartId(),bean);
                    }
                }
            });

            productTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the tapped view's context and opens the product URL in a new task.
                    IntentUtils.openWebViewByNewTask(v.getContext(),bean.getUrl(),null);
                }
            });

        }
    }
}
