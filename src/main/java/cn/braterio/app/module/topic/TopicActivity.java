package cn.braterio.app.module.topic;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.TopicRecyclerAdapter;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.refreshlayout.FTNormalRefreshViewHolder;
import cn.braterio.app.common.view.refreshlayout.FTRefreshLayout;
import cn.braterio.app.model.Topic;
import cn.braterio.app.model.message.TopicMessage;
import cn.braterio.app.model.result.TopicResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged list of Topic items, seeded from the local FTDB cache for the current area and
 * replaced or extended by network pages of topicPapgeSize items.
 */
public class TopicActivity extends BaseActivity implements FTRefreshLayout.FTRefreshLayoutDelegate {

    @Bind(R.id.topic_rlv)
    RecyclerView topicRlv;
    @Bind(R.id.topic_refreshLayout)
    FTRefreshLayout topicRefreshLayout;
    @Bind(R.id.header)
    RelativeLayout header;
    private final int topicPapgeSize = 15;
    private TopicRecyclerAdapter adapter;
    /**
     * Static, so the page counter is shared by every instance of this activity and survives it;
     * refreshList always resets it to 0 before requesting.
     */
    private static int topicPapgeIndex;
    /**
     * 专题列表
     */
    private List<Topic> topiclist = new ArrayList<>();
    private Bundle extraBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        initView();
        refreshList();
    }

    private void initView() {
        setTopViewByTopPadding(header);
        topicRefreshLayout.setDelegate(this);
        topicRefreshLayout.setRefreshViewHolder(new FTNormalRefreshViewHolder(this,true));
        topicRlv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        topicRlv.setLayoutManager(llm);
        topicRlv.setItemAnimator(new DefaultItemAnimator());
        // Cached topics for AppContext's area are shown at once, before the first network page
        // arrives.
        topiclist = FTDB.create(this).findAllByWhere(Topic.class, "_area", AppContext.getInstance().getArea());
        // The adapter wraps the same list object as topiclist at creation; later reassignment of
        // topiclist in success does not change what the adapter holds.
        if(adapter == null){
            adapter = new TopicRecyclerAdapter(this,topiclist);
        }
        topicRlv.setAdapter(adapter);
    }

    @Override
    public void onFTRefreshLayoutBeginRefreshing(FTRefreshLayout refreshLayout) {
        refreshList();
    }

    @Override
    public boolean onFTRefreshLayoutBeginLoadingMore(FTRefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load; hasMoreData is
        // set by the last successful page.
        if(adapter.isHasMoreData()) {
            loadMoreList();
             return true;
        }
        return false;
    }
    /**
     * 加载第一页专题
     */
    public void refreshList() {
        // Reset then pre-increment sends page 1, so pages are 1-based; success treats index <= 1
        // as a full refresh.
        topicPapgeIndex=0;
            FTNet.PostToTagQueue(new MessageRequest(new TopicMessage(topicPapgeSize,++topicPapgeIndex,0), new TopicRequestListener()));
    }

    /**
     * 加载下一页
     */
    public void loadMoreList() {
            // Requests the next page, for example page 2 after a refresh; failure decrements the
            // index so a retry asks for the same page again.
            FTNet.PostToTagQueue(new MessageRequest(new TopicMessage(topicPapgeSize,++topicPapgeIndex,0), new TopicRequestListener()));
    }

    @OnClick(R.id.topic_ibtn_back)
    public void clickBackBtn(){
        finish();
    }

    private class TopicRequestListener extends MessageRequest.Listener<TopicResult> {

        @Override
        public void start() {
        }

        @Override
        public void finish() {
        }


        @Override
        public void success(TopicResult result) {
            // A null page list is normalised to empty so the code below can treat it as a page
            // with zero items.
            if (result.getList() == null) {
                result.setList(new ArrayList<Topic>());
            }
            // Page 1 replaces both the adapter data and topiclist; later pages are appended to
            // both so the two stay in step.
            if (topicPapgeIndex <= 1) {
                topiclist.clear();
                topiclist = result.getList();
                adapter.refreshData(result.getList());
            } else {
                adapter.appendData(result.getList());
                topiclist.addAll(result.getList());
            }
            topicRefreshLayout.endRefreshing();
            topicRefreshLayout.endLoadingMore();
            // A page shorter than topicPapgeSize ends paging: with 15 per page, a page of 9 sets
            // hasMoreData to false, while exactly 15 keeps it true.
            if (result.getList() != null && result.getList().size() < topicPapgeSize) {
                adapter.setHasMoreData(false);
            } else {
                adapter.setHasMoreData(true);
            }
            // The whole accumulated list is written back to FTDB so the next launch can show it
            // from cache.
            FTDB.create(getApplicationContext()).saveAll(topiclist);
        }

        @Override
        public void error(String errorInfo) {

        }

        @Override
        public void failure(ProcessResult result) {
            // Undoes the pre-increment done when the request was sent, keeping the index at the
            // last page that loaded.
            topicPapgeIndex--;
            ToastShow.showMsg(getApplicationContext(), getResources().getString(R.string.network_err));
            topicRefreshLayout.endRefreshing();
            topicRefreshLayout.endLoadingMore();
        }
    }

}
