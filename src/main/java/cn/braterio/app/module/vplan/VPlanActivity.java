/*
 * Presents an invitation program screen with two panes, an intro pane and a rule pane, and shows
 * one at a time. initView fills the texts with styled HTML and starts on the intro pane. onClick
 * dispatches every bound button by view id: it shares, copies the member's invitation link, opens
 * the wallet or flips panes. Back handling, from both the header button and the system back key,
 * first returns from the rule pane to the intro pane and only then leaves the screen.
 */
package cn.braterio.app.module.vplan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.UIHelper;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTButton;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.module.vplan.wallet.MyWalletActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.view.percentlayout.PercentLinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class VPlanActivity extends BaseActivity {
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.activityIntro2)
    FTTextView activityIntro2;
    @Bind(R.id.activityIntro3)
    FTTextView activityIntro3;
    @Bind(R.id.share_wechat)
    FTButton shareWechat;
    @Bind(R.id.share_circle)
    FTButton shareCircle;
    @Bind(R.id.share_qq)
    FTButton shareQq;
    @Bind(R.id.share_weibo)
    FTButton shareWeibo;
    @Bind(R.id.introLl)
    PercentLinearLayout introLl;
    @Bind(R.id.detail1)
    FTTextView detail1;
    @Bind(R.id.detail2)
    FTTextView detail2;
    @Bind(R.id.detail3)
    FTTextView detail3;
    @Bind(R.id.detail4)
    FTTextView detail4;
    @Bind(R.id.ruleLl)
    PercentLinearLayout ruleLL;
    /**
     * The link is built once, when the activity object is created, from the member id that
     * AppContext holds at that moment, so later id changes are not picked up. Both sharing and
     * copying use this link.
     */
    private final String selfLink = "http://m.tripapp.example/activeMember/v_plan.jspx?memberId=" +
            AppContext.getInstance().getMemberId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vplan);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Hides the rule pane and shows the intro pane, which is the state the back handlers treat
        // as the top level.
        ruleLL.setVisibility(View.GONE);
        introLl.setVisibility(View.VISIBLE);
        // fromHtml turns the font, big and b tags into styled text; the nested big tags enlarge
        // the highlighted amount by two steps and color it #ffa800.
        activityIntro2.setText(HtmlCompat.fromHtml("受邀好友获得<font color='#ffa800'><big><big><b>50</b></big></big></font>" +
                "元优惠，可直接抵扣预订费用"));
        activityIntro3.setText(HtmlCompat.fromHtml("您将获得被邀请用户每一笔订单金额的" +
                "<font color='#ffa800'><big><big><b>2%</b></big></big></font>" + "现金奖励"));
        //说明
        detail1.setText(HtmlCompat.fromHtml("<font color='#f6efd9'>1、好友有奖：</font>即日起分享优惠链接给您的好友，他们可以获得" +
                "<font color='#ffa800'>50元</font>优惠券。"));
        // Each rule line shows its label in #f6efd9 and its key figures in #ffa800.
        detail2.setText(HtmlCompat.fromHtml("<font color='#f6efd9'>2、您的奖励：</font>当受邀好友完成每一次行程后，您都将获得订单实付金额" +
                "<font color='#ffa800'>2%</font>的现金奖励。"));
        detail3.setText(HtmlCompat.fromHtml("<font color='#f6efd9'>3、长久有效：</font>一次邀请，即可享受该好友之后的每一次消费提成。"));
        detail4.setText(HtmlCompat.fromHtml("<font color='#f6efd9'>4、提现门槛：</font>现金奖励满<font color='#ffa800'>10元</font>即可申请提现。"));
    }

    @OnClick({R.id.header_btn_back, R.id.share_wechat, R.id.share_circle, R.id.share_qq, R.id.share_weibo, R.id.toWallet, R.id.activityIntro, R.id.copyLink,R.id.backHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_btn_back:
                // Back while the rule pane is open returns to the intro pane; only a second back,
                // from the intro pane, closes the activity.
                if (ruleLL.getVisibility() != View.GONE) {
                    ruleLL.setVisibility(View.GONE);
                    introLl.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.share_qq:
                //QQ分享
                shareAction(SHARE_MEDIA.QQ);
                break;
            case R.id.share_weibo:
                //微博分享
                shareAction(SHARE_MEDIA.SINA);
                break;
            case R.id.share_wechat:
                shareAction(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_circle:
                shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.toWallet:
                // Opens the wallet and finishes this screen, so going back from the wallet does
                // not return here.
                startActivity(new Intent(VPlanActivity.this, MyWalletActivity.class));
                finish();
                break;
            case R.id.activityIntro:
                ruleLL.setVisibility(View.VISIBLE);
                introLl.setVisibility(View.GONE);
                break;
            case R.id.copyLink:
                // Puts the invitation link on the system clipboard as plain text with a fixed
                // label, then confirms with a toast.
                ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("VPlan_Self_Link", selfLink);
                manager.setPrimaryClip(clipData);
                ToastShow.showMsg("已复制到粘贴板上");
                break;
            case R.id.backHome:
                // Unlike the back button, backHome only returns to the intro pane and never closes
                // the activity.
                if (ruleLL.getVisibility() != View.GONE) {
                    ruleLL.setVisibility(View.GONE);
                    introLl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 分享到指定平台
     *
     * @param media
     */
    private void shareAction(SHARE_MEDIA media) {
        String shareTitle = "送你50元旅行基金，出境游一次免费接送机的钱就够了";
        String shareContent = "出境游当然找漫游假期，还有旅行达人小秘书免费定制行程，邀你一起来体验。";
        String shareImageUrl = "http://article.tripapp.example/r/cms/www/defaultimg/wechat_share_default.jpg";

        // Shares the member's link to the chosen platform with a fixed title, text and image; the
        // last two arguments are passed as null.
        UIHelper.shareTo(media, this, selfLink, shareTitle, shareContent, shareImageUrl, null, null);
    }

    @Override
    public void onBackPressed() {
        // Applies the same pane rule as the header back button, so the system back key and the
        // header button behave alike.
        if (ruleLL.getVisibility() != View.GONE) {
            ruleLL.setVisibility(View.GONE);
            introLl.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the view fields that were bound in onCreate.
        ButterKnife.unbind(this);
    }
}
