/*
 * Item binder that draws each ProductFilterBean as a row with a label and a radio button whose
 * checked state follows the bean's selected flag. onCreateViewHolder inflates the row against its
 * parent without attaching it, and onBindViewHolder passes the bean to bindData. bindData lets
 * both the button and a tap on the whole row flip the flag. Each change is written into the bean
 * and then reported to the HandleActions set through setHandleActions, if there is one.
 */
package cn.braterio.app.module.product.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.ItemViewBinder;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.baseframe.common.utils.StringUtils;

public class FilterBeanViewBinder extends ItemViewBinder<ProductFilterBean, FilterBeanViewBinder.ViewHolder> {
    /**
     * Null until setHandleActions is called and checked on every change, so changes made before
     * then only update the bean.
     */
    private HandleActions handleActions;
    @NonNull
    @Override
    protected FilterBeanViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_product_filter_popwindow, parent, false);
        return new FilterBeanViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull FilterBeanViewBinder.ViewHolder holder, @NonNull ProductFilterBean item) {
        holder.bindData(item);
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.popwindow_text)
        TextView popwindowText;
        @Bind(R.id.item_checkbox)
        AppCompatRadioButton itemCheckbox;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final ProductFilterBean bean){
            if(bean == null) return;

            popwindowText.setText(StringUtils.replaceNull(bean.getShowName()));
            // The listener left by a recycled holder is cleared before the checked state is set,
            // so it does not fire with the old bean.
            itemCheckbox.setOnCheckedChangeListener(null);
            itemCheckbox.setChecked(bean.isSelected());
            // Attached after setChecked, so only changes made by the user, through the button or a
            // row tap, write into the bean and notify handleActions.
            itemCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The bean is changed in place, so any holder of the same list sees the new
                    // selection without anything being returned.
                    bean.setSelected(b);
                    if(null != handleActions)
                        handleActions.onClickAction(bean);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row toggles the button, which fires the checked
                    // listener above; for example, a selected bean tapped this way becomes
                    // unselected and handleActions is told.
                    itemCheckbox.setChecked(!itemCheckbox.isChecked());
                    ToastShow.showDebugMsg(bean.getShowName());
                }
            });
        }
    }

    public interface HandleActions {
        void onClickAction(ProductFilterBean bean);
    }

    /**
     * Returns this so the binder can be built and registered in one expression, as in new
     * FilterBeanViewBinder().setHandleActions(listener).
     */
    public FilterBeanViewBinder setHandleActions(HandleActions handleActions) {
        this.handleActions = handleActions;
        return this;
    }
}
