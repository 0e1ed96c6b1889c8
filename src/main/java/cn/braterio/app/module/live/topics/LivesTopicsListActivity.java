package cn.braterio.app.module.live.topics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.MultiTypeAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.HotVideoTopicBean;
import cn.braterio.app.model.message.LiveVideoTopicListMessage;
import cn.braterio.app.model.result.LiveVideoTopicListResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * This screen shows every topic in a single request. Tapping a topic opens
 * LivesTopicsDetailActivity with that topic's extras.
 */
public class LivesTopicsListActivity extends BaseActivity implements XRecyclerView.LoadingListener, LiveTopicItemBinder.onActionListener {

    @Bind(R.id.rvList)
    XRecyclerView rvList;
    @Bind(R.id.emptyView)
    FTUINormalEmptyView emptyView;
    /**
     * The message is built with the constructor argument 1; onRefresh resets the page index to 1
     * before each load.
     */
    private final LiveVideoTopicListMessage topicMessage = new LiveVideoTopicListMessage(1);
    private final List<HotVideoTopicBean> lists = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_topic_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        rvList.setEmptyView(emptyView);
        // 初始化适配器
        adapter.setItems(lists);
        // Every HotVideoTopicBean row is drawn by LiveTopicItemBinder, and taps on it reach
        // onItemClick.
        adapter.register(HotVideoTopicBean.class,new LiveTopicItemBinder().setOnActionListener(this));

        rvList.setHasFixedSize(true);
        rvList.setLoadingListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        // This triggers onRefresh, which is the only caller of loadTopicList.
        rvList.setRefreshing(true);
    }

    @OnClick(R.id.btn_back)
    public void onBackBtnClick() {
        onBackPressed();
    }

    /**
     * 加载分类列数据
     */
    private void loadTopicList(){
        FTNet.PostToTagQueue(new MessageRequest(topicMessage,
                new BaseListener<LiveVideoTopicListResult>() {
                    @Override
                    public void success(LiveVideoTopicListResult liveVideoListResult) {
                        if(liveVideoListResult==null)
                            return;
                        Logger.json(liveVideoListResult);
                        // Each successful load replaces the whole list.
                        lists.clear();
                        lists.addAll(liveVideoListResult.getList());
                        adapter.notifyDataSetChanged();
                        // Load-more is always turned off after a load, which keeps the empty
                        // onLoadMore from being reached.
                        rvList.setNoMore(true);
                    }

                    @Override
                    public void failure(ProcessResult error) {
                        super.failure(error);
                    }

                    @Override
                    public void finish() {
                        // The indicators are reset before super.finish(), and only while the view
                        // is still bound.
                        if(rvList!=null){
                            rvList.loadMoreComplete();
                            rvList.refreshComplete();
                        }
                        super.finish();
                    }
                }));
    }

    @Override
    public void onRefresh() {
        topicMessage.setPageIndex(1);
        loadTopicList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(HotVideoTopicBean hotVideoTopicBean) {
        Intent intent = new Intent(this,LivesTopicsDetailActivity.class);
        // These keys must match the ones LivesTopicsDetailActivity reads. A topic id that is not
        // positive makes that screen close straight away.
        intent.putExtra("topic_id",hotVideoTopicBean.getTopicId());
        intent.putExtra("topic_img",hotVideoTopicBean.getContentImg());
        intent.putExtra("topic_title",hotVideoTopicBean.getTitle());
        intent.putExtra("topic_count",hotVideoTopicBean.getTotalCount());
        intent.putExtra("topic_describe",hotVideoTopicBean.getDescribe());
        startActivity(intent);
    }
}
