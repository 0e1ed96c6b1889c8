/*
 * Plays one video in a SuperPlayer and shows, beneath it, a single recycler list made of a
 * description row, any related products and a paged comment thread. initView reads the video from
 * the launching intent, and again from each new intent; it starts playback and seeds the list with
 * the description row alone. A refresh first requests the products when productIds is set, then
 * requests comment page 1 and rebuilds cItems. Loading more appends further comment pages, and
 * comments are typed into a bottom popup that posts them. Player lifecycle, back and configuration
 * calls are passed on to the player, and the playback position is cached per URL on pause.
 */
package cn.braterio.app.module.live.play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.UIHelper;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.InputMethodUtils;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.message.CommentListMessage;
import cn.braterio.app.model.message.CommentPushMessage;
import cn.braterio.app.model.message.LiveVideoProductListMessage;
import cn.braterio.app.model.message.ReportVideoMessage;
import cn.braterio.app.model.result.CommentListResult;
import cn.braterio.app.model.result.LiveVideoProductListResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.live.mediaplayer.SuperPlayer;
import cn.braterio.app.module.live.personal.PersonalLivePageActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.MessageRequest;
import com.lzy.okgo.OkGo;
import com.litesuits.android.async.SimpleTask;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the list's loading listener, so pull to refresh and reaching the end call onRefresh and
 * onLoadMore. It is also the player's other-action listener, which reaches share.
 */
public class LivePlayDetailActivity extends BaseActivity implements XRecyclerView.LoadingListener, SuperPlayer.OnOtherActionListener {

    /**
     * Both view fields stay null until ButterKnife.bind in onCreate fills them, which is why the
     * lifecycle methods check player for null.
     */
    @Bind(R.id.player)
    SuperPlayer player;
    @Bind(R.id.live_rv)
    XRecyclerView liveRv;

    /**
     * One delegate per row kind. initView recreates all five, and the adapter, on every call,
     * including each new intent.
     */
    private BaseDelegateListAdapter adapter;
    private LiveDetailDescDelegate liveDetailDescDelegate;
    private LiveProductHeaderDelegate liveProductHeaderDelegate;
    private LiveProductDelegate liveProductDelegate;
    private LiveCommentHeaderDelegate liveCommentHeaderDelegate;
    private LiveCommentDelegate liveCommentDelegate;

    /**
     * These header rows are single instances that refreshComment adds again on every rebuild.
     * descBean's fields are set only when the intent carries a bean with a video URL; otherwise it
     * keeps its earlier values.
     */
    private final LiveDescBean descBean = new LiveDescBean();
    private final LiveProductHeaderBean productHeaderBean = new LiveProductHeaderBean();

    /**
     * Its comment count holds how many comments are loaded: page 1's size after a refresh, raised
     * by each appended page.
     */
    private final LiveCommentHeaderBean commentHeaderBean = new LiveCommentHeaderBean();

    /**
     * Rows shown by the adapter, which receives this list in initView; each change here is
     * followed by notifyDataSetChanged.
     */
    private final List<BaseModelInterface> cItems = new ArrayList<>();
    /**
     * Products from the last successful product request. They survive until a later non-empty
     * result replaces them or another video is opened, and are merged into cItems only by
     * refreshComment.
     */
    private final List<LiveProductBean> pItems = new ArrayList<>();
    /**
     * Null when the intent has no bean; comment refresh then only stops the indicator, while load
     * more and share do nothing.
     */
    private HotVideoBean videoBean;
    private String videoUrl;
    /**
     * Stays 0 when the extra is missing and no bean supplies one.
     */
    private long videoId;
    private boolean isLive;

    /**
     * Taken from the bean in initView; a non-empty value makes a refresh request products before
     * comments.
     */
    private String productIds;

