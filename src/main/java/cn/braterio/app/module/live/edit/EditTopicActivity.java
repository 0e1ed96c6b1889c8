/*
 * Topic picker. The list gets its loading listener, adapter and empty view, then is put in the
 * refreshing state. onRefresh is the only caller of loadTopicList, which requests page 1 of
 * topics. A successful response replaces the whole list and marks it as having no more pages.
 * Tapping a topic returns its id, image, title, count and description with RESULT_OK and leaves
 * the screen.
 */
package cn.braterio.app.module.live.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.multitype.MultiTypeAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.HotVideoTopicBean;
import cn.braterio.app.model.message.LiveVideoTopicListMessage;
import cn.braterio.app.model.result.LiveVideoTopicListResult;
import cn.braterio.app.module.live.topics.LiveTopicItemBinder;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;
import java.util.List;

public class EditTopicActivity extends BaseActivity implements XRecyclerView.LoadingListener, LiveTopicItemBinder.onActionListener {

    @Bind(R.id.ryList)
    XRecyclerView rvList;
    @Bind(R.id.noSearch)
    FTImageView emptyView;

    /**
     * The page index is always 1 here: onRefresh sets it to 1 and nothing increments it.
     */
    private final LiveVideoTopicListMessage topicMessage = new LiveVideoTopicListMessage(1);


    private final List<HotVideoTopicBean> lists = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_topic_choice_search);
        ButterKnife.bind(this);
        initView();

    }

    private void initView(){

        rvList.setEmptyView(emptyView);
        adapter.setItems(lists);
        // Each HotVideoTopicBean row is drawn by LiveTopicItemBinder, which reports clicks to
        // onItemClick.
        adapter.register(HotVideoTopicBean.class, new LiveTopicItemBinder().setOnActionListener(EditTopicActivity.this));
        rvList.setHasFixedSize(true);
        rvList.setLoadingListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        // The loading listener was set above, before the refreshing state is requested.
        rvList.setRefreshing(true);
    }

    private void loadTopicList(){


        FTNet.PostToTagQueue(new MessageRequest(topicMessage, new BaseListener<LiveVideoTopicListResult>() {
            @Override
            public void success(LiveVideoTopicListResult data) {


                // A null response leaves the current list untouched.
                if(data == null){
                    return ;
                }

                Logger.json(data);
                lists.clear();
                lists.addAll(data.getList());
                adapter.notifyDataSetChanged();
                if(rvList != null){
                    // One response holds the full list, so load-more is turned off.
                    rvList.setNoMore(true);
                }
            }

            @Override
            public void failure(ProcessResult pr) {
                super.failure(pr);
            }

            @Override
            public void finish() {
                // rvList is checked because unbind sets it to null.
                if(rvList != null){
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
    public void onItemClick(HotVideoTopicBean item) {
        Intent intent = new Intent();
        intent.putExtra("topic_id",item.getTopicId());
        intent.putExtra("topic_img",item.getContentImg());
        intent.putExtra("topic_title",item.getTitle());
        intent.putExtra("topic_count",item.getTotalCount());
        intent.putExtra("topic_describe",item.getDescribe());
        setResult(RESULT_OK, intent);
        // setResult runs first so the extras reach the caller when onBackPressed closes the
        // screen.
        onBackPressed();
    }

    @OnClick(R.id.header_btn_back)
    public void onHeaderBtnBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.noSearch)
    public void onNoSearchClicked() {
        // Tapping the empty image puts the list back into the refreshing state to try again.
        rvList.setRefreshing(true);
    }
}
