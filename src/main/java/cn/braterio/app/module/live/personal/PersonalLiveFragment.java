/*
 * Shows one member's videos under a header with the avatar, name, and work and view totals.
 * newInstance stores the member in the arguments, and initView reads it and builds a list over the
 * shared items list with two delegates: the add tile and video items. Refresh and load-more both
 * go through loadList, which uses the page index held in livesMessage. Each response replaces or
 * extends items, adds to the running totals and picks one or two columns. On the member's own page
 * the add tile sits first, and a long press on a video offers to delete it.
 */
package cn.braterio.app.module.live.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.message.LivePersonalVideoMessage;
import cn.braterio.app.model.message.PersonalVideoDelItemMessage;
import cn.braterio.app.model.result.LivePersonalVideoListResult;
import cn.braterio.app.module.live.VideoTypeActivity;
import cn.braterio.app.module.live.newestLives.LivesItemDelegate;
import cn.braterio.app.module.live.play.LivePlayDetailActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.service.UploadVideoBackgroundService;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalLiveFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * These keys serve as both the fragment's argument keys and the activity's intent extra keys.
     */
    public static final String EXTRA_VIDEO_MEMBERID = "EXTRA_VIDEO_MEMBERID";
    public static final String EXTRA_VIDEO_USER_HEAD = "EXTRA_VIDEO_USER_HEAD";
    public static final String EXTRA_VIDEO_USER_NAME = "EXTRA_VIDEO_USER_NAME";

    @Bind(R.id.personal_userHead)
    CircleImageView personalUserHead;
    @Bind(R.id.personal_userName)
    FTTextView personalUserName;
    @Bind(R.id.personal_userInfo)
    FTTextView personalUserInfo;
    @Bind(R.id.personal_Rv)
    XRecyclerView personalRv;

    /**
     * Running totals over the pages loaded so far: page 1 resets them and each later page adds its
     * videos and read counts.
     */
    private int videoCountSum;
    private int videoReadCountSum;

    private long memberId;
    private String userName;
    private String userHead;

    private BaseDelegateListAdapter adapter;
    private LivesItemDelegate hotLivesItemDelegate;
    private PersonalAddItemDelegate addItemDelegate;

    /**
     * The adapter holds this same list, so every change is followed by a notify call; loadList and
     * delVideo both change it.
     */
    private final List<BaseModelInterface> items = new ArrayList<>();
    /**
     * This holds the request state across calls: the member id, set once in initView, and the
     * current page index.
     */
    private final LivePersonalVideoMessage livesMessage = new LivePersonalVideoMessage();
    /**
     * The same instance is re-added after each page-1 reload, so the add tile keeps its identity.
     */
    private final PersonalVideoAddBean addBean = new PersonalVideoAddBean();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_live_page, container, false);
        // Views are bound here, before onViewCreated runs initView, which uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public static PersonalLiveFragment newInstance(long memberId, String userName, String userHead) {
        Bundle args = new Bundle();
        // A member id of 0 is replaced with the logged-in member's id, so passing 0 opens the
        // user's own page.
        args.putLong(EXTRA_VIDEO_MEMBERID, memberId == 0 ? AppContext.getInstance().getMemberId() : memberId);
        args.putString(EXTRA_VIDEO_USER_NAME, userName);
        args.putString(EXTRA_VIDEO_USER_HEAD, userHead);
        PersonalLiveFragment fragment = new PersonalLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {

        if (getArguments() != null) {
            // The default applies only when the key is absent; newInstance always stores it.
            memberId = getArguments().getLong(EXTRA_VIDEO_MEMBERID, AppContext
                    .getInstance().getMemberId());
            userHead = getArguments().getString(EXTRA_VIDEO_USER_HEAD, "");
            userName = getArguments().getString(EXTRA_VIDEO_USER_NAME, "");
        }
        // Set before any request so every page query targets this member.
        livesMessage.setMemberId(memberId);

        // Without a logged-in user, the avatar is not loaded and the name and totals first appear
        // after a successful page load.
        if (AppContext.getInstance().getUser_2() != null) {
            ImageLoader.getInstance().displayImage(userHead, personalUserHead, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
            refreshCountSum();
        }

        // The list starts with one column; setColumns switches to two once a page returns videos.
        personalRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        List<AdapterDelegate> list = new ArrayList<>();

        // The view types 2 for videos and 1 for the add tile must differ so the adapter can tell
        // the delegates apart.
        hotLivesItemDelegate = new LivesItemDelegate(2)
                .setItemActionListener(new LivesItemDelegate.ItemActionListener() {
                    @Override
                    public void clickItem(HotVideoBean videoBean) {
                        if (videoBean == null) {
                            ToastShow.showMsg("视频播放失败");
                            return;
                        }

                        Intent intent = new Intent(getActivity(), LivePlayDetailActivity.class);
                        intent.putExtra("EXTRA_LIVE_VIDEO_INFO", videoBean);
                        intent.putExtra("EXTRA_LIVE_VIDEO_URL", videoBean.getVideoUrl());
                        intent.putExtra("EXTRA_LIVE_VIDEO_CONTENT_ID", videoBean.getVideoId());
                        startActivity(intent);
                    }

                    @Override
                    public boolean clickLongItem(final HotVideoBean videoBean) {
                        // On another member's page the long press is reported as handled but shows
                        // no dialog.
                        if (!isSelf())
                            return true;

                        new AlertDialog.Builder(getActivity()
                                , R.style.FTBaseDialog)
                                .setMessage("确定删除珍贵的视频回忆么?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        delVideo(videoBean);
                                    }
                                })
                                .create().show();
                        // Returning true marks the long press as consumed.
                        return true;
                    }
                });

        addItemDelegate = new PersonalAddItemDelegate(1)
                .setItemActionListener((okVideoBean) -> {
                    // The add tile is placed only on the user's own page; this check repeats that
                    // rule at click time.
                    if (!isSelf())
                        return;

                    // only one background upload at a time
                    Map<String, UploadVideoBackgroundService.UploadThread> uploadMap = UploadVideoBackgroundService.uploadMap;
                    // Any entry in the upload map blocks a new upload and shows a toast pointing
                    // to the notification bar.
                    if (uploadMap != null && uploadMap.size() >= 1) {
                        ToastShow.showMsg("后台已经正在上传一个视频啦，请移步查看通知栏看上传进度");
                        return;
                    }
                    // A logged-in user goes to choose a video type; otherwise the login screen
                    // opens.
                    if (AppContext.getInstance().getUser_2() != null) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), VideoTypeActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                });

        list.add(addItemDelegate);
        list.add(hotLivesItemDelegate);

        // Added before any videos, so the tile is at position 0.
        if (isSelf())
            items.add(addBean);

        adapter = new BaseDelegateListAdapter(items, list);
        personalRv.setAdapter(adapter);
        personalRv.setLoadingListener(this);
        personalRv.setRefreshing(true);
    }

    private boolean isSelf() {
        // Compared against the current logged-in id on each call, so the result follows login
        // changes.
        return memberId == AppContext.getInstance().getMemberId();
    }

    private void refreshCountSum() {
        personalUserName.setText(StringUtils.replaceNull(userName));
        // For example, totals of 3 and 120 produce "3 作品 | 120 观看" with both numbers coloured.
        personalUserInfo.setText(HtmlCompat.fromHtml(
                String.format("<font color='#9AC020'>%d</font> 作品 | <font color='#9AC020'>%d</font> 观看",
                        videoCountSum, videoReadCountSum)));
    }

    private void refreshHotLivesData() {
        // Page 1 tells loadList to clear the list before adding the result.
        livesMessage.setPageIndex(1);
        loadList();
    }

    private void loadMoreHotLivesData() {
        // The index is advanced before the request; failure in loadList moves it back.
        livesMessage.setPageIndex(livesMessage.getPageIndex() + 1);
        loadList();
    }

    private void delVideo(HotVideoBean bean) {
        if (bean == null)
            return;

        // The row is removed locally only after the server reports success.
        FTNet.PostToTagQueue(new MessageRequest(new PersonalVideoDelItemMessage(bean.getVideoId()),
                new BaseListener<ProcessResult>() {
                    @Override
                    public void success(ProcessResult result) {
                        // The contains check covers a list reloaded while the request was in
                        // flight, when the bean may no longer be present.
                        if (items.contains(bean)) {
                            int selectItemId = items.indexOf(bean);
                            items.remove(selectItemId);
                            adapter.notifyItemRemoved(selectItemId);
                        }
                    }

                    @Override
                    public void failure(ProcessResult result) {
                        super.failure(result);
                        ToastShow.showMsg("删除视频失败");
                    }
                }));
    }


    private void loadList() {
        FTNet.PostToTagQueue(new MessageRequest(livesMessage, new BaseListener<LivePersonalVideoListResult>() {

            @Override
            public void success(LivePersonalVideoListResult result) {
                if (result == null)
                    return;
                // On the first page the old rows and totals are cleared and the add tile is
                // re-added, so a refresh rebuilds the list from scratch.
                if (livesMessage.getPageIndex() == 1) {
                    items.clear();

                    videoCountSum = 0;
                    videoReadCountSum = 0;

                    if (isSelf())
                        items.add(addBean);
                }
                // For example, a page of 20 videos with a read count of 5 each adds 20 to the work
                // total and 100 to the view total.
                if (ArrayUtil.isNotEmty(result.getList())) {
                    items.addAll(result.getList());
                    setColumns(2);
                    videoCountSum += result.getList().size();
                    for (HotVideoBean item : result.getList()) {
                        videoReadCountSum += item.getReadCount();
                    }
                    refreshCountSum();
                } else {
                    // A page with no videos sets one column.
                    setColumns(1);
                }
                // Pages hold up to 20 items: a short page ends paging, while a full page of
                // exactly 20 keeps load-more on, and the next request, returning nothing, then
                // ends it.
                if (ArrayUtil.isEmty(result.getList()) || result.getList().size() < 20) {
                    personalRv.setNoMore(true);

                } else {
                    personalRv.setNoMore(false);
                }


                // A full refresh is used because the list may have been both cleared and extended.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void failure(ProcessResult result) {
                super.failure(result);
                // Undoes the increment so the same page is asked for again; a failed load of page
                // 3 leaves index 2, and the next load-more asks for page 3. A failed page-1
                // refresh leaves index 0.
                livesMessage.setPageIndex(livesMessage.getPageIndex() - 1);
            }

            @Override
            public void finish() {
                super.finish();
                // Both indicators are stopped because the listener does not track whether a
                // refresh or a load-more started the request.
                personalRv.refreshComplete();
                personalRv.loadMoreComplete();
            }
        }));
    }

    /** A new layout manager only when the column count changes, so a loaded page keeps the scroll position. */
    private void setColumns(int columns) {
        // The cast assumes the layout manager is the StaggeredGridLayoutManager set in initView or
        // here.
        if (((StaggeredGridLayoutManager) personalRv.getLayoutManager()).getSpanCount() != columns) {
            personalRv.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));
        }
    }

    /**
     * Pull-to-refresh and load-more from the list view map onto the page-1 reload and the
     * next-page load.
     */
    @Override
    public void onRefresh() {
        refreshHotLivesData();
    }

    @Override
    public void onLoadMore() {
        loadMoreHotLivesData();

    }
}
