/*
 * Adapts one page of a shared ClassBean list to a grid. The page is the slice starting at mIndex ×
 * mPageSize and is at most eight entries long. getItem, getItemId and getView map each local
 * position back to its index in the full list. Each cell shows the entry's name and icon and
 * passes taps to the listener set through setClassItemClickActionListener.
 */
package cn.braterio.app.module.qiyu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.ClassBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassGridViewAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<ClassBean> mDatas;
    private ClassItemClickActionListener classItemClickActionListener;

    // 页[ mIndex * mPageSize + 0,(mIndex+1)*mPageSize-1 ]
    private int mIndex;// 表示第几页，从0开始
    private int mPageSize;// 每页显示的最大的数量

    public ClassGridViewAdapter(Context context, List<ClassBean> datas,
                                int mIndex) {
        this.mDatas = datas;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mIndex = mIndex;
        // The page size is fixed at eight, so page 2 starts at index 16.
        this.mPageSize = 8;

    }

    /**
     * For 19 entries, pages 0 and 1 get 8 each because 19 > 8 and 19 > 16, and page 2 gets 19 − 16
     * = 3. With exactly 16 entries, page 1 still gets 16 − 8 = 8.
     */
    @Override
    public int getCount() {
        // 判断是否够一页 ？每页显示数 ：最后一页显示的数目
        return mDatas.size() > (mIndex + 1) * mPageSize ? mPageSize : mDatas
                .size() - mIndex * mPageSize;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + mIndex * mPageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Reuses the holder stored in the recycled view's tag, so findViewById runs only for newly
        // inflated cells.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_qiyu_class_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv = (FTTextView) convertView.findViewById(R.id.qiyu_class_item_title);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.qiyu_class_item_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final int pos = position + mIndex * mPageSize;
        // The listener is reset on every bind because a recycled cell may now show a different
        // entry; capturing pos makes a tap report the entry bound last.
        if (ArrayUtil.isNotEmty(mDatas) && mDatas.size() > pos) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (classItemClickActionListener != null) {
                        classItemClickActionListener.clickClassItem(mDatas.get(pos));
                    }

                }
            });
            viewHolder.tv.setText("" + mDatas.get(pos).getShowName());
            ImageLoader.getInstance().displayImage(mDatas.get(pos).getIconUrl(), viewHolder.iv,
                    ImageDisplayOptions.getQiyuClassIconImgDisplayImageOptions());
        }
        return convertView;
    }

    public ClassGridViewAdapter setClassItemClickActionListener(
            ClassItemClickActionListener classItemClickActionListener) {
        this.classItemClickActionListener = classItemClickActionListener;
        return this;
    }

    public interface ClassItemClickActionListener {

        void clickClassItem(ClassBean classItemBean);
    }

    class ViewHolder {

        public FTTextView tv;
        public ImageView iv;
    }
}
