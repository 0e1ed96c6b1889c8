/*
 * Shows one category of messages, chosen by an int Intent extra, and loads them over the network
 * in pages of 50. Comment messages go into msgsCom and all others into msgs; the same
 * MsgDetailAdapter holds both lists. Pull-to-refresh and load-more on the XRecyclerView call
 * refreshAcation and loadMoreAction. The response listeners then adjust pageIndex, fill the list,
 * notify the adapter and set the no-more state. For comments, taps from the adapter open a bottom
 * menu to read, reply to or delete, and a bottom input popup posts a reply. The time a first page
 * is requested is cached per category and sent with later requests.
 */
package cn.braterio.app.module.msg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.Msg;
import cn.braterio.app.model.MsgComment;
import cn.braterio.app.model.enums.MsgType;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.message.CommentPushMessage;
import cn.braterio.app.model.message.MsgCommentMessage;
import cn.braterio.app.model.message.MsgDelMessage;
import cn.braterio.app.model.message.MsgDetailMessage;
import cn.braterio.app.model.result.CommentPushResult;
import cn.braterio.app.model.result.MsgCommentResult;
import cn.braterio.app.model.result.MsgDelResult;
import cn.braterio.app.model.result.MsgDetailResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.MessageRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the adapter's MsgAction target and the list's LoadingListener, so item taps and pull
 * gestures all come back into this activity.
 */
public class MsgDetailActivity extends BaseActivity implements MsgDetailAdapter.MsgAction,XRecyclerView.LoadingListener {

    /**
     * Key of an int extra holding a MsgType value; a missing extra and the MSG_OTHER value both
     * lead to MSG_OTHER.
     */
    public static final String MSG_TYPE_FINAL = "msg_type";

    @Bind(R.id.header)
    RelativeLayout header;

    @Bind(R.id.header_title)
    FTTextView tvTopTitle;

    @Bind(R.id.msg_ryv)
    XRecyclerView msgRyv;

    @Bind(R.id.emptyView)
    FTUINormalEmptyView emptyView;

    private MsgDetailAdapter msgDetailAdapter;

    /**
     * Passed to the adapter by reference in initView and changed in place afterwards, so these
     * lists must never be reassigned; only the one matching type gets filled.
     */
    private List<Msg> msgs = new ArrayList<>();

    private List<MsgComment> msgsCom = new ArrayList<>();

    private MsgType type = MsgType.MSG_OTHER;


    /**
     * Each request pre-increments pageIndex, so it holds the page number just sent; null, failed
     * and error responses decrement it so the next load asks for that page again.
     */
    private int pageSize = 50;
    private int pageIndex =0;

    private boolean canLoadMore;

    private PopupWindow menuPopupWindow;

    private PopupWindow mPopupWindow;

    private EditText medtComment;

    private ImageButton mBtnSendComent;

    /**
     * Comment the menu and the reply popup act on; both popups are built once and read this field
     * when clicked, so they always target the most recently tapped comment.
     */
    private MsgComment acionMsgComment;

