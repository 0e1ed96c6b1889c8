/*
 * Full-screen drop-down popup that lists strings over a dimmed backdrop and draws the current
 * selection in a highlight color. The adapter stores each row's string as a keyed tag on the row
 * view. A row click dismisses the popup, reads that tag back as the new selection, writes it to
 * the MapFilterView label, and then hands the clicked view to the listener. Showing and dismissing
 * also animate the filter view's arrow. selectText is shared between the click handler and the
 * adapter's highlighting.
 */
package cn.braterio.app.common.view.stragety;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braterio.app.R;

import java.util.List;

public class ListPopWindow extends PopupWindow {

    private final Activity activity;
    /**
     * May be null; the adapter then reports no rows.
     */
    private List<String> contentList;
    private ListAdapter adapter;
    private PopWindowClickListener opWindowClickListener;
    private MapFilterView filterView;
    /**
     * Each row's string is compared to this with equals to pick its color, so a null value
     * highlights no row.
     */
    private String selectText;

    public interface PopWindowClickListener {
        /**
         * Gets the clicked row view; its R.id.list_item tag holds the row's string.
         */
        void onClick(View view);
    }

    public ListPopWindow(Activity activity, MapFilterView filterView, List<String> contentList, String selectText) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        this.filterView = filterView;
        this.selectText = selectText;
        setBackgroundDrawable(new ColorDrawable(0x01000000));
        setOutsideTouchable(true);
        setFocusable(true);
        update();

        this.contentList = contentList;
        //负责最外层的背景色，实际内容为子视图
        LinearLayout allLay = new LinearLayout(activity);
        allLay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        allLay.setBackgroundColor(0x99000000);
        // White list with no dividers, sized to its content so the dim backdrop shows below it.
        ListView mList = new ListView(activity);
        mList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mList.setBackgroundResource(android.R.color.white);
        mList.setDivider(null);
        adapter = new PopListAdapter();
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(onItemClickListener);
        allLay.addView(mList);
        // Taps on the backdrop below the list close the popup.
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
     * Closes the popup, then rotates the arrow from 0 to 180 degrees; the row click path also ends
     * here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        filterView.setDropDown(false);
    }

    public void setPopWindowClickListener(PopWindowClickListener listener) {
        this.opWindowClickListener = listener;
    }

    /**
     * Sets both the value that rows highlight when they are next bound and the filter view's
     * label.
     */
    public void setSelectText(String selectText) {
        this.selectText = selectText;
        filterView.setSelectText(this.selectText);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The popup closes before the selection changes, so the listener runs after the label
            // already shows the new text.
            dismiss();
            selectText = (String) view.getTag(R.id.list_item);
            filterView.setSelectText(selectText);
            if (null != opWindowClickListener) {
                opWindowClickListener.onClick(view);
            }
        }
    };

    public class PopListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so no position is ever asked of getItem or getView.
            return null == contentList ? 0 : contentList.size();
        }

        @Override
        public Object getItem(int position) {
            return contentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its Holder in the plain tag, while the string tag under
            // R.id.list_item is rewritten on every bind, which the click handler depends on.
            Holder holder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_strategy_popwindow, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.setText(contentList.get(position));
            convertView.setTag(R.id.list_item, contentList.get(position));
            return convertView;
        }

        private class Holder {
            TextView textView;

            public Holder(View rootView) {
                textView = (TextView) rootView.findViewById(R.id.popwindow_text);
            }

            public void setText(String content) {
                // Called with each list entry, so entries must be non-null; the entry equal to
                // selectText gets the tag text color and the rest get the list item color.
                if (content.equals(selectText)) {
                    textView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.stragety_tag_text));
                } else {
                    textView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.stragety_pop_list_item_text));
                }
                textView.setText(content);
            }


        }

    }
}
