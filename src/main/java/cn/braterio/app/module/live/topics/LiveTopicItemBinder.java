/*
 * Multi-type list binder that shows each HotVideoTopicBean as a LivesTopicItemView built in code
 * rather than inflated from a layout. Binding copies the bean's title image, total count and title
 * into the view, sets a white background and attaches a click handler that forwards the bean to an
 * optional listener. The listener is stored once on the binder, set through a chained setter, and
 * read at click time by every row.
 */
package cn.braterio.app.module.live.topics;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.ItemViewBinder;
import cn.braterio.app.model.HotVideoTopicBean;
import cn.braterio.app.module.live.newestLives.LivesTopicItemView;

public class LiveTopicItemBinder extends ItemViewBinder<HotVideoTopicBean, LiveTopicItemBinder.ViewHolder> {

    /**
     * May stay null; clicks are then ignored.
     */
    private LiveTopicItemBinder.onActionListener onActionListener;

    public LiveTopicItemBinder.onActionListener getOnActionListener() {
        return onActionListener;
    }

    public LiveTopicItemBinder setOnActionListener(LiveTopicItemBinder.onActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The holder's view is always a LivesTopicItemView, which bindData relies on to fill it.
        LivesTopicItemView itemOfLiveTopic = new LivesTopicItemView(parent.getContext());
        return new ViewHolder(itemOfLiveTopic);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final HotVideoTopicBean item) {
        holder.bindData(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        ViewHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(final HotVideoTopicBean bean)
        {
            // A null bean returns early, leaving whatever content and click handler the recycled
            // view held before.
            if (bean == null)
            {
                return;
            }

            // Fills the view through its chained setters: image URL, count, then topic name.
            if(itemView instanceof LivesTopicItemView)
            {
                ((LivesTopicItemView)itemView)
                        .setImgUrl(bean.getTitleImg())
                        .setCount(bean.getTotalCount())
                        .setTopicName(bean.getTitle());

                itemView.setBackgroundResource(R.color.white);
            }

            // Replaced on each bind so the click carries the bean now shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onActionListener != null){
                        onActionListener.onItemClick(bean);
                    }
                }
            });
        }
    }

    /**
     * Callback for a tap on a topic row.
     */
    public interface onActionListener
    {
        void onItemClick(HotVideoTopicBean bean);
    }
}
