/*
 * Shows the videos of one live topic in a two-column staggered grid, under a header with the
 * topic's title, description, image and video count. onCreate reads these values from the
 * launching intent and closes the screen when the topic id is not positive. Pull-to-refresh and
 * load-more both go through loadList, which posts the shared livesMessage. The page index held in
 * that message is the only paging state: refresh resets it, load-more advances it and a failure
 * rolls it back. Camera buttons lead to video upload or to login, and item taps open the player.
 */
package cn.braterio.app.module.live.topics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.message.LiveVideoTopicVideoListMessage;
import cn.braterio.app.model.result.LiveVideoListResult;
import cn.braterio.app.module.live.VideoTypeActivity;
import cn.braterio.app.module.live.newestLives.LivesItemDelegate;
import cn.braterio.app.module.live.play.LivePlayDetailActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.service.UploadVideoBackgroundService;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Package cn.braterio.app.module.live.topics
 * @Description: 直播分类
 */
public class LivesTopicsDetailActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.rvList)
    XRecyclerView newsRv;
    @Bind(R.id.emptyView)
    FTUINormalEmptyView emptyView;
    /**
     * Backing list for the adapter; loadList replaces its contents on page 1, appends on later
     * pages, then notifies the adapter.
     */
    private final List<BaseModelInterface> items = new ArrayList<>();
    private BaseDelegateListAdapter adapter;
    private LivesItemDelegate hotLivesItemDelegate;
    /**
     * One request object is reused for every load, so its page index acts as the paging cursor
     * between calls.
     */
    private final LiveVideoTopicVideoListMessage livesMessage = new LiveVideoTopicVideoListMessage(3,1);
    private LivesTopicsDetailHeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_topic_detail);
        ButterKnife.bind(this);
        topicDescribe = getIntent().getStringExtra("topic_describe");
        topicImg = getIntent().getStringExtra("topic_img");
        topicTitle = getIntent().getStringExtra("topic_title");
        // A missing topic_id extra yields 0, which the check below treats as invalid.
        topicId = getIntent().getLongExtra("topic_id",0);
        videoCounts = getIntent().getIntExtra("topic_count",0);
        if(topicId<=0){
            ToastShow.showMsg("获取数据错误，请稍后再试");
            // The return is needed because finish only schedules closing; without it initView
            // would still run with no topic.
            finish();
            return;
        }
        livesMessage.setTopicId(topicId);
        initView();
    }

    /**
     * Topic values copied from the intent extras in onCreate and handed to the header once in
     * initView.
     */
    private String topicDescribe;
    private String topicImg;
    private String topicTitle;
    private long topicId;
    private int videoCounts;
    private void initView() {
        newsRv.setEmptyView(emptyView);
        headerView = new LivesTopicsDetailHeaderView(this);
        headerView.setTopicName(topicTitle).setTopicDesc(topicDescribe).setImgUrl(topicImg).setCount(videoCounts);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header toggles the wave: it stops when running and starts when not.
                headerView.runWaveAnimation(!headerView.isWaveRuning());
            }
        });
        headerView.runWaveAnimation(true);
        newsRv.addHeaderView(headerView);
        newsRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        List<AdapterDelegate> adapterDelegates = new ArrayList<>();

        hotLivesItemDelegate = new LivesItemDelegate(2).setItemActionListener(new LivesItemDelegate.ItemActionListener() {
            @Override
            public void clickItem(HotVideoBean videoBean) {
                // A null bean only shows a playback-failure toast instead of opening the player.
                if (videoBean == null) {
                    ToastShow.showMsg("视频播放失败");
                } else {
                    // The player receives the whole bean plus its URL and video id as separate
                    // extras.
                    Intent intent = new Intent(LivesTopicsDetailActivity.this,LivePlayDetailActivity.class);
                    intent.putExtra("EXTRA_LIVE_VIDEO_INFO",videoBean);
                    intent.putExtra("EXTRA_LIVE_VIDEO_URL",videoBean.getVideoUrl());
                    intent.putExtra("EXTRA_LIVE_VIDEO_CONTENT_ID",videoBean.getVideoId());
                    startActivity(intent);
                }
            }

            @Override
            public boolean clickLongItem(HotVideoBean videoBean) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        adapterDelegates.add(hotLivesItemDelegate);

        adapter = new BaseDelegateListAdapter(items, adapterDelegates);
        newsRv.setHasFixedSize(true);


        newsRv.setAdapter(adapter);
        newsRv.setLoadingListener(this);
        newsRv.setRefreshing(true);
    }


    private void refreshHotLivesData() {
        // Resetting to page 1 makes the success handler clear the old items before adding the new
        // ones.
        livesMessage.setPageIndex(1);
        loadList();
    }

    private void loadMoreHotLivesData() {
        // The index is advanced before sending, so the request carries the new page number; the
        // failure handler undoes this increment.
        livesMessage.setPageIndex(livesMessage.getPageIndex() + 1);
        loadList();
    }

    private void loadList() {
        FTNet.PostToTagQueue(new MessageRequest<LiveVideoListResult>(livesMessage,
                new BaseListener<LiveVideoListResult>() {
                    @Override
                    public void success(LiveVideoListResult livesData) {
                        if (livesData == null)
                            return;
                        // Page 1 replaces the list and any other page appends to it, judged by the
                        // message's index when the response arrives.
                        if (livesMessage.getPageIndex() == 1) {
                            items.clear();
                        }
                        if(ArrayUtil.isNotEmty(livesData.getList())){
                            items.addAll(livesData.getList());
                        }
                        // An empty page or one with fewer than 20 items is treated as the last: 20
                        // items keep load-more open, 19 close it.
                        if (ArrayUtil.isEmty(livesData.getList())||livesData.getList().size() < 20) {
                            newsRv.setNoMore(true);
                        } else {
                            newsRv.setNoMore(false);
                        }
                        adapter.notifyDataSetChanged();
                        // The header's own empty view follows the whole list, not just this page.
                        headerView.setEmptyViewVisible(ArrayUtil.isEmty(items));
                        // With no items at all, the no-more state set above is cleared again.
                        if(ArrayUtil.isEmty(items))
                            newsRv.setNoMore(false);

                    }


                    @Override
                    public void failure(ProcessResult error) {
                        super.failure(error);
                        // Rolls the index back so the next load-more asks for the same page. After
                        // a failed refresh it drops from 1 to 0, and the next load-more asks for
                        // page 1.
                        livesMessage.setPageIndex(livesMessage.getPageIndex() - 1);
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        // newsRv is checked because the response can arrive when the field is no
                        // longer set.
                        if (newsRv == null)
                            return;
                        // Both loading states are ended, since this one callback serves both
                        // refresh and load-more.
                        newsRv.refreshComplete();
                        newsRv.loadMoreComplete();
                    }
                }));
    }

    /**
     * RecyclerView加载的事件
     */
    @Override
    public void onRefresh() {
        refreshHotLivesData();
    }

    @Override
    public void onLoadMore() {
        loadMoreHotLivesData();
    }

    @OnClick(R.id.btn_back)
    public void onBtnBackClicked() {
        onBackPressed();
    }

    @OnClick({R.id.header_btn_camera, R.id.live_detail_camera})
    public void onHeaderBtnCameraClicked() {
        // Only one background upload is allowed at a time; a non-empty upload map shows a toast
        // and goes no further.
        if (UploadVideoBackgroundService.uploadMap!=null&&UploadVideoBackgroundService.uploadMap.size() >= 1) {
            ToastShow.showMsg("后台已经正在上传一个视频啦，查看通知栏看上传进度");
        } else {
            // Logged-in users go to VideoTypeActivity with this screen's intent extras copied
            // over, topic fields included; others are sent to login.
            if (AppContext.getInstance().getUser_2() != null) {
                //如果登录了
                Intent intent = new Intent();
                intent.setClass(this, VideoTypeActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.emptyView)
    public void onEmptyViewClicked() {
        // Tapping the empty view retries from page 1.
        refreshHotLivesData();
    }
}
