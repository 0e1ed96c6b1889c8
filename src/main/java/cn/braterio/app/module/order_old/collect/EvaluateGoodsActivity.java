/*
 * Lets the user rate and comment on an order's goods and submit the review over the network. The
 * order id from the launching intent selects an order record from the local database, and the
 * first product in that record fills the image and title. The rating bar's listener keeps the
 * chosen score in a field. A submit tap checks the score, then the comment, fills the shared
 * message and posts it. The response listener then swaps the form panel for the thank-you panel on
 * success or toasts on failure, and its finish hides the keyboard.
 */
package cn.braterio.app.module.order_old.collect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIRatingBarView;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.events.OpenShopEvent;
import cn.braterio.app.model.message.EvaluateGoodsMessage;
import cn.braterio.app.model.result.EvaluateGoodsResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.model.event.FinishEvent;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价商品
 */
public class EvaluateGoodsActivity extends BaseActivity {

    private OrderSimpleBean orderSimpleBean;
    /**
     * One message object lives for the whole screen; its order id is set once in onCreate, and
     * content and score are overwritten on each submit.
     */
    private EvaluateGoodsMessage evaluateGoodsMessage = new EvaluateGoodsMessage();
    private long orderId;
    /**
     * 0 means no score chosen yet; submit refuses to post while it is 0.
     */
    private int ratingScore;
    private String comments;
    private long productId;
    @Bind(R.id.header_back)
    ImageButton headerBack;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.evaluate_img)
    RoundedImageView evaluateImg;
    @Bind(R.id.evaluate_title)
    FTTextView evaluateTitle;
    @Bind(R.id.evaluate_t1)
    FTTextView evaluateT1;
    @Bind(R.id.evaluate_rating_score)
    FTUIRatingBarView evaluateRatingScore;
    @Bind(R.id.evaluate_content_sv)
    ScrollView evaluateContentSv;
    @Bind(R.id.evaluate_comments)
    FTEditText evaluateComments;
    @Bind(R.id.evaluate_submit_btn)
    FTTextView evaluateSubmitBtn;
    @Bind(R.id.evaluate_bottom)
    RelativeLayout evaluateBottom;
    @Bind(R.id.evaluate_tips)
    FTTextView evaluateTips;
    @Bind(R.id.evaluate_main)
    RelativeLayout evaluateMain;
    @Bind(R.id.evaluated_tx1)
    FTTextView evaluatedTx1;
    @Bind(R.id.evaluated_backToHome)
    FTTextView evaluatedBackToHome;
    @Bind(R.id.evaluate_main_finish)
    RelativeLayout evaluateMainFinish;
    @Bind(R.id.header_btn_right)
    FTTextView headerBtnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_evaluategoods);
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);
        AndroidBugSolutionAboutInputMethod.assistActivity(this,null);
        // A missing extra reads as 0, which is then used as the lookup key like any other id.
        orderId = getIntent().getLongExtra("EXTRA_ORDER_ID", 0l);
        orderSimpleBean = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderSimpleBean.class, "orderId", orderId);

        // Without the order record the screen stays as inflated with no rating listener, so
        // ratingScore never leaves 0 and submit keeps asking for a score.
        if (null == orderSimpleBean) {
            ToastShow.showMsg("获取订单信息失败");
            return;
        }
        evaluateGoodsMessage.setOrderId(orderId);
        initView();
    }

    private void initView() {
        // Each rating stores the score and hides the tip that a rejected submit showed.
        evaluateRatingScore.setOnRatingListener(new FTUIRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int score) {
                ratingScore = score;
                if (evaluateTips.getVisibility() != View.GONE) {
                    evaluateTips.setVisibility(View.GONE);
                }
            }
        });
        // The catch also covers a null item list, whose iteration would throw; the title and image
        // then stay unset.
        try {
            List<OrderSubProductBean> itemList = orderSimpleBean.getOrderItemList();
            // Only the first non-null product is shown; for example, a list of [null, A, B] shows
            // A.
            for (OrderSubProductBean pb : itemList) {
                if (null != pb) {
                    evaluateTitle.setText("" +pb.getProductName());
                    ImageLoader.getInstance().displayImage(pb.getProductImg(), evaluateImg, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts in the form state; the success callback later flips these two panels.
        evaluateMainFinish.setVisibility(View.GONE);
        evaluateMain.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.header_back, R.id.evaluate_img, R.id.evaluate_title, R.id.evaluate_submit_btn, R.id.evaluated_backToHome, R.id.header_btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
            case R.id.header_btn_right:
                finish();
                break;
            case R.id.evaluate_submit_btn:
                // The score is checked before the comment, so with neither filled in, only the
                // score prompt and tip appear.
                if (ratingScore == 0) {
                    ToastShow.showMsg("还没选择评分呢~");
                    evaluateRatingScore.requestFocus();
                    evaluateTips.setVisibility(View.VISIBLE);
                    return;
                }
                comments = evaluateComments.getText().toString();
                if (StringUtils.isEmpty(comments)) {
                    ToastShow.showMsg("点评一下嘛~");
                    evaluateComments.requestFocus();
                    return;
                }
                evaluateGoodsMessage.setContent(comments);
                evaluateGoodsMessage.setScore(ratingScore);
                // The post returns at once; the screen changes only when postGoodEvaluateListener
                // is called back.
                FTNet.PostToTagQueue(new MessageRequest(evaluateGoodsMessage, new postGoodEvaluateListener()));
                break;
            case R.id.evaluated_backToHome:
                ToastShow.showDebugMsg("Go back home");
                // Posts the open-shop event before the finish event; this activity does not call
                // finish itself here.
                EventBus.getDefault().post(new OpenShopEvent());
                EventBus.getDefault().post(new FinishEvent());
                break;
            default:
                break;
        }
    }

    private class postGoodEvaluateListener extends BaseListener<EvaluateGoodsResult> {
        @Override
        public void success(EvaluateGoodsResult result) {
            // Only a non-null result with status 1 counts as success; anything else, including
            // null, goes to failure with that result.
            if (null != result && result.getStatus() == 1) {
                ToastShow.showMsg("评论成功");
                evaluateMainFinish.setVisibility(View.VISIBLE);
                evaluateMain.setVisibility(View.GONE);
                // The back button is hidden, leaving the right header button, which onClick also
                // maps to finish, as the way out.
                headerBack.setVisibility(View.GONE);
                headerTitle.setText("感谢评价");
                headerBtnRight.setVisibility(View.VISIBLE);
            } else {
                failure(result);
            }
        }

        @Override
        public void failure(ProcessResult ps) {
            // Runs the base handling before showing the retry message.
            super.failure(ps);
            ToastShow.showMsg("评分失败，请重试");
        }

        @Override
        public void finish() {
            super.finish();
            // Hides the keyboard left open by the comment field, using its window token, if the
            // input method manager reports being active.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm!=null &&  imm.isActive()) {
                imm.hideSoftInputFromWindow(evaluateComments.getWindowToken(), 0);
            }

        }

    }


}
