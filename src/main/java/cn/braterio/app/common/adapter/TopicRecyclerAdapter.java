/*
 * Shows Topic items as one image per row in a RecyclerView, plus a footer row when the inherited
 * hasMoreData flag is false. The adapter itself is the click listener of every topic row:
 * onBindViewHolder stores each row's position in its view tag, and onClick reads that tag back to
 * find the topic, pass its URL to IntentUtils.openWebView and then tell the optional item
 * listener. A row must therefore be bound before its click is handled. refreshData and appendData
 * change the held list in place.
 */
package cn.braterio.app.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.UIUtils;
import cn.braterio.app.model.Topic;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicRecyclerAdapter extends BaseAdapter implements View.OnClickListener {
    List<Topic> mTopics;
    Context mContext;
    OnRecyclerViewItemClickListener mItemClickListener;

    public static final int TYPE_ITEM = 1;

    public TopicRecyclerAdapter(Context context, List<Topic> list) {
        mTopics = list == null ? new ArrayList<Topic>() : list;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        if (mTopics == null) {
            return 0;
        }
        if (hasMoreData) {
            return mTopics.size();
        } else {
            return mTopics.size() + 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 99：底部“没有更多”视图
        if (viewType == TYPE_FOOTER) {
            View footerView = UIUtils.inflate(R.layout.adapter_no_more, parent);
            return new Holder(footerView);
        }
        View view = View.inflate(parent.getContext(), R.layout.adapter_topic_item, null);
        TopicViewHodler topicViewHodler = new TopicViewHodler(view);
        // Set once at creation; because this one listener serves all rows, the tapped topic is
        // found from the view's tag rather than from the holder.
        view.setOnClickListener(this);
        return topicViewHodler;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 1 up to size minus one get TYPE_ITEM; with 4 topics, positions 1 to 3 do,
        // while 0 and 4 take the base class's type.
        if (position < mTopics.size() && position > 0) {
            return TYPE_ITEM;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == TYPE_FOOTER) {
            return;
        }

        // Binding goes by the holder's class, not the view type, so any position whose holder is a
        // topic holder is filled from mTopics.
        if (holder instanceof TopicViewHodler) {
            final Topic topic = mTopics.get(position);
            if (topic == null) {
                return;
            }
            holder.itemView.setTag(position);
            String newImgUrl = topic.getImgUrl();
            TopicViewHodler topicViewHodler = (TopicViewHodler) holder;
            String oldImgUrl = (String) topicViewHodler.topicItemRimv.getTag();
            // The image view's tag holds the last loaded URL, so rebinding a recycled row to the
            // same topic skips the reload; a fresh holder has a null tag and loads.
            if (!newImgUrl.equals(oldImgUrl)) {
                ImageLoader.getInstance().displayImage(topic.getImgUrl(), topicViewHodler.topicItemRimv, ImageDisplayOptions.getLargeImgDisplayImageOptions());
                topicViewHodler.topicItemRimv.setTag(topic.getImgUrl());
            }
        }
    }

    public void setOnRecyclerViewItemClickListener(
            OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The tag is the position stored in onBindViewHolder; the same value goes to the listener
        // after openWebView is called.
        int position = (int) view.getTag();
        Topic topic = mTopics.get(position);
        IntentUtils.openWebView(view.getContext(), topic.getUrl(), null);

        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }


    /**
     * A null list returns without change, so the current topics stay on screen.
     */
    public void refreshData(List<Topic> list) {
        // 刷新时，防止刷不出来
        if (list == null) return;

        mTopics.clear();
        mTopics.addAll(list);

        // 刷新整个adapter
        notifyDataSetChanged();
    }

    public void appendData(List<Topic> list) {
        if (list == null) return;
        // The insert start is the row count before adding; with hasMoreData true and 3 topics,
        // appending 2 announces rows 3 and 4.
        int len = getItemCount();
        mTopics.addAll(list);
        notifyItemRangeInserted(len, list.size());
    }


    static class TopicViewHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.topic_item_rimv)
        RoundedImageView topicItemRimv;

        public TopicViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, int position);
    }
}
