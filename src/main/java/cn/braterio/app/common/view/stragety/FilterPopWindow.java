/*
 * Full-screen popup that drops a filter panel with two checkboxes over a dimmed backdrop and
 * reports the choices as 0/1 flags. Each checkbox change writes its flag into a field. The confirm
 * button dismisses the popup and then passes both flags to the registered listener. Showing and
 * dismissing also drive the arrow animation on the shared MapFilterView, so that view must be
 * non-null before any show or dismiss.
 */
package cn.braterio.app.common.view.stragety;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import cn.braterio.app.R;
import cn.braterio.app.module.stragety.StragetyActivity;

public class FilterPopWindow extends PopupWindow {

    private final StragetyActivity activity;
    private ListAdapter adapter;
    private PopWindowClickListener opWindowClickListener;
    private final MapFilterView filterView;

    /**
     * Receives the buy flag, then the shopping flag; each is 1 when its box is checked and 0
     * otherwise.
     */
    public interface PopWindowClickListener {
        void onClick(int supportBy, int shopping);
    }

    CheckBox checkBox_buying;
    CheckBox checkBox_opening;

    /**
     * Both flags start at 0 and keep their last values across shows, since only the checkbox
     * listeners change them.
     */
    private int buy;
    private int shopping;

    public FilterPopWindow(StragetyActivity activity, MapFilterView filterView) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        this.filterView = filterView;
        setBackgroundDrawable(new ColorDrawable(0x01000000));
        setOutsideTouchable(true);
        setFocusable(true);
        update();
        //负责最外层的背景色，实际内容为子视图
        LinearLayout allLay = new LinearLayout(activity);
        allLay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        allLay.setBackgroundColor(0x99000000);
        View view = initLayout(activity,filterView);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        allLay.addView(view);
        // A tap on the backdrop outside the panel closes the popup without reporting anything.
        allLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(allLay);
        setAnimationStyle(R.style.views_anim_from_top);
        update();
    }

    /**
     * Inflates the filter layout without a parent, so the caller sets its layout params. It wires
     * the two checkboxes, the confirm button and a click on the panel itself that closes the
     * popup.
     */
    private View initLayout(final StragetyActivity activity, final MapFilterView filterView) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_stragety_filter, null);

        checkBox_buying = (CheckBox) view.findViewById(R.id.choose_supportbuy);
        checkBox_buying.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                buy = b ? 1:0;
            }
        });
        checkBox_opening = (CheckBox) view.findViewById(R.id.choose_opening);
        checkBox_opening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                shopping = b ? 1:0;
            }
        });

        Button btnSure = (Button) view.findViewById(R.id.choose_btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the listener runs, so by then the arrow has already been
                // told to turn back.
                dismiss();
                if (null != opWindowClickListener) {

                    opWindowClickListener.onClick(buy,shopping);
                }
            }
        });

        // Clicks on the panel that no child consumes also close the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    public void setPopWindowClickListener(PopWindowClickListener listener) {
        this.opWindowClickListener = listener;
    }


    /**
     * Once the popup is showing, the filter view's arrow rotates from 180 to 0 degrees.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        filterView.setDropDown(true);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        filterView.setDropDown(false);
        super.setOnDismissListener(onDismissListener);
    }

    /**
     * The backdrop, panel and confirm clicks all end here, so the arrow animates from 0 to 180
     * degrees each time one of them closes the popup.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        filterView.setDropDown(false);
    }
}
