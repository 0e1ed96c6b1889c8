/*
 * Passes each RecyclerView step to an AdapterDelegatesManager built from the given delegates: the
 * view type for a position, view holder creation and binding all go through it. It keeps the
 * caller's list object itself, so the caller's changes appear once a notify call is made.
 */
package cn.braterio.app.module.order_old.list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegatesManager;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {

    private List<BaseModelInterface>        items;
    private AdapterDelegatesManager<List<BaseModelInterface>>   adapterDelegatesManager;

    private OrderItemDelegate   orderItemDelegate;


    public OrderListAdapter( List<BaseModelInterface>  items, List<AdapterDelegate> adapterDelegates) {
        this.items = items;
        adapterDelegatesManager     = new AdapterDelegatesManager<>();
        for(AdapterDelegate ad : adapterDelegates){
            adapterDelegatesManager.addDelegate(ad);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each bind is timed, and the position with its duration in milliseconds is written
        // through Logger.e.
        long currentTime=System.currentTimeMillis();
        adapterDelegatesManager.onBindViewHolder(items, position, holder);
        Logger.e( position+"  //  "+  (System.currentTimeMillis() - currentTime), new Object[0]);
    }

    @Override
    public int getItemCount() {
        // When isEmty reports the list empty, the count is 0 and size is not called.
        return ArrayUtil.isEmty(items) ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapterDelegatesManager.onCreateViewHolder(parent, viewType);
    }


    @Override
    public int getItemViewType(int position) {
        return  adapterDelegatesManager.getItemViewType(items, position);
    }


}
