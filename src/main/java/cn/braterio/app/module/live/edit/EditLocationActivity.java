/*
 * Location search screen. It starts with seven fixed place names. Each non-empty edit of the
 * search box cancels requests tagged with this activity and posts a keyword search for page 1.
 * LocationListener replaces the list for page 1 or appends later pages, saves the returned entries
 * with FTDB, and stops both loading indicators. Picking an item returns its name as
 * EXTRA_VIDEO_LOCATION with RESULT_OK and closes the screen. pageIndex and the shared
 * locationInfoMessage carry the current keyword and page between refreshData, onLoadMore and the
 * listener.
 */
package cn.braterio.app.module.live.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.LocationInfo;
import cn.braterio.app.model.message.LocationInfoMessage;
import cn.braterio.app.model.result.LocationInfoResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加位置
 * 
 */
public class EditLocationActivity extends BaseActivity implements XRecyclerView.LoadingListener, LocationAdapterDelegate.GetLocationInfoListener {

    /**
     * Handles the three views that get click listeners. Tapping the empty-result image does
     * nothing.
     */
    @OnClick({R.id.cancelBtn ,R.id.search_ClearInput ,R.id.noSearch} )
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancelBtn :
                finish();
                break;
            // Clearing the text does not reload, because afterTextChanged skips empty text, so the
            // current list stays on screen.
            case R.id.search_ClearInput :
                if(searchEdit !=null){
                    searchEdit.setText("");
                }
                break;
            case R.id.noSearch :
                break;

        }
    }

    @Bind(R.id.searchEdit)
    FTEditText searchEdit;

    @Bind(R.id.cancelBtn)
    FTTextView cancelBtn;

    @Bind(R.id.title_bar)
    RelativeLayout titleBar;

    @Bind(R.id.ryList)
    XRecyclerView ryList;

    @Bind(R.id.noSearch)
    FTImageView noSearch;

    private LiveLocationListAdapter liveLocationListAdapter;
    private String mKeyWord = "";
    /**
     * Page size sent with every search request.
     */
    private int pageSize = 60;
    /**
     * Page last requested. refreshData resets it to 0 and each request pre-increments it, so a new
     * search asks for page 1 and each load-more asks for the next page.
     */
    private int pageIndex = 0;

    /**
     * Longitude and latitude, read again on each refresh. Both are 0 when AppContext has no
     * position.
     */
    private double ln;
    private double la;


    private List<BaseModelInterface> items = new ArrayList<BaseModelInterface>();

    /**
     * One message object is reused for every request. Field initialisers run in order, so mKeyWord
     * is already "" here, and the ++ makes pageIndex 1 before onCreate.
     */
    private LocationInfoMessage locationInfoMessage=new LocationInfoMessage(mKeyWord,++pageIndex,pageSize);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);

        ButterKnife.bind(this);
        setTopViewByTopPadding(this.titleBar);

        initView();

    }

    private void initView(){

        //设置软键盘搜索键监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        // 设置键盘回车键/搜索键监听
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter and search keys hide the keyboard and are consumed (true) on both key down
                // and key up. Other keys pass through.
                if (view != null) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_SEARCH:
                           hideKeyBoardAndClearFocus();
                            break;

                        default:
                            return false;
                    }
                    return true;
                }
                return false;
            }
        });


        // 输入框监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text starts a search.
                if(!StringUtils.isEmpty(searchEdit.getText().toString())){
                    refreshData(searchEdit.getText().toString());
                }
            }
        });


        // These are shown before any search. The first successful page-1 response replaces them.
        items.add(new LocationInfo(0, "菲律宾 长滩岛"));
        items.add(new LocationInfo(0, "泰国 普吉岛"));
        items.add(new LocationInfo(0, "泰国 清迈"));
        items.add(new LocationInfo(0, "泰国 苏梅岛"));
        items.add(new LocationInfo(0, "印尼 巴厘岛"));
        items.add(new LocationInfo(0, "马来西亚 亚庇"));
        items.add(new LocationInfo(0, "马来西亚 仙本那"));

        ryList.setEmptyView(this.noSearch);

        liveLocationListAdapter = new LiveLocationListAdapter(items);
        liveLocationListAdapter.setLocationAdapterDelegateListener(this);
        ryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ryList.setHasFixedSize(true);
        ryList.setAdapter(liveLocationListAdapter);
        ryList.setLoadingMoreEnabled(true);
        ryList.setArrowImageView(R.mipmap.refresh_head_arrow);
        ryList.setLoadingListener(this);


    }

    /**
     * Asks FTNet to cancel requests posted under this activity's tag before the new search is
     * posted.
     */
    private void refreshData(String content){

        FTNet.CancelPost(getTAGName());
        this.mKeyWord = content;
        pageIndex=0;
        this.ln = (AppContext.getInstance().getLatLng() == null) ? 0 : AppContext.getInstance().getLatLng().getLongitude();
        this.la = (AppContext.getInstance().getLatLng() == null) ? 0 : AppContext.getInstance().getLatLng().getLatitude();

        // An empty keyword, for example onRefresh before anything was typed, only stops the
        // refresh indicator.
        if(StringUtils.isEmpty(content)){
            ryList.refreshComplete();
            return;
        }

        locationInfoMessage.setKeyWord(mKeyWord);
        // pageIndex was just reset to 0, so this sends page 1.
        locationInfoMessage.setPageIndex(++pageIndex);

        FTNet.PostToTagQueue(new MessageRequest(locationInfoMessage, new LocationListener()), getTAGName());

    }

    /**
     * Hides the soft keyboard when the input method is active, then moves focus from the search
     * box to the list.
     */
    private void hideKeyBoardAndClearFocus(){
        if(searchEdit == null){
            return ;
        }
        InputMethodManager imm =(InputMethodManager)searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken() , 0);
        }
        searchEdit.clearFocus();
        ryList.requestFocus();
    }

    @Override
    public void onRefresh() {

        refreshData(mKeyWord);
    }

    @Override
    public void onLoadMore() {

        // Reuses the last keyword. For example, after page 1, pageIndex becomes 2 and page 2 is
        // requested.
        locationInfoMessage.setPageIndex(++pageIndex);

        FTNet.PostToTagQueue(new MessageRequest(locationInfoMessage, new LocationListener()), getTAGName());
    }

    /**
     * Returns the picked name to the caller under EXTRA_VIDEO_LOCATION and closes the screen.
     */
    @Override
    public void clickLocationItem(int index, String locationName) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_VIDEO_LOCATION", locationName);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Serves both searches and load-more requests, telling them apart by the value of pageIndex
     * when the response arrives.
     */
    private class LocationListener extends BaseListener<LocationInfoResult> {
        @Override
        public void success(LocationInfoResult result) {

            // A null result empties the list and returns before the save.
            if(result == null){
                items.clear();
                liveLocationListAdapter.notifyDataSetChanged();
                return;
            }

            // Page 1 or lower replaces the list, leaving it empty when the page has no entries.
            if(pageIndex <= 1){

                if(ArrayUtil.isEmty(result.getList())){
                    items.clear();
                }else{
                    items.clear();
                    items.addAll(result.getList());
                }

                liveLocationListAdapter.notifyDataSetChanged();
            }else{

                // An empty later page leaves the list unchanged and skips the save.
                if(ArrayUtil.isEmty(result.getList())){
                    return ;
                }
                items.addAll(result.getList());

                liveLocationListAdapter.notifyDataSetChanged();
            }

           FTDB.create(AppContext.getInstance().getApplicationContext()).saveAll(result.getList());
        }

        @Override
        public void error(String error) {
            super.error(error);
        }

        @Override
        public void failure(ProcessResult pr) {
            super.failure(pr);
        }


        /**
         * Stops both indicators, because this listener serves refresh and load-more alike.
         */
        @Override
        public void finish() {
            super.finish();
            ryList.loadMoreComplete();
            ryList.refreshComplete();
        }
    }
}
