/*
 * Adapter delegate that claims list positions holding a LiveProductHeaderBean and shows the
 * product list header layout for them. It follows the same path as the product row delegate:
 * isForViewType picks the position, onCreateViewHolder inflates the header, and onBindViewHolder
 * passes the bean to the holder. Since the bean carries no data, binding only switches the
 * header's visibility. A listener can be stored and read back through the chained accessors.
 */
package cn.braterio.app.module.live.play;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

/**
 * 类描述 : 直播商品列表头部代理
 */
public class LiveProductHeaderDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    private ItemActionListener itemActionListener;

    public LiveProductHeaderDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception, such as an out-of-range position, gives false so other delegates can
        // claim the position.
        try {
            //判断数据类型  必须
            return items.get(position) instanceof LiveProductHeaderBean;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_detail_product_header, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            BaseModelInterface baseModelInterface = ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            if (baseModelInterface != null) {
                // Casts after a repeated lookup, relying on isForViewType having matched a header
                // bean here.
                LiveProductHeaderBean bean = (LiveProductHeaderBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
                //填充数据
                ((ItemViewHolder) holder).bindData(bean);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final LiveProductHeaderBean bean) {
            // A null bean hides the header row.
            if (bean == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // Restores visibility for a recycled holder that was hidden by an earlier null bind.
            itemView.setVisibility(View.VISIBLE);
        }
    }

    public interface ItemActionListener {
        void clickItem(LiveProductHeaderBean bean);
    }

    public ItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public LiveProductHeaderDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }
}
