/*
 * Adapter delegate that renders MyLightMadeBean rows in a delegate-based RecyclerView list.
 * isForViewType claims the positions holding such a bean, and onCreateViewHolder inflates the row
 * layout. onBindViewHolder hands the bean to ItemViewHolder.bindData, which fills in the date, the
 * destination, and a styled title followed by the detail. Long presses on a row are forwarded to
 * the ItemActionListener set through setItemActionListener.
 */
package cn.braterio.app.module.me;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.span.RoundedBackgroundSpan;
import cn.braterio.app.model.MyLightMadeBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class MyLightMadeItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public MyLightMadeItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception from the lookup, such as a position outside the list, is treated as "not
        // this view type".
        try {
            return items.get(position) instanceof MyLightMadeBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lightmade_my_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder && ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
            final MyLightMadeBean bean = (MyLightMadeBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((ItemViewHolder) holder).bindData(bean);
        }
    }

    private ItemActionListener itemActionListener;

    /**
     * Returns this, so the delegate can be created and given a listener in one expression.
     */
    public MyLightMadeItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    public interface ItemActionListener {
        void clickItem(MyLightMadeBean destInterestItemBean);

        void longClickItem(MyLightMadeBean destInterestItemBean);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.time) FTTextView time;
        @Bind(R.id.location_txt) FTTextView locationTxt;
        @Bind(R.id.detail) FTTextView detail;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final MyLightMadeBean bean) {
            if (null == bean) {
                return;
            }

            // Appending an empty string turns whatever getDate returns into text.
            time.setText(bean.getDate() + "");

            locationTxt.setText(bean.getDestination());

            // The title is wrapped in quotes, and only that range gets the rounded grey
            // background. For the title Trip, the text is "Trip" with quotes, six characters, so
            // the span covers 0 to 6.
            String titleString = "\"" + bean.getTitle() + "\"";
            SpannableStringBuilder spbIsFree = new SpannableStringBuilder(titleString);
            spbIsFree.setSpan(
                    new RoundedBackgroundSpan(Color.parseColor("#edf1f2"), Color.parseColor("#585858"))
                            .setPadding(8, 1, 8, 1)
                    , 0, titleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The detail is appended after four spaces. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
            // background from growing over text added at the span's end.
            spbIsFree.append("    " + bean.getDetail());
            detail.setText(spbIsFree);

            // The listener is reattached on each bind, so it captures the bean now shown in this
            // reused holder.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returns true to consume the long press only when a listener exists;
                    // otherwise false lets the view handle it normally.
                    if (null != itemActionListener) {
                        itemActionListener.longClickItem(bean);
                        return true;
                    }
                    return false;
                }
            });
        }

    }


}
