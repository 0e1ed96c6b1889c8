/*
 * Binds a list of Strategy items to card rows of a RecyclerView, plus one footer row from the
 * no-more layout when the inherited hasMoreData flag is false. onCreateViewHolder picks the footer
 * or card holder by view type. onBindViewHolder fills a card from its Strategy, loads the cover
 * image only when its URL changed, and makes a tap pass the strategy's url and title to
 * IntentUtils.openWebView. refreshData and appendData change the held list in place and then
 * notify the RecyclerView.
 */
package cn.braterio.app.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.UIUtils;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.stragety.LikeButton;
import cn.braterio.app.common.view.stragety.StragetyExtInfoView;
import cn.braterio.app.model.Strategy;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.CircleImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/******************************************
 * @Description 攻略
 ******************************************/
public class StragetyAdapter extends BaseAdapter {
    /**
     * Is the caller's own list when one is given, so refreshData and appendData also change that
     * list.
     */
    List<Strategy> mStragetys;
    Context mContext;
    OnRecyclerViewItemClickListener mItemClickListener;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public StragetyAdapter(Context context, List<Strategy> list) {
        mStragetys = list == null ? new ArrayList<Strategy>() : list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 99：底部“没有更多”视图
        if (viewType == TYPE_FOOTER) {
            View footerView = UIUtils.inflate(R.layout.adapter_no_more, parent);
            return new Holder(footerView);
        }
        // The card is inflated with no parent, so the layout attributes on its root element in the
        // XML are not applied.
        View view = View.inflate(parent.getContext(), R.layout.adapter_stragety_cardview, null);
        return new StragetyViewHodler(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A footer row has no Strategy behind it, so binding stops before mStragetys.get is
        // reached.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            return;
        }
        final Strategy strategy = mStragetys.get(position);

        if (strategy == null) {
            return;
        }

        holder.itemView.setTag(position);
        StragetyViewHodler StragetyViewHodler = (StragetyViewHodler) holder;
        String newImgUrl = strategy.getImgUrl();
        // The image view's tag keeps the URL last loaded into it; on a fresh holder it is null and
        // the image loads, while a recycled holder already showing the same URL skips the reload.
        String oldImgUrl = (String) StragetyViewHodler.stragetyImg.getTag();

        if (!newImgUrl.equals(oldImgUrl)) {
            imageLoader.displayImage(newImgUrl, StragetyViewHodler.stragetyImg, ImageDisplayOptions.getStragetyLargeImgDisplayImageOptions());
            StragetyViewHodler.stragetyImg.setTag(newImgUrl);
        }
        // The buy badge is hidden again for other rows, so a recycled holder doesn't keep it.
        if (strategy.canBuy()) {
            StragetyViewHodler.stragetyCanbuyImv.setVisibility(View.VISIBLE);
        } else {
            StragetyViewHodler.stragetyCanbuyImv.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the video icon's space in the layout whether or not the
        // row has a video.
        if (strategy.hasVideo()) {
            StragetyViewHodler.videoIcon.setVisibility(View.VISIBLE);
        } else {
            StragetyViewHodler.videoIcon.setVisibility(View.INVISIBLE);
        }
        StragetyViewHodler.stragetyTag.setText(strategy.getContentTypeDesc());
        StragetyViewHodler.stragetyName.setText(strategy.getBusinessName());
        StragetyViewHodler.stragetyDesc.setText(strategy.getTitle());
        StragetyViewHodler.likeButton.setLikeContent(strategy);
        StragetyViewHodler.extInfoView.setContent(strategy);
        StragetyViewHodler.setUserInfo(strategy);
        // A new listener is set on each bind and captures this row's strategy, so a recycled row
        // opens the url and title of the item it now shows.
        StragetyViewHodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.openWebView(mContext, strategy.getUrl(), strategy.getTitle(), null);
            }
        });
    }

    public void setOnRecyclerViewItemClickListener(
            OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (mStragetys == null) {
            return 0;
        }
        // Without more data to load, one row is added for the footer: 10 strategies give 11 rows
        // when hasMoreData is false and 10 when it is true.
        if (hasMoreData) {
            return mStragetys.size();
        } else {
            return mStragetys.size() + 1;
        }
    }

    public void refreshData(List<Strategy> list) {
        // 刷新时，防止刷不出来
        if (list == null) {
            list = new ArrayList<>();
        }

        // The list object is cleared and refilled rather than replaced, so mStragetys stays the
        // list given to the constructor; a null argument leaves it empty.
        mStragetys.clear();
        mStragetys.addAll(list);

        // 刷新整个adapter
        notifyDataSetChanged();
    }

    public void appendData(List<Strategy> list) {
        if (list == null) return;
        // The start of the inserted range is read before adding; with hasMoreData true and 10
        // items, appending 5 announces rows 10 to 14.
        int len = getItemCount();
        mStragetys.addAll(list);
        notifyItemRangeInserted(len, list.size());
    }


    /**
     * Its view fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinder.
     */
    static class StragetyViewHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.stragetyImg)
        ImageView stragetyImg;
        @Bind(R.id.tag)
        ImageView tagImageView;
        @Bind(R.id.hasVideoImg)
        ImageView videoIcon;
        @Bind(R.id.stragety_canbuy_imv)
        FTImageView stragetyCanbuyImv;
        @Bind(R.id.stragety_tag)
        TextView stragetyTag;
        @Bind(R.id.stragety_name)
        TextView stragetyName;
        @Bind(R.id.stragety_desc)
        TextView stragetyDesc;
        @Bind(R.id.likeBtn)
        LikeButton likeButton;
        @Bind(R.id.userName)
        TextView userName;
        @Bind(R.id.userIcon)
        CircleImageView userIcon;
        @Bind(R.id.extInfoView)
        StragetyExtInfoView extInfoView;
        @Bind(R.id.authorInfoLayout)
        LinearLayout authorInfo;

        public StragetyViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The author row is hidden when the name is empty, yet the avatar load and name text are
         * still applied, so the hidden views hold this strategy's data.
         */
        public void setUserInfo(Strategy stragety) {
            if (StringUtils.isEmpty(stragety.getAuthorName())) {
                authorInfo.setVisibility(View.GONE);
            } else {
                authorInfo.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(stragety.getHeadlUrl(), userIcon, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
            userName.setText(stragety.getAuthorName());
        }


        /**
         * Shows the tag image only for strategies that can be bought and removes it from the
         * layout otherwise.
         */
        public void setTag(Strategy stragety) {
            if (stragety.canBuy()) {
                tagImageView.setVisibility(View.VISIBLE);
            } else {
                tagImageView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Receives the tapped view and its adapter position.
     */
    public static interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, int position);
    }

}
