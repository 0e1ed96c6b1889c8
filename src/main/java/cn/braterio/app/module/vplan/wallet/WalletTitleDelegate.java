/*
 * Renders the title row of the wallet list, which states how many members were invited. It claims
 * positions holding a WalletTitleBean and inflates the title layout, and the holder writes the
 * bean's count into inviteNum. MyWalletActivity always puts exactly one such bean first in the
 * list, with a count of 0 before data arrives and the server count afterwards.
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
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class WalletTitleDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public interface ItemActionListener {
        void clickItem(WalletTitleBean walletTitleBean);
    }

    private ItemActionListener itemActionListener;

    public WalletTitleDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        boolean is;

        // A failed lookup, such as one for a position past the end, is reported as no match.
        try {
            is = items.get(position) instanceof WalletTitleBean;
        } catch (Exception e) {
            is = false;
        }
        return is;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vplan_wallet_list_title, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Only this delegate's holder type with a non-null item is bound.
        if (holder instanceof ItemViewHolder && null != ArrayUtil.checkNull(items, position, BaseModelInterface.class)) {
            WalletTitleBean data = (WalletTitleBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((ItemViewHolder) holder).bindData(data);
        }
    }

    /**
     * Returns this for chaining.
     */
    public WalletTitleDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.inviteNum)
        FTTextView inviteNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(WalletTitleBean itemData) {
            if (null == itemData) {
                return;
            }

            // The count goes into the %d slot between fixed label text, so a count of 5 puts 5 at
            // that spot in the label.
            inviteNum.setText(String.format("·已邀请%d人·", itemData.getCount()));
        }
    }
}
