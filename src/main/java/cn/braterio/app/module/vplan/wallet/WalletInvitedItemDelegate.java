/*
 * Renders one invited member per row in the wallet list. isForViewType claims positions holding a
 * WalletInvitedItemBean, and onCreateViewHolder inflates the member layout and binds its three
 * views through ButterKnife. onBindViewHolder then passes the item to the holder, which loads the
 * avatar and sets the amount and name. The items come from getInviteMember in MyWalletActivity,
 * which adds them only when the invite count is above zero.
 */
package cn.braterio.app.module.vplan.wallet;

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
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WalletInvitedItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public interface ItemActionListener {
        void clickItem(WalletInvitedItemBean walletItemBean);
    }

    private ItemActionListener itemActionListener;

    public WalletInvitedItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        boolean is;

        // An out-of-range position or any other lookup failure yields false instead of an
        // exception.
        try {
            is = items.get(position) instanceof WalletInvitedItemBean;
        } catch (Exception e) {
            is = false;
        }
        return is;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vplan_wallet_list_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Binding is skipped when the holder is of another type or when ArrayUtil.checkNull gives
        // null for the position.
        if (holder instanceof ItemViewHolder && null != ArrayUtil.checkNull(items, position, BaseModelInterface.class)) {
            WalletInvitedItemBean data = (WalletInvitedItemBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((ItemViewHolder) holder).bindData(data);
        }
    }

    public WalletInvitedItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.itemHead)
        CircleImageView itemHead;
        @Bind(R.id.itemCount)
        FTTextView itemCount;
        @Bind(R.id.itemName)
        FTTextView itemName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(WalletInvitedItemBean itemData) {
            if (null == itemData) {
                return;
            }

            // The avatar URL is loaded asynchronously by the shared ImageLoader, using the options
            // from ImageDisplayOptions.
            ImageLoader.getInstance().displayImage(itemData.getPicture(), itemHead, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
            // Appending an empty string turns the amount and the name into text; a null name
            // therefore appears as the word null.
            itemCount.setText(itemData.getCountMoney() + "");
            itemName.setText(itemData.getName() + "");
        }
    }
}
