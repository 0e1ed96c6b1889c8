/*
 * Runs the search screen, which shows hot-search tags in a three-column grid and past queries in a
 * list, and reveals a hidden detail fragment with the keyword when a non-empty query is submitted.
 * Hot tags come first from a comma-joined string cached per area, and the server's reply replaces
 * them. History lives in the cache as another comma-joined string, which HistoryAdapter keeps in
 * step with its in-memory list. Enter, the search button and taps on a hot tag all lead into
 * search, which records history, hides the keyboard and shows or hides the fragment. Hiding the
 * keyboard also reports the current text as a behavior message when it differs from the last
 * reported one.
 */
package cn.braterio.app.module.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.model.HotSearchTag;
import cn.braterio.app.model.events.HideSearchKeyBoardEvent;
import cn.braterio.app.model.message.BehaviorMessage;
import cn.braterio.app.model.message.HotKeyWordMessage;
import cn.braterio.app.model.result.BehaviorResult;
import cn.braterio.app.model.result.HotKeyWordResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.historySearchList)
    ListView hislistView;
    @Bind(R.id.searchTagRlv)
    RecyclerView recyclerView;
    @Bind(R.id.clearHistory)
    TextView clearHistoryBtn;
    @Bind(R.id.searchEdit)
    EditText editText;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.search_fr_detail)
    FrameLayout searchFrDetail;

    /**
     * Set in onCreate, either found by tag after recreation or newly added. The other methods look
     * the fragment up by tag instead of using this field.
     */
    private SearchDetailFragment searchDetailFragment;

    private HistoryAdapter historyAdapter;
    private HotTagAdapter hotTagAdapter;

    /**
     * Comma-joined tag words read from the cache for the current area. A null or empty value
     * yields no initial tags.
     */
    private String hotKey;

    /**
     * The last text sent as a behavior report. It is null until the first report, so the first
     * call always reports, because equalsIgnoreCase(null) is false.
     */
    private String lastSearchKeyWord;

    /**
     * Static, so one message object is reused by every SearchActivity instance. Its key value is
     * overwritten before each post.
     */
    private static BehaviorMessage behaviorMessage = new BehaviorMessage("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Must run before the adapters are built, because HistoryAdapter's constructor writes to
        // clearHistoryBtn, which stays null until binding.
        ButterKnife.bind(this);

        setTopViewByTopPadding(titleBar);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The cache key joins a fixed prefix and the current area, so each area keeps its own tag
        // list. saveHotKey writes the same key.
        hotKey = CacheBean.getInstance().getString(this, "hotKye" + ":" + AppContext.getInstance().getArea());

        List<HotSearchTag> hotSearchTagList = getHotTagList(hotKey);
        if (hotTagAdapter == null)
            hotTagAdapter = new HotTagAdapter(this, hotSearchTagList);

        recyclerView.setAdapter(hotTagAdapter);

        historyAdapter = new HistoryAdapter(this);
        hislistView.setAdapter(historyAdapter);

        // After recreation the fragment manager restores the fragment under this tag, so reusing
        // it avoids adding a second copy into search_fr_detail.
        searchDetailFragment = (SearchDetailFragment) getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName());
        if (searchDetailFragment == null) {
            searchDetailFragment = new SearchDetailFragment();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.search_fr_detail, searchDetailFragment, SearchDetailFragment.class.getSimpleName());
            // Added hidden, so the tag grid and history stay visible until a search with text
            // shows it.
            fragmentTransaction.hide(searchDetailFragment);
            fragmentTransaction.commit();
        }

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter and the search key both run a search and consume the event. Other keys
                // fall through to default handling.
                if ((null != v) && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {

                    search();
                    return true;
                }

                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the text hides a visible detail fragment and brings back the tags and
                // history. Typing text does not show it.
                if (StringUtils.isEmpty(editText.getText().toString()) &&
                        getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName()) != null &&
                        getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName()).isVisible()
                        ) {
                    getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName())).commit();
                }
            }
        });

        // Requests fresh hot keywords. HotKeyWordRequestListener replaces the cached tags when a
        // non-empty reply arrives.
        FTNet.PostToTagQueue(new MessageRequest(new HotKeyWordMessage(),
                new HotKeyWordRequestListener(getApplicationContext())));

        hislistView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change dismisses the keyboard, and it may also send a behavior
                // report.
                hideKeyBoardAndClearFocus();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });

    }

    /**
     * History is recorded before the empty check, but addHitory ignores empty text, so an empty
     * search only hides the fragment. With text, the fragment is shown and given the keyword. If
     * no fragment is found under the tag, nothing is shown.
     */
    private void search() {
        historyAdapter.addHitory(editText.getText().toString());
        hideKeyBoardAndClearFocus();

        if (StringUtils.isEmpty(editText.getText().toString())) {

            if (getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName()) != null) {
                getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName())).commit();
            }
        } else {
            if (getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName()) != null) {
                getSupportFragmentManager().beginTransaction().show(getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName())).commit();

                ((SearchDetailFragment) getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName())).setKeyword(editText.getText().toString());
            }
        }
    }

    private void saveHotKey(Context context, String hotKeyValue) {
        CacheBean.getInstance().putString(context, "hotKye" + ":" + AppContext.getInstance().getArea(), hotKeyValue);
    }

    /**
     * Splits the string on commas into one HotSearchTag per word, so "a,b" gives two tags. Null or
     * empty input yields a new empty list, so callers can test isEmpty.
     */
    private List<HotSearchTag> getHotTagList(String hotKeyValue) {
        if (StringUtils.isEmpty(hotKeyValue))
            return new ArrayList<>();

        List<HotSearchTag> hotSearchTagList = new ArrayList<>();

        List<String> words = Arrays.asList(hotKeyValue.split(","));
        for (String word : words) {
            HotSearchTag hotSearchTag = new HotSearchTag(word);
            hotSearchTagList.add(hotSearchTag);
        }
        return hotSearchTagList;
    }

    @OnClick(R.id.clearHistory)
    public void onClick() {
        // Clears the persisted string first, then the list the adapter displays.
        // notifyDataSetChanged also switches the button text to the no-history string.
        CacheBean.getInstance().putString(this, "history_lists", "");
        historyAdapter.getHistoryList().clear();
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.cancelBtn)
    public void onCancleClick() {
        finish();
    }

    @OnClick(R.id.searchBtn)
    public void onSearchClick() {
        search();
    }

    @OnClick(R.id.search_ClearInput)
    public void onClearInputClick() {
        // Setting empty text also fires afterTextChanged, which hides the fragment when it is
        // visible. The hide below runs whether or not the fragment is visible.
        if (editText != null)
            editText.setText("");

        if (getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName()) != null) {
            getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag(SearchDetailFragment.class.getSimpleName())).commit();
        }
    }

    /**
     * Lets other components close the keyboard by posting a HideSearchKeyBoardEvent, once this
     * activity is registered with EventBus.
     */
    @Subscribe()
    public void onEventMainThread(HideSearchKeyBoardEvent event) {
        hideKeyBoardAndClearFocus();
    }

    private void hideKeyBoardAndClearFocus() {
        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }

        editText.clearFocus();
        // Moving focus onto the detail container makes the edit field lose it.
        searchFrDetail.requestFocus();

        // Report the keyword only when it differs from the last reported one
        if (!editText.getText().toString().equalsIgnoreCase(lastSearchKeyWord)) {

            behaviorMessage.setKeyValue(editText.getText().toString());
            // Stored from the message, so the next call compares against exactly what was sent.
            // The comparison ignores case, so typing "Cat" after reporting "cat" sends nothing.
            lastSearchKeyWord = behaviorMessage.getKeyValue();

            // The reply is ignored, so only sending the report matters.
            FTNet.Post(new MessageRequest(behaviorMessage, new BaseListener<BehaviorResult>() {
                @Override
                public void success(BehaviorResult response) {

                }
            }));
        }

    }

    /**
     * A grid adapter over a list it owns. HotKeyWordRequestListener swaps the contents of tagList
     * in place.
     */
    class HotTagAdapter extends cn.braterio.app.common.adapter.BaseAdapter {

        private List<HotSearchTag> tagList;
        private Context context;

        /**
         * A null list becomes an empty one, so onBindViewHolder and the listener can use tagList
         * directly.
         */
        public HotTagAdapter(Context context, List<HotSearchTag> tagList) {
            this.tagList = tagList;
            if (this.tagList == null) {
                this.tagList = new ArrayList<>();
            }
            this.context = context;
        }

        class Holder extends RecyclerView.ViewHolder {
            @Bind(R.id.chinese)
            TextView chinese;
            @Bind(R.id.english)
            TextView english;

            public Holder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void setContent(HotSearchTag searchTag) {
                // Stores the tag's Chinese text on the row, so the click listener, set once per
                // created view, reads the current row's text after recycling.
                itemView.setTag(R.id.list_item, searchTag.getChinese());
                chinese.setText(searchTag.getChinese());
                english.setText(searchTag.getEnglish());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot_tag, null);
            Holder holder = new Holder(view);
            view.setTag(holder);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Puts the tapped tag into the field, moves the cursor to the end and runs the
                    // search. The final call repeats the keyboard hiding that search already did.
                    // It sends no second report, because the text is unchanged since the last one.
                    editText.setText((String) v.getTag(R.id.list_item));
                    if (editText.getText() != null) {
                        editText.setSelection(editText.getText().length());
                        search();
                    }

                    hideKeyBoardAndClearFocus();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HotSearchTag searchTag = tagList.get(position);

            ((Holder) holder).setContent(searchTag);

        }

        @Override
        public int getItemCount() {
            return tagList == null ? 0 : tagList.size();
        }
    }

    /**
     * A list adapter mirroring the cached history string. historyList holds the entries and
     * historys holds their comma-joined form, and every change writes the string back before
     * refreshing.
     */
    private class HistoryAdapter extends BaseAdapter {

        private List<String> historyList = new ArrayList<>();
        private String historys;

        public HistoryAdapter(Context context) {
            // For example, a cached "cat,dog" gives two rows. A missing or empty value leaves the
            // list empty, and the button shows the no-history text.
            historys = CacheBean.getInstance().getString(context, "history_lists");
            if (!StringUtils.isEmpty(historys)) {
                historyList.addAll(Arrays.asList(historys.split(",")));
            }

            if (ArrayUtil.isEmty(historyList)) {
                clearHistoryBtn.setText(R.string.search_no_history);
            } else {
                clearHistoryBtn.setText(R.string.search_clear_history);
            }
        }

        @Override
        public int getCount() {
            return historyList == null ? 0 : historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            if (ArrayUtil.isEmty(historyList)) {
                clearHistoryBtn.setText(R.string.search_no_history);
            } else {
                clearHistoryBtn.setText(R.string.search_clear_history);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are reused, and the holder is kept on the view's tag, so findViewById runs once
            // per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_history, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.textView.setText(historyList.get(position));

            // Listeners are reset on every bind so they capture the current position. Tapping a
            // row only fills the field and hides the keyboard; it does not run a search.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText(historyList.get(position));
                    if (editText.getText() != null) {
                        editText.setSelection(editText.getText().length());
                    }
                    hideKeyBoardAndClearFocus();
                }
            });

            holder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by value, then rebuilds the joined string. For example, removing
                    // "cat" from [cat, dog] builds "dog," and trims it to "dog".
                    historyList.remove(historyList.get(position));
                    historys = "";
                    for (String s : historyList) {
                        historys = historys + s + ",";
                    }
                    if (historys.endsWith(",")) {
                        historys = historys.substring(0, historys.length() - 1);
                    }
                    CacheBean.getInstance().putString(AppContext.getInstance().getApplicationContext(), "history_lists", historys);
                    historyAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        public List<String> getHistoryList() {
            return historyList;
        }

        public void addHitory(String hitory) {
            // Newlines are stripped before the empty check, so a string of only newlines is not
            // recorded.
            hitory = hitory.replace("\n", "");
            if (StringUtils.isEmpty(hitory)) {
                return;
            }
            // Duplicates are skipped by exact, case-sensitive match, so "Cat" and "cat" both stay.
            // With "cat" stored, adding "dog" writes "cat,dog". When the list is empty, the string
            // becomes just the new entry.
            if (!historyList.contains(hitory)) {

                if (historyList.isEmpty()) {
                    historys = hitory;
                } else {
                    historys = historys + "," + hitory;
                }

                CacheBean.getInstance().putString(SearchActivity.this, "history_lists", historys);
                historyList.add(hitory);
                historyAdapter.notifyDataSetChanged();
            }

        }

        /**
         * Holds the row's text and delete icon, found once per inflated row.
         */
        class Holder {
            private TextView textView;
            private ImageView delBtn;

            public Holder(View view) {
                textView = (TextView) view.findViewById(R.id.text);
                delBtn = (ImageView) view.findViewById(R.id.crash);
            }
        }

    }

    private class HotKeyWordRequestListener extends BaseListener<HotKeyWordResult> {

        public HotKeyWordRequestListener(Context context) {
            super(context);
        }

        @Override
        public void success(HotKeyWordResult response) {

            // An empty or missing reply leaves the current tags, including cached ones, untouched
            // and skips saving.
            List<HotSearchTag> hotSearchTagList = getHotTagList(response.getHotKeyWord());
            if (hotSearchTagList.isEmpty()) {
                return;
            }

            hotTagAdapter.tagList.clear();
            hotTagAdapter.tagList.addAll(hotSearchTagList);
            hotTagAdapter.notifyDataSetChanged();

            // Caches the raw string under the current area's key, so the next onCreate starts with
            // these tags.
            saveHotKey(mContext, response.getHotKeyWord());

        }

    }

}