    /**
     * Used after a delete succeeds, for notifyItemRemoved.
     */
    private int actionPosition=0;//点击动作item position


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgdetail);
        // Binding has to come before setTopViewByTopPadding and initView, which use the bound
        // header, title and list fields.
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);
        initView();
    }

    private void initView() {
        // getIntExtra falls back to MSG_OTHER's value, so a missing extra, a missing Intent and an
        // explicit MSG_OTHER all take the else branch.
        if(getIntent()!=null && getIntent().getIntExtra(MSG_TYPE_FINAL,MsgType.MSG_OTHER.getValue())!=MsgType.MSG_OTHER.getValue()){
            type = MsgType.getMsgType(getIntent().getIntExtra(MSG_TYPE_FINAL,MsgType.MSG_OTHER.getValue()));
        }else {
            type = MsgType.MSG_OTHER;
        }
        switch (type){
            case MSG_SHOP:
                tvTopTitle.setText("购买通知");
                break;
            case MSG_ACTIVITY:
                tvTopTitle.setText("奇遇活动");
                break;
            case MSG_COMMENT:
                tvTopTitle.setText("评论回复");
                break;
            case MSG_COUPON:
                tvTopTitle.setText("优惠券消息");
                break;
            // Any type without its own case, MSG_OTHER included, gets the default title.
            default:
                tvTopTitle.setText("其他消息");
                break;
        }
        msgRyv.setHasFixedSize(true);
        msgRyv.setLayoutManager(new LinearLayoutManager(MsgDetailActivity.this,LinearLayoutManager.VERTICAL,false));
        // The adapter keeps these list references; the listeners below change the same lists and
        // then only notify it.
        msgDetailAdapter = new MsgDetailAdapter(type,msgs,msgsCom);
        msgDetailAdapter.setMsgAction(this);
        msgRyv.setAdapter(msgDetailAdapter);
        msgRyv.setEmptyView(emptyView);
        msgRyv.setLoadingListener(this);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Loads page 1 immediately, so the screen fills without a pull gesture.
        refreshAcation();
    }

    private void refreshAcation() {
        // Resetting to 0 and pre-incrementing inside the call sends page 1, which the listeners
        // treat as a replace rather than an append.
        pageIndex =0;
        if(type==MsgType.MSG_COMMENT){
           // Comments use their own request and listener because their items are MsgComment
           // objects bound for msgsCom.
           FTNet.PostToTagQueue(new MessageRequest(new MsgCommentMessage(++pageIndex,pageSize,type,getLastSucPostTime(type)),new MsgCommentListener()));
        }else {
            FTNet.PostToTagQueue(new MessageRequest(new MsgDetailMessage(++pageIndex, pageSize, type, getLastSucPostTime(type)), new MsgListener()));
        }
    }

    /**
     * Asks for the next page the same way as refreshAcation, so comment pages go to msgsCom.
     */
    private void loadMoreAction() {
        if (type == MsgType.MSG_COMMENT) {
            // Example: after a refresh pageIndex is 1, so this sends page 2; if that fails the
            // listener drops pageIndex back to 1 and the next call sends page 2 again.
            FTNet.PostToTagQueue(new MessageRequest(new MsgCommentMessage(++pageIndex, pageSize, type, getLastSucPostTime(type)), new MsgCommentListener()));
        } else {
            FTNet.PostToTagQueue(new MessageRequest(new MsgDetailMessage(++pageIndex, pageSize, type, getLastSucPostTime(type)), new MsgListener()));
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.header_title)
    public void clickHeader(){

    }

    @OnClick(R.id.btn_back)
    public void clickHeaderBack(){
        finish();
    }

    @Override
    public void onRefresh() {
        refreshAcation();
    }

    @Override
    public void onLoadMore() {
        loadMoreAction();
    }
    /**
     * 显示评论输入界面
     *
     * @param data
     */
    public void showCommentInputUI(MsgComment data) {
        // A null comment is ignored; without a logged-in user no popup is shown and the login
        // screen opens instead.
        if (data == null) {
            return;
        }
        if (AppContext.getInstance().getUser_2() != null) {
            this.acionMsgComment = data;
            // The popup and its views are built only on the first call and reused afterwards;
            // later calls just update acionMsgComment, so Send posts against the latest comment.
            if (mPopupWindow == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.popup_comment, null);
                mBtnSendComent = (ImageButton) view.findViewById(R.id.comment_btn_send);
                medtComment = (FTEditText) view.findViewById(R.id.comment_edt);
                medtComment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty text greys out and disables Send, any text enables it; the
                        // isClickable check skips redoing an already disabled button.
                        if (StringUtils.isEmpty(s.toString())) {
                            if (mBtnSendComent.isClickable()) {
                                mBtnSendComent.setImageResource(R.drawable.tabbar_pop_comment_btn_send_disabled);
                                mBtnSendComent.setClickable(false);
                            }
                        } else {
                            mBtnSendComent.setImageResource(R.drawable.tabbar_pop_comment_btn_send_enabled);
                            mBtnSendComent.setClickable(true);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                mBtnSendComent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setOnClickListener leaves the button clickable before any text is typed,
                        // so empty input is rejected here as well.
                        if (StringUtils.isEmpty(medtComment.getText().toString())) {
                            ToastShow.showMsg("评论不能为空啦");
                            return;
                        }

                        // The reply carries the parent, reply and content ids of the stored
                        // comment; the input is cleared only when the server reports success.
                        CommentPushMessage m = new CommentPushMessage(medtComment.getText().toString(),
                                acionMsgComment.getParentId(), acionMsgComment.getReplyId(), acionMsgComment.getContentId());
                        FTNet.Post(new MessageRequest(m, new SendCommentListener()));
                    }
                });
                mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setAnimationStyle(R.style.anim_from_bottom);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0b000000));
                // Dismissal restores full window opacity, undoing the 0.3 dim applied each time
                // the popup is shown.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1;
                        getWindow().setAttributes(params);
                    }
                });
                mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            // Runs on every call, not only the first, because the dismiss listener resets alpha to
            // 1 each time.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.3f;
            getWindow().setAttributes(params);
            mPopupWindow.showAtLocation(msgRyv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            ToastShow.showMsg("评论需要先登陆的喔！");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void clickCommentMain(int position, MsgComment msgComment) {
        // Position and comment are stored before the menu is built or shown, because its buttons
        // read these fields at click time.
        if(msgComment==null) return;
        if(msgsCom==null) return;
        actionPosition =position;
        acionMsgComment = msgComment;
        if(menuPopupWindow==null){
            LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.popup_msg_comment_menu, null);
            // Taps on the menu's content outside its buttons close it.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(menuPopupWindow!=null){
                        menuPopupWindow.dismiss();
                    }
                }
            });
            contentView.findViewById(R.id.msg_tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(menuPopupWindow!=null){
                        menuPopupWindow.dismiss();
                    }
                }
            });
            contentView.findViewById(R.id.msg_tv_read).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.openWebView(MsgDetailActivity.this,acionMsgComment.getUrl(),acionMsgComment.getContentTitle(),null);
                    if(menuPopupWindow!=null){
                        menuPopupWindow.dismiss();
                    }
                }
            });
            contentView.findViewById(R.id.msg_tv_reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first fires the menu's dismiss listener, which sets alpha back to
                    // 1, before showCommentInputUI dims the window again for the input popup.
                    if(menuPopupWindow!=null){
                        menuPopupWindow.dismiss();
                    }
                    showCommentInputUI(acionMsgComment);
                }
            });
            contentView.findViewById(R.id.msg_tv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(menuPopupWindow!=null){
                        menuPopupWindow.dismiss();
                    }

                    // Deletes by the stored comment's message id.
                    MsgDelMessage message = new MsgDelMessage(acionMsgComment.getMsgId(),1);
                    FTNet.PostToTagQueue(new MessageRequest(message, new BaseListener<MsgDelResult>() {
                        @Override
                        public void success(MsgDelResult result) {
                            Logger.json(JSON.toJSONString(acionMsgComment));
                            // Removes by object from msgsCom but notifies by the stored position,
                            // so both must refer to the same row for the list to stay in step with
                            // the adapter.
                            msgsCom.remove(acionMsgComment);
                            msgDetailAdapter.notifyItemRemoved(actionPosition);
                            ToastShow.showMsg("删除成功");
                        }

                        @Override
                        public void failure(ProcessResult result) {
                            super.failure(result);
                            ToastShow.showMsg("删除失败");
                        }
                    }));
                }
            });
            menuPopupWindow = new PopupWindow(contentView,RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuPopupWindow.setAnimationStyle(R.style.anim_from_bottom);
            menuPopupWindow.setFocusable(true);
            menuPopupWindow.setBackgroundDrawable(new ColorDrawable());
            menuPopupWindow.setOutsideTouchable(true);
            menuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams  params= getWindow().getAttributes();
                    params.alpha = 1;
                    getWindow().setAttributes(params);
                }
            });
        }
        // Dims the activity behind the menu on every show; the dismiss listener restores alpha to
        // 1.
        WindowManager.LayoutParams  params= getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // The list only supplies the window to attach to; gravity places the menu at the bottom
        // right.
        menuPopupWindow.showAtLocation((View) findViewById(R.id.msg_ryv), Gravity.BOTTOM|Gravity.RIGHT,0,0);
        menuPopupWindow.setFocusable(true);
    }

    @Override
    public void clickNormalMsgMain(Msg msg) {
        // Opens the message's url in a web view titled with the message title.
        IntentUtils.openWebView(MsgDetailActivity.this,msg.getUrl(),msg.getTitle(),null);
    }
    @Override
    public void clickCommentArticle(MsgComment msgComment) {
        IntentUtils.openWebView(MsgDetailActivity.this,msgComment.getUrl(),msgComment.getContentTitle(),null);
    }
    @Override
    public void clickCommentReplyBtn(MsgComment msgComment) {
        showCommentInputUI(msgComment);
    }

    /**
     * Handles non-comment pages and shares pageIndex, msgs and the static postTime with the
     * activity.
     */
    private class MsgListener extends BaseListener<MsgDetailResult> {


        @Override
        public void start() {
            super.start();
            // Records when the request started; a successful page 1 later stores this as the
            // newest fetch time for the type.
            postTime = sdf.format(new Date());
        }

        @Override
        public void success(MsgDetailResult result) {
            // A null result or list undoes the pre-increment, so the same page is asked for next.
            if(result ==null || result.getList() ==null) {
                --pageIndex;
                return ;
            }

            // An empty page returns before the list, adapter or no-more state change, and
            // pageIndex stays advanced.
            if(result.getList().size()==0){
                canLoadMore =false;
                return ;
            }
            // Page 1 replaces the whole list and saves postTime. Later pages append and notify
            // only the new range; for example, 50 rows already shown plus 20 new gives
            // notifyItemRangeInserted(50, 20).
            if(pageIndex ==1) {
                msgs.clear();
                msgs.addAll(result.getList());
                msgDetailAdapter.notifyDataSetChanged();
                setNewestSucPostTime(type,postTime);
            }else {
                int count = msgs.size();
                msgs.addAll(result.getList());
                if(! ArrayUtil.isEmty(result.getList())) {
                    msgDetailAdapter.notifyItemRangeInserted(count,result.getList().size());
                }
            }

            // A short page marks the end: with pageSize 50, a page of 30 sets no-more, while
            // exactly 50 keeps load-more enabled.
            if(result.getList().size()<pageSize){
                canLoadMore = false;
                msgRyv.setNoMore(true);
            }else {
                canLoadMore =true;
                msgRyv.setNoMore(false);
            }

        }

        @Override
        public void failure(ProcessResult result) {
            super.failure(result);
            // Failure and error both roll pageIndex back, so a retry asks for the same page.
            --pageIndex;
        }

        @Override
        public void error(String error) {
            super.error(error);
            --pageIndex;
        }

        @Override
        public void finish() {
            super.finish();
            // Both completion calls are made whichever gesture started the request, ending any
            // refresh or load-more indicator.
            msgRyv.refreshComplete();
            msgRyv.loadMoreComplete();
        }
    }

    /**
     * Same paging rules as MsgListener, applied to msgsCom.
     */
    private class MsgCommentListener extends BaseListener<MsgCommentResult> {


        @Override
        public void start() {
            super.start();
            // Writes the same static postTime used by MsgListener.
            postTime = sdf.format(new Date());
        }

        @Override
        public void success(MsgCommentResult result) {
            if(result ==null || result.getList() ==null) {
                // Same rollback as MsgListener: the next request asks for this page again.
                --pageIndex;
                return ;
            }

            if(result.getList().size()==0){
                canLoadMore =false;
                return ;
            }
            if(pageIndex ==1) {
                msgsCom.clear();
                msgsCom.addAll(result.getList());
                msgDetailAdapter.notifyDataSetChanged();
                setNewestSucPostTime(type,postTime);
            }else {
                int count = msgsCom.size();
                msgsCom.addAll(result.getList());
                if(! ArrayUtil.isEmty(result.getList())) {
                    msgDetailAdapter.notifyItemRangeInserted(count,result.getList().size());
                }
            }

            // Same short-page rule: fewer than pageSize items turns load-more off.
            if(result.getList().size()<pageSize){
                canLoadMore = false;
                msgRyv.setNoMore(true);
            }else {
                canLoadMore =true;
                msgRyv.setNoMore(false);
            }

        }

        @Override
        public void failure(ProcessResult result) {
            super.failure(result);
            --pageIndex;
        }

        @Override
        public void error(String error) {
            super.error(error);
            --pageIndex;
        }

        @Override
        public void finish() {
            super.finish();
            msgRyv.refreshComplete();
            msgRyv.loadMoreComplete();
        }
    }
    /**
     * Static, so one value is shared by both listener classes and every instance of this activity;
     * start writes it and a successful page 1 reads it.
     */
    private static String postTime = "";
    /**
     * Formats the request start time kept in postTime.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 获取最近消息获取成功的时间点
     * @param type
     * @return
     */
    private String getLastSucPostTime(MsgType type) {
        // MSG_OTHER has no cached time, so its requests carry this initial value.
        String re = "";
        switch (type) {
            case MSG_SHOP:
                re = CacheBean.getInstance().getMessageTimeShop();
                break;
            case MSG_ACTIVITY:
                re = CacheBean.getInstance().getMessageTimeActivity();
                break;
            case MSG_COMMENT:
                re = CacheBean.getInstance().getMessageTimeComment();
                break;
            case MSG_COUPON:
                re = CacheBean.getInstance().getMessageTimeCoupon();
                break;
            case MSG_OTHER:
                break;
        }
        return re;
    }

    /**
     * 记录最新数据回来的时间点
     * @param type
     * @param time
     */
    private void setNewestSucPostTime(MsgType type, String time) {
        // Called only after a successful page 1, so load-more pages never move the stored time;
        // MSG_OTHER stores nothing.
        switch (type) {
            case MSG_SHOP:
                CacheBean.getInstance().setMessageTimeShop(time);
                break;
            case MSG_ACTIVITY:
                CacheBean.getInstance().setMessageTimeActivity(time);
                break;
            case MSG_COMMENT:
                CacheBean.getInstance().setMessageTimeComment(time);
                break;
            case MSG_COUPON:
                CacheBean.getInstance().setMessageTimeCoupon(time);
                break;
            case MSG_OTHER:
                break;
        }

    }

    private class SendCommentListener extends BaseListener<CommentPushResult> {
        @Override
        public void success(CommentPushResult result) {
            // Only status 1 counts as posted. Clearing the input then disables Send through the
            // text watcher, ready for the next reply.
            if (result.getMsgStatus() == 1) {
                ToastShow.showMsg("评论成功");
                mPopupWindow.dismiss();
                medtComment.setText("");
            } else {
                ToastShow.showMsg("对不起，评论失败了");
            }
        }

        @Override
        public void failure(ProcessResult result) {
            // Only status 4 is handled. With no user the login screen opens; otherwise the current
            // time goes into requestTime and a ReLoginEvent is posted on the default EventBus. Any
            // other status shows nothing.
            if (result.getMsgStatus() == 4) {
                if (AppContext.getInstance().getUser_2() == null) {
                    Intent intent = new Intent(MsgDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    requestTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN, 0L, null));
                }
            }
        }

        @Override
        public void error(String error) {}

        @Override
        public void finish() {}

    }


}
