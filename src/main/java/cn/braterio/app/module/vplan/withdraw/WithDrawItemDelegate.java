/*
 * Adapter delegate that claims list positions holding a WithDrawhistoryItemBean and draws each one
 * as a row with time, formatted amount and a status label. isForViewType decides which positions
 * it owns, onCreateViewHolder inflates the row and binds its views, and onBindViewHolder passes
 * the item at that position to the holder's bindData.
 */
package cn.braterio.app.module.vplan.withdraw;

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
import cn.braterio.app.module.vplan.wallet.WalletInvitedItemBean;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class WithDrawItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    private ItemActionListener itemActionListener;

    public WithDrawItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        boolean mayFor = false;
        try {
            // An out-of-range position or a null list throws here; the exception is swallowed and
            // the delegate reports false.
            mayFor = items.get(position) instanceof WithDrawhistoryItemBean;
        } catch (Exception e) {

        }
        return mayFor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vplan_wallet_history_item, null);
        return new ItemViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            // The cast below relies on isForViewType having matched a WithDrawhistoryItemBean at
            // this position.
            if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
                WithDrawhistoryItemBean historyItem = (WithDrawhistoryItemBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
                ((ItemViewHolder) holder).bindData(historyItem);
            }
        }
    }

    /**
     * Returns this so the setter can be chained onto the constructor.
     */
    public WithDrawItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.historyTime)
        FTTextView historyTime;
        @Bind(R.id.historyCount)
        FTTextView historyCount;
        @Bind(R.id.historyStatus)
        FTTextView historyStatus;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A null item returns early and leaves the row showing whatever the recycled holder
         * displayed last.
         */
        public void bindData(WithDrawhistoryItemBean data) {

            if (data == null) {
                return;
            }

            historyTime.setText(StringUtils.replaceNull(data.getTime()));
            historyCount.setText(StringUtils.formatPrice(data.getMoney()));

            String statusStr = "";
            // Status 1 maps to the pending label, 2 to success and -1 to failure; any other code
            // leaves statusStr empty, which clears the status view.
            switch (data.getStatus()) {
                case 1:
                    statusStr = "申请中";
                    break;
                case 2:
                    statusStr = "成功";
                    break;
                case -1:
                    statusStr = "失败";
                    break;

            }

            historyStatus.setText(statusStr);

        }

    }

    public interface ItemActionListener {
        void clickItem(WalletInvitedItemBean bean);
    }
}
