/*
 * Full-screen dropdown that lists ProductFilterBean choices as toggles and reports the whole list
 * on confirm or reset. The constructor builds a translucent backdrop holding the inflated filter
 * layout and binds its views. It then connects a MultiTypeAdapter over the filters list, drawn
 * with a FilterBeanViewBinder. refreshData replaces the list's contents, row toggles edit the
 * beans in place, and onViewClicked passes the list to the PopWindowClickListener before
 * dismissing. showAsDropDown and dismiss keep the MapFilterView's open or closed look in step with
 * the window.
 */
package cn.braterio.app.module.product.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.MultiTypeAdapter;
import cn.braterio.app.common.util.ScreenUtils;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FilterPopWindow extends PopupWindow implements FilterBeanViewBinder.HandleActions {
    @Bind(R.id.rvList)
    XRecyclerView rvList;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    /**
     * filters is the one list given to the adapter and to the listener; refreshData changes its
     * contents in place and then notifies the adapter.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final List<ProductFilterBean> filters = new ArrayList<>();
    private final MapFilterView filterView;
    public FilterPopWindow(final MapFilterView filterView){
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.filterView = filterView;
        // A background drawable, together with outside-touchable and focusable, lets an outside
        // touch or the back key close the window.
        setBackgroundDrawable(new ColorDrawable(0x01000000));
        setOutsideTouchable(true);
        setFocusable(true);
        update();
        final LinearLayout contentView = new LinearLayout(filterView.getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setBackgroundColor(0x99000000);
        // initLayout has to run before rvList and emptyView are used below, because it is what
        // binds those fields.
        View listViewLayout = initLayout(filterView.getContext(), filterView);
        listViewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(filterView.getContext())));
        contentView.addView(listViewLayout);
        // Taps that reach the backdrop close the window.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setAnimationStyle(R.style.views_anim_from_top);
        rvList.setLayoutManager(new LinearLayoutManager(filterView.getContext(), LinearLayoutManager.VERTICAL, false));
        rvList.setHasFixedSize(true);
        adapter.setItems(filters);
        // The row binder reports toggles back to this window through onClickAction.
        adapter.register(ProductFilterBean.class, new FilterBeanViewBinder().setHandleActions(this));
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);

    }
    private View initLayout(Context context, MapFilterView filterView) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout_product_filter, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(FilterPopWindow.this, view);
        // Taps on the inflated layout itself, outside its child controls, also close the window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterPopWindow.this.dismiss();
            }
        });
        return view;
    }
    public interface PopWindowClickListener{
        void changeFilter(List<ProductFilterBean> filters);
    }
    private PopWindowClickListener opWindowClickListener;
    public void setPopWindowClickListener(PopWindowClickListener opWindowClickListener) {
        this.opWindowClickListener = opWindowClickListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Marks the anchor filter view as open only after the window has been shown.
        filterView.setDropDown(true);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Sets the filter view back to closed as soon as a dismiss listener is installed, before
        // handing the listener to the window.
        filterView.setDropDown(false);
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window closes, so each path that goes through dismiss returns the filter
        // view to its closed look.
        filterView.setDropDown(false);
    }

    /**
     * Clears and refills the shared list in place; a null list makes addAll throw before the
     * adapter is notified.
     */
    public void refreshData(List<ProductFilterBean> list) {
        filters.clear();
        filters.addAll(list);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickAction(ProductFilterBean bean) {

    }

    @OnClick({R.id.choose_btn_sure, R.id.choose_btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.choose_btn_sure:
                // Confirm passes the list with the selections as the user toggled them, then
                // closes.
                if(null != opWindowClickListener)
                    opWindowClickListener.changeFilter(filters);
                updateCount();
                dismiss();
                break;
            case R.id.choose_btn_reset:
                // Reset clears every bean's flag in place and redraws the rows before reporting
                // the list with nothing selected.
                for(ProductFilterBean filterBean : filters){
                    filterBean.setSelected(false);
                }
                adapter.notifyDataSetChanged();
                if(null != opWindowClickListener)
                    opWindowClickListener.changeFilter(filters);
                updateCount();
                dismiss();
                break;
        }
    }
    private void updateCount(){
        int count = 0;
        for(ProductFilterBean filterBean : filters){
            if(filterBean.isSelected()){
                count += 1;
            }
        }
    }
}
