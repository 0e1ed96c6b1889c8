/*
 * Shows a paged, pull-to-refresh two-column grid of videos, topped by two header views: a row of
 * up to three topics and a title. initView builds the headers, the adapter with a single
 * LivesItemDelegate and the layout manager, then puts the list into its refreshing state. Refresh
 * and load-more callbacks from the list set the page index in livesMessage and post a request. The
 * success handler clears items on page one, appends the new page and decides whether more pages
 * exist. A refresh also reloads the topic header, and taps on videos or topics start detail
 * screens carrying the chosen item's data.
 */
package cn.braterio.app.module.live.newestLives;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.HotVideoTopicBean;
import cn.braterio.app.model.message.LiveVideoListMessage;
import cn.braterio.app.model.message.LiveVideoTopicListMessage;
import cn.braterio.app.model.result.LiveVideoListResult;
import cn.braterio.app.model.result.LiveVideoTopicListResult;
import cn.braterio.app.module.live.play.LivePlayDetailActivity;
import cn.braterio.app.module.live.topics.LivesTopicsDetailActivity;
import cn.braterio.app.module.live.topics.LivesTopicsListActivity;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;
import java.util.List;

public class NewestLiveFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.newsList)
    XRecyclerView newsRv;
    @Bind(R.id.emptyView)
    FTUINormalEmptyView emptyView;
    
    /**
     * Shared with the adapter: the request handlers change this same list and then call
     * notifyDataSetChanged.
     */
    private final List<BaseModelInterface> items = new ArrayList<>();
    private BaseDelegateListAdapter adapter;
    private LivesItemDelegate hotLivesItemDelegate;

    /**
     * Kept as fields so loadTopicList can refill the topic row after each refresh.
     */
    private View topicView;
    private View titleView;

    /**
     * Reused for every list request; only its page index changes between refresh and load more.
     */
    private final LiveVideoListMessage livesMessage = new LiveVideoListMessage(3, 1);
    /**
     * Sent unchanged on every refresh.
     */
    private final LiveVideoTopicListMessage topicMessage = new LiveVideoTopicListMessage(1);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_newestlives, container, false);
        ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears newsRv and emptyView once the view is destroyed.
        ButterKnife.unbind(this);
    }

    private void initView() {
        // Inflated without a parent and then added as a list header; its all-topics link opens the
        // topic list screen.
        topicView = LayoutInflater.from(getActivity()).inflate(R.layout.item_lives_header_topic, null);
        topicView.findViewById(R.id.topicAllList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LivesTopicsListActivity.class);
                startActivity(intent);
            }
        });
        titleView = LayoutInflater.from(getActivity()).inflate(R.layout.item_lives_header_title, null);
        newsRv.setEmptyView(emptyView);
        // Headers are added in this order, so the topic row sits above the title.
        newsRv.addHeaderView(topicView);
        newsRv.addHeaderView(titleView);
        // Tapping the empty view starts the same reload as pulling to refresh.
        emptyView.setOnClickListener(v -> refreshHotLivesData());
        // Two columns, laid out vertically.
        newsRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        List<AdapterDelegate> adapterDelegates = new ArrayList<>();
        // This is the only delegate placed in adapterDelegates.
        hotLivesItemDelegate = new LivesItemDelegate(2);
        LivesItemDelegate.ItemActionListener itemActionListener = new LivesItemDelegate.ItemActionListener() {
            @Override
            public void clickItem(HotVideoBean hotVideoBean) {
                // A null bean shows a failure toast instead of opening the player.
                if (hotVideoBean == null) {
                    ToastShow.showMsg("视频播放失败");
                    return;
                }
                Intent intent = new Intent(getActivity(), LivePlayDetailActivity.class);
                // The player screen receives the whole bean, plus its video URL and id as separate
                // extras.
                intent.putExtra("EXTRA_LIVE_VIDEO_INFO", hotVideoBean);
                intent.putExtra("EXTRA_LIVE_VIDEO_URL", hotVideoBean.getVideoUrl());
                intent.putExtra("EXTRA_LIVE_VIDEO_CONTENT_ID", hotVideoBean.getVideoId());
                startActivity(intent);
            }

            @Override
            public boolean clickLongItem(HotVideoBean hotVideoBean) {
                // Long presses are reported as not handled.
                return false;
            }
        };
        hotLivesItemDelegate.setItemActionListener(itemActionListener);
        adapterDelegates.add(hotLivesItemDelegate);
        adapter = new BaseDelegateListAdapter(items, adapterDelegates);
        newsRv.setHasFixedSize(true);
        newsRv.setAdapter(adapter);
        newsRv.setLoadingListener(this);
        // The first page is not requested directly here; initView only puts the list into its
        // refreshing state.
        newsRv.setRefreshing(true);
    }

    private void refreshHotLivesData() {
        // Resetting to page 1 makes the next success handler clear items before adding the
        // results.
        livesMessage.setPageIndex(1);
        loadList();
        loadTopicList();
    }

    private void loadMoreHotLivesData() {
        // The page index moves forward before the request is sent, and failure steps it back. If
        // page 2 fails, for example, the index returns to 1 and the next load more asks for page 2
        // again.
        livesMessage.setPageIndex(livesMessage.getPageIndex() + 1);
        loadList();
    }


    private void loadList() {
        MessageRequest request = new MessageRequest(livesMessage, new BaseListener<LiveVideoListResult>() {
            @Override
            public void success(LiveVideoListResult result) {
                if (result == null) return;
                // Page 1 replaces the list, and any later page is appended.
                if (livesMessage.getPageIndex() == 1) {
                    items.clear();
                }
                if (ArrayUtil.isNotEmty(result.getList())) {
                    items.addAll(result.getList());
                }
                // A page that is empty or has fewer than 20 entries is taken as the last one. For
                // example, 12 entries turn load more off, while 20 keep it on.
                if (ArrayUtil.isEmty(result.getList()) || result.getList().size() < 20) {
                    newsRv.setNoMore(true);
                } else {
                    newsRv.setNoMore(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(ProcessResult result) {
                super.failure(result);
                // Undoes the increment made before the request.
                livesMessage.setPageIndex(livesMessage.getPageIndex() - 1);
            }

            @Override
            public void finish() {
                super.finish();
                // Ends both the refresh and the load-more indicators, since this one request
                // method serves both actions.
                newsRv.refreshComplete();
                newsRv.loadMoreComplete();
            }
        });
        FTNet.PostToTagQueue(request);
    }

    private void loadTopicList() {
        MessageRequest request = new MessageRequest(topicMessage, new BaseListener<LiveVideoTopicListResult>() {
            @Override
            public void success(LiveVideoTopicListResult result) {
                if (result == null) return;
                Logger.json(result);
                // Keeps at most the first three topics in response order; for example, a response
                // of five topics shows its first three, and the loop still visits the rest without
                // adding them.
                ArrayList<HotVideoTopicBean> topics = new ArrayList<>();
                if(result.getList()!=null){
                    for (HotVideoTopicBean topic: result.getList()){
                        if(topics.size()<3){
                            topics.add(topic);
                        }
                    }
                }
                if(topicView!=null){
                    LinearLayout itemContainer = (LinearLayout) topicView.findViewById(R.id.item_container);
                    if(itemContainer!=null){
                        // Old tiles are removed first, so repeated refreshes do not stack
                        // duplicate topics in the header.
                        itemContainer.removeAllViews();
                        for (final HotVideoTopicBean topic: topics){
                            // The setters work on the new tile at once, because its constructor
                            // has already bound its widgets.
                            LivesTopicItemView itemView = new LivesTopicItemView(getActivity())
                                    .setCount(topic.getTotalCount())
                                    .setImgUrl(topic.getTitleImg())
                                    .setTopicName(topic.getTitle());
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The detail screen gets the topic's id, content image, title,
                                    // count and description; the content image, not the tile's
                                    // cover image, goes into topic_img.
                                    Intent intent = new Intent(getActivity(), LivesTopicsDetailActivity.class);
                                    intent.putExtra("topic_id", topic.getTopicId());
                                    intent.putExtra("topic_img", topic.getContentImg());
                                    intent.putExtra("topic_title", topic.getTitle());
                                    intent.putExtra("topic_count", topic.getTotalCount());
                                    intent.putExtra("topic_describe", topic.getDescribe());

                                    startActivity(intent);
                                }
                            });
                            itemContainer.addView(itemView);
                        }
                    }
                }


            }

            @Override
            public void failure(ProcessResult result) {
                super.failure(result);
            }

            @Override
            public void finish() {
                super.finish();
            }
        });
        FTNet.PostToTagQueue(request);
    }

    @Override
    public void onRefresh() {
        // Called by the list on pull-down; it reloads page one and the topic header.
        refreshHotLivesData();
    }

    @Override
    public void onLoadMore() {
        // Called when the list reaches its end; it requests only the next page of videos.
        loadMoreHotLivesData();
    }
}
