/*
 * Supplies one RecyclerView row type for lists of models. The adapter calls isForViewType to see
 * whether the item at a position is a CountryBean. If it is, onCreateViewHolder inflates the row
 * layout and onBindViewHolder passes the bean to the holder. The holder shows the bean's
 * getCountryNameCn text, and the row's activated state follows the bean's selected flag. A single
 * listener, set through setItemActionListener, is shared by every holder and is told which bean
 * was tapped.
 */
package cn.braterio.app.module.area;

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
import cn.braterio.app.model.CountryBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class AreaNationItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>>
{


    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still
     * works; while it is null, taps are ignored.
     */
    private ItemActionListener itemActionListener;

    public AreaNationItemDelegate(int viewType)
    {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position)
    {
        // An index outside the list makes get throw, and the catch turns that into false so this
        // delegate just declines the position.
        try
        {
            return items.get(position) instanceof CountryBean;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // Inflating with a null parent means the root layout params from the XML are not applied
        // to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_area_nation_item, null);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder)
    {
        // The checkNull result is tested before the cast, so a position without an item leaves the
        // holder's earlier content as it was.
        if (holder instanceof ItemViewHolder && ArrayUtil.checkNull(items,position,BaseModelInterface.class)!=null)
        {
            CountryBean bean = (CountryBean) ArrayUtil.checkNull(items,position,BaseModelInterface.class);
            ((ItemViewHolder) holder).bindData(bean);
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public AreaNationItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder
    {

        @Bind(R.id.nationName)
        FTTextView nationName;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(final CountryBean bean)
        {
            if (bean == null)
                return;

            // Appending "" turns a null name into the text "null" instead of passing null to
            // setText.
            nationName.setText(bean.getCountryNameCn()+"");
            nationName.setActivated(bean.isSelected());
            // A new listener is set on each bind, which replaces the one holding the recycled
            // row's earlier bean.
            nationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (itemActionListener!=null)
                   {
                       itemActionListener.clickItem(bean);
                   }
                }
            });

        }
    }

    public interface ItemActionListener {
        public void clickItem(CountryBean countryBean);
    }
}
