/*
 * Full-screen dropdown that shows a list of strings, highlights the one equal to the current
 * selection and reports taps. The constructor places a white ListView without dividers on a
 * translucent backdrop that closes the window when tapped, and backs it with PopListAdapter over
 * contentList. Choosing a row dismisses the window, reads that row's string from a view tag as the
 * new selection, writes it into the MapFilterView's label, and calls the PopWindowClickListener
 * with the view and position. showAsDropDown and dismiss switch the filter view between its open
 * and closed look.
 */
package cn.braterio.app.module.product.list;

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
    /**
     * Compared by equals with each row's text to choose its colour; a null value highlights no
     * row.
     */
    private String selectText;
    private final Activity activity;
    private ListAdapter adapter;
    /**
     * Read each time the adapter counts or draws rows; a null list shows zero rows.
     */
    private List<String> contentList;
    private MapFilterView filterView;

    public ListPopWindow(Activity activity,MapFilterView filterView, List<String> contentList,String selectText) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        this.filterView = filterView;
        this.selectText = selectText;

        // A background drawable, together with outside-touchable and focusable, lets an outside
        // touch or the back key close the window.
        setBackgroundDrawable(new ColorDrawable(0x01000000));
        setOutsideTouchable(true);
        setFocusable(true);
        update();
        this.contentList = contentList;
        final LinearLayout contentView = new LinearLayout(activity);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setBackgroundColor(0x99000000);
        ListView listViewLayout = new ListView(activity);
        // Wrap-content height makes the list only as tall as its rows; the backdrop fills the rest
        // of the screen and closes the window when tapped.
        listViewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listViewLayout.setBackgroundResource(android.R.color.white);
        listViewLayout.setDivider(null);
        adapter = new PopListAdapter();
        listViewLayout.setAdapter(adapter);
        listViewLayout.setOnItemClickListener(onItemClickListener);
        contentView.addView(listViewLayout);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setAnimationStyle(R.style.views_anim_from_top);
        update();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismissing first puts the filter view back to its closed look before its label is
            // changed.
            ListPopWindow.this.dismiss();
            // The string comes from the tag that getView stores under R.id.list_item, so it is the
            // text of the row that was drawn at this position.
            selectText = (String) view.getTag(R.id.list_item);
            filterView.setSelectText(selectText);
            if (opWindowClickListener != null) {
                // The listener gets the tapped row view and its position in contentList.
                opWindowClickListener.onClick(view, position);
            }
        }
    };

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

    @Override
    public void dismiss() {
        super.dismiss();
        filterView.setDropDown(false);
    }

    public interface PopWindowClickListener {
        void onClick(View view, int position);
    }

    private PopWindowClickListener opWindowClickListener;

    public void setPopWindowClickListener(PopWindowClickListener opWindowClickListener) {
        this.opWindowClickListener = opWindowClickListener;
    }

    public class PopListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows for a null list, so getItem and getView are not asked for any position.
            return contentList == null ? 0 : contentList.size();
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

            Holder holder = null;

            if (convertView == null) {
                //转化布局
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_strategy_popwindow, null);
                holder = new Holder(convertView);
                // The Holder is kept as the plain tag while the row's string goes under the
                // R.id.list_item key, so both can live on the same recycled view.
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

            public Holder(View view) {
                textView = (TextView) view.findViewById(R.id.popwindow_text);
            }

            public void setText(String s) {
                // s must be non-null because equals is called on it; with selectText "A", row "A"
                // gets the highlight colour and row "B" the normal one.
                if (s.equals(selectText)) {
                    textView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.stragety_tag_text));
                } else {
                    textView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.stragety_pop_list_item_text));
                }
                textView.setText(s);
            }
        }
    }

    /**
     * Sets both the highlight key that getView reads and the filter view's label.
     */
    public void setSelectText(String title) {
        selectText = title;
        filterView.setSelectText(selectText);
    }
}