    /**
     * The comment page last requested: refreshComment resets it to 1, and loadMoreComment raises
     * it before sending and lowers it again on failure. pageSize is both the requested page length
     * and the test for the last page.
     */
    private int pageIndex = 0;
    private int pageSize = 50;
    /**
     * Built by the first showCommentEdt call and reused for every later comment or reply.
     */
    private EditText medtComment;
    private PopupWindow commentEdtpop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveplay_detail);
        ButterKnife.bind(LivePlayDetailActivity.this);


        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (player != null)
            player.onResume();
    }

    @Override
    protected void onPause() {
        // The position is read while the player is still set up and before super.onPause, then
        // stored under a key built from videoUrl.
        if (player != null) {
            player.onPause();
            saveVideoPlayDuration(videoUrl, player.getCurrentPosition());
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Reads the video from the current intent and rebuilds the screen; onNewIntent calls it again,
     * so every field set here is overwritten for each intent.
     */
    private void initView() {
        // Explicit extras come first and the bean only fills gaps: with an id extra of 0 and a
        // bean id of 42, videoId ends up 42. An exception while reading is printed, and the method
        // continues with whatever was assigned before it.
        try {
            videoUrl = getIntent().getStringExtra("EXTRA_LIVE_VIDEO_URL");
            isLive = getIntent().getBooleanExtra("EXTRA_IS_LIVE", false);
            videoId = getIntent().getLongExtra("EXTRA_LIVE_VIDEO_CONTENT_ID", 0);
            videoBean = (HotVideoBean) getIntent().getSerializableExtra("EXTRA_LIVE_VIDEO_INFO");
            productIds = videoBean != null ? videoBean.getProductIds() : null;
            if (videoId <= 0 && videoBean != null)
                videoId = videoBean.getVideoId();
            if (StringUtils.isEmpty(videoUrl) && videoBean != null)
                videoUrl = videoBean.getVideoUrl();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        player.setSupportGesture(true);
        player.setOnOtherActionListener(this);

        // When playback completes, the controls are shown again.
        player.onComplete(new SuperPlayer.OnCompleteListener() {
            @Override
            public void onComplete() {
                player.showControl(true);
            }
        });

        // The anonymous listeners read videoId, videoUrl and videoBean when clicked, so they act
        // on the values from the latest initView.
        liveDetailDescDelegate = new LiveDetailDescDelegate(1).setItemActionListener(new LiveDetailDescDelegate.ItemActionListener() {
            @Override
            public void clickReport(LiveDescBean item) {
                makeReport(videoId,videoUrl);
            }

            @Override
            public void clickUserHead(LiveDescBean item) {
                // A null item opens a web page instead of the profile screen, with the bean's
                // member id appended when a bean exists.
                if (item != null) {
                    Intent intent = new Intent(LivePlayDetailActivity.this, PersonalLivePageActivity.class);
                    intent.putExtra("EXTRA_VIDEO_MEMBERID", item.getMemberId());
                    intent.putExtra("EXTRA_VIDEO_USER_NAME", item.getUserName());
                    intent.putExtra("EXTRA_VIDEO_USER_HEAD", item.getUserHead());
                    startActivity(intent);
                } else {
                    String url = videoBean == null ?
                            "http://m.voyage-app.example/commonhtml.jspx?dir=master_plan&name=me" :
                            "http://m.voyage-app.example/commonhtml.jspx?dir=master_plan&name=me&uid=" + videoBean.getMemberId();
                    IntentUtils.openWebView(LivePlayDetailActivity.this, url, "我的旅行视频", null);

                }
            }

            @Override
            public void clickItem(LiveDescBean item) {
            }
        });

        liveProductHeaderDelegate = new LiveProductHeaderDelegate(3).setItemActionListener(new LiveProductHeaderDelegate.ItemActionListener() {
            @Override
            public void clickItem(LiveProductHeaderBean productHeaderBean) {

            }
        });
        liveProductDelegate = new LiveProductDelegate(4).setItemActionListener(new LiveProductDelegate.ItemActionListener() {
            @Override
            public void clickItem(LiveProductBean item) {
                if (item == null) return;
                IntentUtils.openWebViewByNewTask(LivePlayDetailActivity.this, item.getProductUrl(), null);

            }
        });
        // The header's comment action passes 0 as parent and reply ids and a fixed hint. The reply
        // delegate passes the ids and name it receives.
        liveCommentHeaderDelegate = new LiveCommentHeaderDelegate(5).setItemActionListener(new LiveCommentHeaderDelegate.ItemActionListener() {
            @Override
            public void clickComment(LiveCommentHeaderBean item) {
                showCommentEdt(videoId, 0L, 0L, "赞一个~", null);
            }
        });
        liveCommentDelegate = new LiveCommentDelegate(6).setItemActionListener(new LiveCommentDelegate.ItemActionListener() {
            @Override
            public void clickCommentReply(long parentId, long replyId, String hintText, String hintName) {
                showCommentEdt(videoId, parentId, replyId, hintText, hintName);
            }
        });

        // The same five delegates go to the adapter, which draws every row of cItems.
        List<AdapterDelegate> delegates = new ArrayList<>();
        delegates.add(liveDetailDescDelegate);
        delegates.add(liveProductHeaderDelegate);
        delegates.add(liveProductDelegate);
        delegates.add(liveCommentHeaderDelegate);
        delegates.add(liveCommentDelegate);
        adapter = new BaseDelegateListAdapter(cItems, delegates);


        liveRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        liveRv.setLoadingListener(this);
        liveRv.setAdapter(adapter);

        //do play live video
        if (videoBean != null && StringUtils.isNotEmpty(videoBean.getVideoUrl())) {
            playVideo(isLive, videoBean.getVideoUrl());
            player.setTitle(videoBean.getTitle());

            descBean.setTitle(videoBean.getTitle());
            descBean.setUserHead(videoBean.getUserHead());
            descBean.setUserName(videoBean.getUserName());
            descBean.setReadCount(videoBean.getReadCount());
            descBean.setIslandPlan(videoBean.getIslandPlan());
            descBean.setMemberId(videoBean.getMemberId());
            descBean.setLikeCount(videoBean.getLikeCount());
            descBean.setPublicDate(videoBean.getPublicDate());
            descBean.setVideoId(videoBean.getVideoId());
            descBean.setVideoUrl(videoBean.getVideoUrl());
        } else {
            playVideo(isLive, videoUrl);
        }
        // The list is reset to the description row alone and earlier products are dropped, so
        // nothing from a previous intent shows while the refresh runs.
        cItems.clear();
        pItems.clear();
        cItems.add(0, descBean);
        adapter.notifyDataSetChanged();
        // Puts the list into its refreshing state right after the reset.
        liveRv.setRefreshing(true);


        // Fetches the content page for videoId off the main thread; the body is returned as a
        // string, or an empty string when the call throws IOException.
        new SimpleTask<String>() {
            @Override
            protected String doInBackground() {
                // the app's client, which takes the request to the backend setting's host
                OkHttpClient client = OkGo.getInstance().getOkHttpClient();
                Request request = new Request.Builder().url("http://article.voyage-app.example/content_view.jspx?contentId="+videoId).build();
                try {
                    String result = client.newCall(request).execute().body().string();
                    return result;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return "";
            }
        }.execute();
    }

    /**
     * The live flag is set on the player before play, and the scale type after it.
     */
    private void playVideo(boolean isLive, String videoUrl) {
        player.setLive(isLive);
        if (isLive) {
            player.play(videoUrl);
        } else {
            player.play(videoUrl);
        }
        player.setScaleType("fitParent");
    }

    /**
     * Stores a position in the CacheBean store under the fixed prefix followed by the URL; an
     * empty URL is skipped, so nothing is saved when no URL was found.
     */
    private void saveVideoPlayDuration(String url, int d) {
        if (StringUtils.isEmpty(url)) return;
        CacheBean.getInstance().putInt(this, "EXTRA_LIVE_VIDEO_URL" + StringUtils.replaceNull(url), d);
    }

    private int getVideoPlayDuration(String url) {
        return CacheBean.getInstance().getInt(this, "EXTRA_LIVE_VIDEO_URL" + StringUtils.replaceNull(url), 0);
    }

    /**
     * setIntent must come before initView, which reads getIntent; without it the new intent's
     * extras would not be read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, Back only leaves fullscreen.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }


    /**
     * refreshComment runs next either way: directly when productIds is empty, or from the product
     * request's finish callback.
     */
    private void loadRefenceProduct(String productIds) {
        if (StringUtils.isNotEmpty(this.productIds)) {
            FTNet.PostToTagQueue(new MessageRequest(new LiveVideoProductListMessage(productIds), new BaseListener<LiveVideoProductListResult>() {
                @Override
                public void success(LiveVideoProductListResult data) {
                    Logger.json(JSON.toJSONString(data));
                    if (data == null) return;
                    Logger.e(Thread.currentThread().getId() + " -- " + Thread.currentThread().getName() +"\n"+ data.getList().size());
                    // Only a non-empty result replaces pItems; an empty list keeps the products
                    // from the previous refresh.
                    if (ArrayUtil.isNotEmty(data.getList())) {
                        pItems.clear();
                        pItems.addAll(data.getList());
                    }
                }

                @Override
                public void finish() {
                    super.finish();
                    // The comment request is sent from this finish callback rather than alongside
                    // the product request, so it follows the product request's completion and the
                    // rebuild can include any products just stored.
                    refreshComment();
                }
            }));
        } else {
            refreshComment();
        }
    }


    /**
     * 刷新评论
     */
    public void refreshComment() {
        // Comments are requested only when a bean exists. Without one, the refresh indicator is
        // stopped at once.
        if (videoBean == null) {
            liveRv.refreshComplete();
            return;
        }
        // Page 1 is requested on every refresh, and cItems is rebuilt only when a response with
        // data arrives.
        pageIndex = 1;
        FTNet.PostToTagQueue(new MessageRequest(new CommentListMessage(videoBean.getVideoId(), pageIndex, pageSize), new BaseListener<CommentListResult>() {
            @Override
            public void success(CommentListResult data) {
                // Rows go in this order: description, then the product header and products when
                // any exist, then the comment header and comments. With 3 products and 50 comments
                // that is 1+1+3+1+50 = 56 rows.
                if (data != null) {
                    cItems.clear();
                    cItems.add(descBean);
                    if (ArrayUtil.isNotEmty(pItems)) {
                        cItems.add(productHeaderBean);
                        cItems.addAll(pItems);
                    }
                    Logger.d(""+pItems.size());

                    cItems.add(commentHeaderBean);

                    // The count is reset first so an empty or missing comment list shows 0.
                    commentHeaderBean.setCommentCount(0);
                    if (ArrayUtil.isNotEmty(data.getList())) {
                        cItems.addAll(data.getList());
                        commentHeaderBean.setCommentCount(data.getList().size());
                    }
                    // A full page leaves loading on: 50 comments gives 50 < 50, which is false,
                    // while 12 comments marks the list as having no more.
                    liveRv.setNoMore(commentHeaderBean.getCommentCount() < pageSize);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void finish() {
                super.finish();
                // The indicator is stopped in finish rather than success, so a response with null
                // data still ends it.
                liveRv.refreshComplete();
            }
        }));
    }

    /**
     * 加载下一页评论
     */
    public void loadMoreComment() {
        if (videoBean == null) return;
        // Raised before sending so the request asks for the next page. After a refresh at page 1
        // this sends page 2; if that fails, the failure callback sets it back to 1 and the next
        // load more asks for 2 again.
        pageIndex += 1;
        FTNet.PostToTagQueue(new MessageRequest(new CommentListMessage(videoBean.getVideoId(), pageIndex, pageSize), new BaseListener<CommentListResult>() {
            @Override
            public void success(CommentListResult data) {
                if (data != null) {

                    if (ArrayUtil.isNotEmty(data.getList())) {
                        cItems.addAll(data.getList());
                        // The header count grows by the appended page's size: a refresh of 50 plus
                        // one page of 20 reads 70.
                        commentHeaderBean.setCommentCount(commentHeaderBean.getCommentCount() + data.getList().size());
                    }
                    // A page shorter than the page size is the last one.
                    liveRv.setNoMore(!ArrayUtil.isNotEmty(data.getList()) || data.getList().size() < pageSize);
                    adapter.notifyDataSetChanged();

                }
            }


            @Override
            public void failure(ProcessResult result) {
                super.failure(result);
                //请求下一页失败了，需要把请求页码回置减一
                pageIndex -= 1;
            }

            @Override
            public void finish() {
                super.finish();
                liveRv.loadMoreComplete();
            }
		}));
    }

    /**
     * 发送评论
     */
    private void makeComment(long contentId, long parentCommentId, long replyMemberId, String replyContent) {
        // Status 1 counts as posted: the list is set refreshing, the text is cleared and the popup
        // closed. Any other status only shows a message.
        FTNet.PostToTagQueue(new MessageRequest(new CommentPushMessage(replyContent, parentCommentId, replyMemberId, contentId), new BaseListener<ProcessResult>() {
            @Override
            public void success(ProcessResult data) {
                if (data.getMsgStatus() == 1) {
                    ToastShow.showDebugMsg(" 评论get了");
                    liveRv.setRefreshing(true);
                    if (medtComment != null) {
                        medtComment.setText("");
                    }
                    if (commentEdtpop != null) {
                        commentEdtpop.dismiss();
                    }
                } else {
                    ToastShow.showDebugMsg("对不起，评论失败了");
                }
            }

            @Override
            public void failure(ProcessResult result) {
                super.failure(result);
                // With no stored user this opens the login screen; otherwise it records
                // requestTime and posts a relogin event on the default EventBus.
                if (result.getMsgStatus() == 4) { //未登录
                    if (AppContext.getInstance().getUser_2() == null) {
                        Intent intent = new Intent(LivePlayDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        requestTime = System.currentTimeMillis();
                        EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN, 0L, null));
                    }
                }
            }
        }));
    }

    /**
     * 举报视频
     */
    private void makeReport(long contentId, final String url) {
        // On success a message is shown and the view with id video_report found in the activity,
        // if any, is disabled.
        FTNet.PostToTagQueue(new MessageRequest(new ReportVideoMessage(contentId, url), new BaseListener<ProcessResult>() {
            @Override
            public void success(ProcessResult data) {
                ToastShow.showMsg("举报成功~");
                View v = findViewById(R.id.video_report);
                if (v != null) {
                    v.setEnabled(false);
                }
                System.out.print("举报了：" + url);
            }
        }));
    }


    /**
     * Requires a stored user; without one it shows a message and opens the login screen. The popup
     * and its edit text are built on first use only, but the editor listener, hint and keyboard
     * are set again on every call.
     */
    public void showCommentEdt(final long contentId, final long parentCommentId, final long replyMemberId, String hintText, final String hintName) {
        if (AppContext.getInstance().getUser_2() != null) {

            if (commentEdtpop == null) {
                LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = mLayoutInflater.inflate(R.layout.pop_live_comment_edt, null);
                medtComment = (EditText) view.findViewById(R.id.video_comment_edt);

                commentEdtpop = new PopupWindow(view,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                commentEdtpop.setFocusable(true);
                commentEdtpop.setOutsideTouchable(true);
                commentEdtpop.setAnimationStyle(R.style.anim_from_bottom);
                ColorDrawable dw = new ColorDrawable(0x0b000000);
                commentEdtpop.setBackgroundDrawable(dw);
                // Dismissing restores full window opacity, undoing the dimming applied below each
                // time the popup is shown.
                commentEdtpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                commentEdtpop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                commentEdtpop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // Dims the activity window to 0.3 alpha while the popup is open.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.3f;
            getWindow().setAttributes(lp);

            if (medtComment != null) {
                // The listener is replaced on every call so it sends with this call's contentId,
                // parent id and reply id, not those of an earlier call.
                medtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Send, Done and Go actions, or an Enter key event, submit; other actions
                        // return false and are left to the editor. Empty text shows a message and
                        // sends nothing, and the event is consumed either way.
                        if (actionId == EditorInfo.IME_ACTION_SEND
                                || actionId == EditorInfo.IME_ACTION_DONE
                                || actionId == EditorInfo.IME_ACTION_GO
                                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            if (StringUtils.isEmpty(medtComment.getText().toString())) {
                                ToastShow.showMsg("评论不能为空哦");
                            } else {
                                makeComment(contentId, parentCommentId, replyMemberId, medtComment.getText().toString());
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
            // Shown at the bottom centre of the window that holds liveRv, at full width.
            commentEdtpop.showAtLocation(liveRv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            if (medtComment != null) {
                // A reply names whom it answers; a new comment shows hintText.
                if (StringUtils.isNotEmpty(hintName)) {
                    medtComment.setHint(String.format("回复 @%s :", hintName));
                } else {
                    medtComment.setHint(hintText);
                }
                // Posted to the edit text's queue so the keyboard is requested after the popup has
                // been shown.
                medtComment.post(() -> InputMethodUtils.openSoftKeyboard(LivePlayDetailActivity.this, medtComment));
            }
        } else {
            ToastShow.showMsg("评论需要先登陆的喔！");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    @Override
    public void onRefresh() {
        loadRefenceProduct(productIds);
    }

    @Override
    public void onLoadMore() {
        loadMoreComment();
    }

    @Override
    public void share() {
        if (videoBean != null) {
            UMShareListener listener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA arg0) {
                    showLoadingDialog("获取分享内容...");
                }

                @Override
                public void onResult(SHARE_MEDIA arg0) {
                    dismissLoadingDialog();
                    ToastShow.showMsg("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA arg0, Throwable arg1) {
                    dismissLoadingDialog();
                    ToastShow.showMsg("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA arg0) {
                    dismissLoadingDialog();
                }
            };
            UIHelper.showShareOption(liveRv, this, "悠游假期拯救不会玩：" + videoBean.getTitle(),
                    "http://m.voyage-app.example/fv/video/master_video_play.htm?contentId="
                            + videoBean.getVideoId(), "我刚分享了一个超级好看的视频，快来看吧", videoBean.getVideoThumbnail(), null, listener);
        }
    }


}
