/*
 * Shows a paid order and the actions still open on it. onCreate reads the order id from the
 * intent, paints any OrderDetailBean already cached in the local database, then requests fresh
 * detail from the server. The response is copied into that same bean, rendered again and saved in
 * the background. initView is the single rendering path: it reads product, orderInfoBean,
 * contactInfoBean, orderStatusBean and itineraryInvoiceBean from the bean before setting texts,
 * visibilities and per-order listeners. Taps reach onClick or onClickStatusBtn, which open other
 * screens carrying EXTRA_ORDER_ID, show popups, start IM or calls, or cancel the order after
 * confirmation.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.model.ContactInfoBean;
import cn.braterio.app.model.OrderCouponBean;
import cn.braterio.app.model.OrderDetailBean;
import cn.braterio.app.model.OrderInfoBean;
import cn.braterio.app.model.OrderItineraryInvoiceBean;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.OrderStatusBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.message.OrderCancelMessage;
import cn.braterio.app.model.message.OrderDetailMessage;
import cn.braterio.app.model.result.OrderCancelResult;
import cn.braterio.app.model.result.OrderDetailResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.model.TrackMessageEntity;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.order_old.collect.EvaluateGoodsActivity;
import cn.braterio.app.module.order_old.collect.ItineraryInvoiceActivity;
import cn.braterio.app.module.order_old.collect.PassPortListActivity;
import cn.braterio.app.module.order_old.refund.RefundActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.network.FTNet;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.MessageRequest;
import com.easemob.easeui.widget.photoview.EasePhotoView;
import com.litesuits.android.async.SimpleTask;
import com.litesuits.android.async.TaskExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 付完款后的订单详情
 */
public class OrderDetailPaidActivity extends BaseActivity {
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.order_pru_img)
    RoundedImageView orderPruImg;
    @Bind(R.id.order_pru_title)
    FTTextView orderPruTitle;
    @Bind(R.id.order_exchange_purchase)
    LinearLayout orderExchangePurchase;
    @Bind(R.id.order_exchange)
    LinearLayout orderExchange;
    @Bind(R.id.order_pru_date)
    FTUIInfoTextView orderPruDate;
    @Bind(R.id.order_pru_specifications)
    FTUIInfoTextView orderPruSpecifications;
    @Bind(R.id.order_pru_count)
    FTUIInfoTextView orderPruCount;
    @Bind(R.id.order_exchange_play_way)
    FTTextView orderExchangePlayWay;
    @Bind(R.id.order_exchange_indent_address)
    FTTextView orderExchangeIndentAddress;
    @Bind(R.id.order_exchange_indent_address_c)
    RelativeLayout orderExchangeIndentAddressC;
    @Bind(R.id.order_exchange_play_indent_photo_div)
    View orderExchangePlayIndentPhotoDiv;
    @Bind(R.id.order_exchange_play_indent_photo)
    FTTextView orderExchangePlayIndentPhoto;
    @Bind(R.id.order_exchange_address)
    LinearLayout orderExchangeAddress;
    @Bind(R.id.order_exchange_play)
    LinearLayout orderExchangePlay;
    /**
     * Custom row type. initView decides whether it is shown and replaces its click behaviour
     * depending on whether passport data is complete.
     */
    @Bind(R.id.order_info_passport)
    FTUIOrderDetailProductCollectInfoLayout orderInfoPassport;
    @Bind(R.id.order_info_detail_code)
    FTUIInfoTextView orderInfoDetailCode;
    @Bind(R.id.order_info_detail_createtime)
    FTUIInfoTextView orderInfoDetailCreatetime;
    @Bind(R.id.order_info_detail_amount)
    FTUIInfoTextView orderInfoDetailAmount;
    @Bind(R.id.order_info_detail_stuts)
    FTUIInfoTextView orderInfoDetailStuts;

    // 活动需知
    @Bind(R.id.order_service_txt)
    FTTextView orderServiceTxt;
    /**
     * Holds the activity notice text; initView hides it when the order info carries no notice.
     */
    @Bind(R.id.order_service_info)
    LinearLayout orderServiceInfo;

    @Bind(R.id.service_time)
    FTTextView serviceTime;

    @Bind(R.id.orderdetail_comment_btn)
    FTTextView orderdetailCommentBtn;
    @Bind(R.id.orderdetail_cancel_btn)
    FTTextView orderdetailCancelBtn;
    @Bind(R.id.orderdetail_complete_info_btn)
    FTTextView orderdetailCompleteInfoBtn;
    @Bind(R.id.orderdetail_complete_passport_info_btn)
    FTTextView orderdetailCompletePassportInfoBtn;
    @Bind(R.id.orderdetail_drawback_btn)
    FTTextView orderdetailDrawbackBtn;
    @Bind(R.id.orderdetail_paynow_btn)
    FTTextView orderdetailPaynowBtn;
    @Bind(R.id.orderdetail_invoice_btn)
    FTTextView orderdetailInvoiceBtn;

    /**
     * Loaded from the database in onCreate and may still be null if nothing was cached. Each
     * server response creates it or overwrites it field by field, and initView does nothing while
     * it is null.
     */
    private OrderDetailBean mOrderDetailBean = null;// 数据库保存的

    /**
     * 0 means no id was passed, and onCreate finishes the activity in that case. Every later use,
     * including the requests and the extras put on intents, therefore sees a non-zero id.
     */
    private long orderId = 0;

    /**
     * initView copies these from mOrderDetailBean. Listeners created there read the fields at tap
     * time, so they see the values of the most recent render.
     */
    private OrderStatusBean orderStatusBean;
    private OrderInfoBean orderInfoBean;
    private ContactInfoBean contactInfoBean;
    /**
     * Set to the first entry of the order item list, and only when that list is non-empty. An
     * empty list in a later response leaves the previous product in place.
     */
    private OrderSubProductBean product;// 单规格商品信息
    private OrderItineraryInvoiceBean itineraryInvoiceBean;// 旅游凭证信息，个人行程票

    /**
     * The order of steps matters. Views are bound before initView touches them, the cached bean is
     * loaded before initView reads it, and the network request is posted after the first render so
     * its response draws over the cached view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_orderdetail_paid);
        ButterKnife.bind(this);// 初始化注解

        // The default of 0 for a missing extra doubles as the invalid marker checked next.
        orderId = getIntent().getLongExtra("EXTRA_ORDER_ID", 0);
        // 判断orderId是否合法
        if (orderId == 0) {
            // Leaves before any database or network work, so an intent without an order id only
            // shows this toast.
            ToastShow.showMsg("获取订单信息失败");
            finish();
            return;
        }

        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);// 安体验排版
        setTopViewByTopPadding(header);
        // findFirstByWhere fetches the cached detail row by orderId. On a first visit it yields
        // null, and initView then draws nothing until the response arrives.
        mOrderDetailBean = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(),
                false).findFirstByWhere(OrderDetailBean.class, "orderId", orderId);
        initView();

        // HtmlCompat turns the font and small tags into spans, so the hint after the hours shows
        // smaller and in the given colour.
        serviceTime.setText(HtmlCompat
                .fromHtml("8:00～23:00 <font color=\"#9d9d9d\"><small>(不在服务时间可留言)</small></font>"));

        // The response goes to getOrderDetailDataListener, which refreshes the bean and calls
        // initView again.
        FTNet.PostToTagQueue(new MessageRequest(new OrderDetailMessage(orderId),
                new getOrderDetailDataListener()));// 请求订单的数据

        // Runs after the first render. The only handled action needs nothing but orderId, so it
        // works before the server has answered.
        intentAction(getIntent().getStringExtra("EXTRA_INTENT_ACTION"));
    }

    /**
     * 处理某些操作，根据intent
     *
     * @param action
     */
    private void intentAction(String action) {
        // Null when the launching intent had no EXTRA_INTENT_ACTION. A switch on a null String
        // throws NullPointerException, so the method returns first.
        if (action == null)
            return;
        switch (action) {
            case "KEY_ACTION_COMPLETEPASSPORT":
                // Reuses the status-button path: KEY_ACTION_COMPLETEPASSPORT starts the passport
                // list for result exactly as a tap on that button would, whether or not the button
                // is visible.
                onClickStatusBtn(findViewById(R.id.orderdetail_complete_passport_info_btn));
                break;
        }

    }

    /**
     * Full-size photo view for the meeting-place image. It is created on the first tap and then
     * reused inside imagePopupWindow.
     */
    private EasePhotoView contentview;

    /**
     * Runs once with cached data and again after each server response. For that reason the coupon
     * list is emptied before it is refilled, and listeners are set again on each pass.
     */
    private void initView() {
        if (mOrderDetailBean == null) {
            return;
        }
        orderStatusBean = mOrderDetailBean.getOrderStatus();
        orderInfoBean = mOrderDetailBean.getOrderInfo();
        contactInfoBean = mOrderDetailBean.getContactInfo();
        // Guards the get(0) below; only the first order item is ever displayed.
        if (!ArrayUtil.isEmty(mOrderDetailBean.getOrderItemList())) {
            product = mOrderDetailBean.getOrderItemList().get(0);
        }

        // The travel paper drives the exchange and itinerary section further down. When it is
        // null, that section shows only if there are coupons.
        itineraryInvoiceBean = mOrderDetailBean.getTravelPaper();

        // 商品信息（目前只有一个）
        if (product != null) {
            ImageLoader.getInstance().displayImage(product.getProductImg(), orderPruImg,
                    ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
            // The + "" forces a String, so a null getter value shows as the text null instead of
            // throwing.
            orderPruTitle.setText(product.getProductName() + "");
            orderPruCount.setRightText(product.getProductCount() + "");
            // Next, the specification falls back to 标准 when fashName is null or empty. For
            // example, fashName "L" shows L, and a null fashName shows 标准.
            orderPruDate.setRightText(product.getMealDate() + "");
            //有可能fashName为空
            orderPruSpecifications
                    .setRightText("" + (TextUtils
                            .isEmpty(product.getFashName()) ?
                            "标准" :
                            product.getFashName()));

        }

        // oderInfo 封装
        if (orderInfoBean != null) {
            orderInfoDetailCode.setRightText(orderInfoBean.getOrderCode() + "");
            // The pay amount is appended after the ￥ sign exactly as the bean returns it, with no
            // number formatting.
            orderInfoDetailAmount.setRightText("￥" + orderInfoBean.getPayAmount());
            orderInfoDetailCreatetime.setRightText(orderInfoBean.getCreateTime() + "");

            // 解析orderInfoBean 中的活动需知
            if (!TextUtils.isEmpty(orderInfoBean.getActivityNeedKnow())) {
                orderServiceInfo.setVisibility(View.VISIBLE);
                // The notice is Base64-encoded HTML. It is decoded with Base64.DEFAULT, turned
                // into a String with the platform charset, then parsed. For example, PGI+SGk8L2I+
                // decodes to <b>Hi</b> and shows Hi in bold.
                String text = new String(
                        Base64.decode(orderInfoBean.getActivityNeedKnow(), Base64.DEFAULT));
                // The ImageGetter supplies no drawable for img tags, so images referenced in the
                // notice are never loaded from their sources.
                orderServiceTxt
                        .setText(Html.fromHtml(text + "", new Html.ImageGetter() {
                                                     @Override
                                                     public Drawable getDrawable(String source) {
                                                         return null;
                                                     }
                                                 }, null)
                        );
            } else {
                orderServiceInfo.setVisibility(View.GONE);
            }


        }

        // 订单的状态（进行多选按钮的显示）
        if (orderStatusBean != null) {
            orderInfoDetailStuts.setRightText(orderStatusBean.getOrderStatusName() + "");

            // Uses the same haveDiscuss == 1 rule that showStatusBtn applies again at the end of
            // this method.
            orderdetailCommentBtn
                    .setVisibility(orderStatusBean.getHaveDiscuss() == 1 ? View.VISIBLE : View.GONE);

            // The passport row needs product, because the passport list and the completion flag
            // live on the order item. Without a product the row keeps whatever state it already
            // had.
            if (product != null) {
                // tripInfo == 1 marks orders that need traveller passport data; any other value
                // hides the row.
                if (orderStatusBean.getTripInfo() == 1) {
                    // 出行人护照信息
                    orderInfoPassport.setVisibility(View.VISIBLE);
                    orderInfoPassport.setText("出行人护照信息");
                    // finishTripList == 1 means passport data is complete, so the row opens a
                    // popup listing the passports. Otherwise it opens PassPortListActivity for
                    // result, and a KEY_RESULT_OK from there re-fetches the detail and runs this
                    // code again.
                    if (product.getFinishTripList() == 1) {
                        // 完成
                        orderInfoPassport.setStatus(false);
                        orderInfoPassport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup is built on the first tap from the product's passport
                                // list at that moment and then reused. Later refreshes do not
                                // change its items.
                                if (passportInfoView == null) {
                                    List l = new ArrayList<>();
                                    if (product.getPassportList() != null) {
                                        l.addAll(product.getPassportList());
                                    }
                                    passportInfoView = new FTUIShowOrderContactInfoView(
                                            OrderDetailPaidActivity.this).setItems(l);
                                }

                                passportInfoView.show(OrderDetailPaidActivity.this, header);
                            }
                        });
                    } else {
                        // 出行人 护照信息未完善
                        orderInfoPassport.setStatus(true);
                        orderInfoPassport.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(OrderDetailPaidActivity.this,
                                        PassPortListActivity.class);
                                i.putExtra("EXTRA_ORDER_ID", orderId);// 订单
                                startActivityForResult(i, PassPortListActivity.KEY_REQUEST_CODE);
                            }
                        });
                    }
                } else {
                    orderInfoPassport.setVisibility(View.GONE);
                }
            }
        }


        // 按照订单的数据逻辑筛选显示的数据
        if (itineraryInvoiceBean != null || (product != null && !ArrayUtil
                .isEmty(product.getCouponList()))) {
            // 兑换凭证的单独显示
            orderExchange.setVisibility(View.VISIBLE);

            // Within the exchange section, the itinerary part and the coupon part are independent:
            // either, both or neither is shown, depending on the travel paper and the coupon list.
            if (itineraryInvoiceBean != null) {
                orderExchangePlay.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(itineraryInvoiceBean.getProductRemark())) {
                    orderExchangePlayWay.setText(itineraryInvoiceBean.getProductRemark() + "");
                    orderExchangePlayWay.setVisibility(View.VISIBLE);
                } else
                    orderExchangePlayWay.setVisibility(View.GONE);

                // 旅游行程票
                if (!TextUtils.isEmpty(itineraryInvoiceBean.getMeetingAddress())) {
                    // The address text, its container and the outer address block are shown
                    // together. The else branch below hides only the outer block.
                    orderExchangeAddress.setVisibility(View.VISIBLE);
                    orderExchangeIndentAddressC.setVisibility(View.VISIBLE);
                    orderExchangeIndentAddress.setVisibility(View.VISIBLE);
                    orderExchangeIndentAddress.setText(itineraryInvoiceBean.getMeetingAddress());
                    orderExchangeIndentAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The map URL is read at tap time. An empty URL shows a toast instead
                            // of opening a web view.
                            if (TextUtils.isEmpty(itineraryInvoiceBean.getMeetingAddressMapUrl())) {
                                ToastShow.showMsg("小客服还没添加这个地址的地图信息呢~");
                            } else
                                IntentUtils.openWebViewByNewTask(OrderDetailPaidActivity.this,
                                        itineraryInvoiceBean.getMeetingAddressMapUrl(), null);
                        }
                    });

                    // The photo entry and its divider are shown or hidden together, depending on
                    // whether a meeting image URL exists.
                    if (TextUtils.isEmpty(itineraryInvoiceBean.getMeetingImg())) {
                        orderExchangePlayIndentPhoto.setVisibility(View.GONE);
                        orderExchangePlayIndentPhotoDiv.setVisibility(View.GONE);
                    } else {
                        orderExchangePlayIndentPhoto.setVisibility(View.VISIBLE);
                        orderExchangePlayIndentPhotoDiv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(itineraryInvoiceBean.getMeetingImg(),
                                new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view,
                                                                FailReason failReason) {
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view,
                                                                  Bitmap loadedImage) {
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {
                                    }
                                });

                        // A tap dims the activity window to alpha 0.3, then shows the meeting
                        // image in a full-screen popup anchored below the header. Dismissing the
                        // popup restores alpha 1.
                        orderExchangePlayIndentPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 0.3f;
                                getWindow().setAttributes(lp);
                                // The PopupWindow and its EasePhotoView are created once and
                                // reused, so the settings here apply from the first tap on. Only
                                // the image is reloaded on each tap.
                                if (imagePopupWindow == null) {
                                    if (contentview == null) {
                                        contentview = new EasePhotoView(OrderDetailPaidActivity.this);
                                        contentview.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    }
                                    imagePopupWindow = new PopupWindow(contentview, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                                    imagePopupWindow.setFocusable(true);
                                    imagePopupWindow.setOutsideTouchable(true);// 设置外部可点击
                                    // 动画效果
                                    imagePopupWindow.setAnimationStyle(R.style.anim_from_bottom);
                                    ColorDrawable dw = new ColorDrawable(0x01000000);
                                    imagePopupWindow.setBackgroundDrawable(dw);

                                    // The only place the dimming is undone. The popup is
                                    // outside-touchable, so a tap outside it dismisses it and runs
                                    // this listener.
                                    imagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                                            lp.alpha = 1f;
                                            getWindow().setAttributes(lp);
                                        }
                                    });
                                }
                                // contentview is always set by this point, since the block above
                                // creates it. The large-image display options are used for the
                                // full-screen view.
                                if (contentview != null) {// 设置数据源展示
                                    ImageLoader.getInstance().displayImage(itineraryInvoiceBean.getMeetingImg(), contentview, ImageDisplayOptions.getLargeImgDisplayImageOptions());


                                }
                                imagePopupWindow.showAsDropDown(header);
                            }
                        });
                    }
                } else {// 集合地址为空
                    orderExchangeAddress.setVisibility(View.GONE);
                }
            }

            // Each coupon becomes one FTUIOrderExchangePurchaseView carrying its group code and a
            // used flag, which is true when used == 1.
            if ((product != null && !ArrayUtil.isEmty(product.getCouponList()))) {
                // 优惠券
                orderExchangePurchase.setVisibility(View.VISIBLE);
                // Cleared first because initView runs again after each response; without this,
                // coupons would be listed twice.
                orderExchangePurchase.removeAllViews();
                for (OrderCouponBean bean : product.getCouponList()) {
                    FTUIOrderExchangePurchaseView v = new FTUIOrderExchangePurchaseView(
                            OrderDetailPaidActivity.this).setCode(bean.getGroupCode()).setUsed(
                            bean.getUsed() == 1);
                    orderExchangePurchase.addView(v);
                }
            }
        } else {
            // With neither travel paper nor coupons, the whole exchange section is hidden.
            orderExchange.setVisibility(View.GONE);
        }
        // The status buttons are refreshed last, from the same bean. A null status leaves them as
        // they were.
        mOrderStatusBean = mOrderDetailBean.getOrderStatus();
        if (mOrderStatusBean != null)
            showStatusBtn(mOrderStatusBean);

    }

    /**
     * Status used for the action buttons; it is assigned only at the end of initView.
     */
    private OrderStatusBean mOrderStatusBean;

    /**
     * Maps each have* flag to one button: 1 shows it and any other value hides it. For example,
     * haveCancel 1 with haveRefund 0 leaves the cancel button visible and the refund button gone.
     */
    private void showStatusBtn(OrderStatusBean bean) {
        if (bean != null) {
            orderdetailCancelBtn
                    .setVisibility(bean.getHaveCancel() == 1 ? View.VISIBLE : View.GONE);

            orderdetailCommentBtn
                    .setVisibility(bean.getHaveDiscuss() == 1 ? View.VISIBLE : View.GONE);

            orderdetailPaynowBtn.setVisibility(bean.getHavePay() == 1 ? View.VISIBLE : View.GONE);

            orderdetailDrawbackBtn.setVisibility(
                    bean.getHaveRefund() == 1 ? View.VISIBLE : View.GONE);

            orderdetailCompleteInfoBtn
                    .setVisibility(bean.getHaveInfo() == 1 ? View.VISIBLE : View.GONE);

            orderdetailCompletePassportInfoBtn
                    .setVisibility(bean.getHavePassport() == 1 ? View.VISIBLE : View.GONE);

            // The invoice button is only ever made visible here, when the travel paper has a
            // non-empty activity notice. In every other case its visibility stays as the layout or
            // an earlier pass left it.
            if (mOrderDetailBean != null && mOrderDetailBean.getTravelPaper() != null && !TextUtils
                    .isEmpty(mOrderDetailBean.getTravelPaper().getActivityNeedKnow())) {
                orderdetailInvoiceBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // A null status hides every action button, including the invoice button.
            orderdetailCancelBtn.setVisibility(View.GONE);
            orderdetailCommentBtn.setVisibility(View.GONE);
            orderdetailPaynowBtn.setVisibility(View.GONE);
            orderdetailDrawbackBtn.setVisibility(View.GONE);
            orderdetailCompleteInfoBtn.setVisibility(View.GONE);
            orderdetailCompletePassportInfoBtn.setVisibility(View.GONE);
            orderdetailInvoiceBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The header back arrow closes the screen; the ViewBinder attaches this handler.
     */
    @OnClick(R.id.header_back)
    public void clickHeaderBackBtn() {
        finish();
    }

    /**
     * 点击触发 和先天生的按钮等
     */
    @OnClick({R.id.chatIm, // IM聊天卷入
            R.id.btn_call_guonei, // call 国内 电话
            R.id.btn_call_haiwai, // call 海外 电话
            R.id.btn_call_im, // im call 联系卖家
            R.id.order_info_contact, // contact view 点击展开
            R.id.order_pru_title, // title text 点击跳转
            R.id.order_pru_img, // img view to show
            R.id.order_info_passport, // 护照信息
            R.id.order_exchange_play_invoice_btn, // 查看凭证
    })
    public void onClick(View v) {
        // One switch serves this method's own ids and the comment button forwarded from
        // onClickStatusBtn. Bound ids with no case here, such as order_info_passport, do nothing
        // in this method.
        switch (v.getId()) {
            // Reached only through onClickStatusBtn, because this id is not in the @OnClick list
            // above.
            case R.id.orderdetail_comment_btn:
                // 去评论
                Intent i = new Intent(this, EvaluateGoodsActivity.class);
                i.putExtra("EXTRA_ORDER_ID", orderId);
                startActivity(i);
                break;
            case R.id.order_exchange_play_invoice_btn:// 查看凭证
                Intent i2 = new Intent(this, ItineraryInvoiceActivity.class);
                i2.putExtra("EXTRA_ORDER_ID", orderId);
                startActivity(i2);
                break;
            // The title and the image both open the first item's product URL in a web view.
            // Nothing happens before any detail is loaded or when the item list is empty.
            case R.id.order_pru_title:
            case R.id.order_pru_img:
                // 打开URL 活动详情页面
                if (mOrderDetailBean == null) {
                    break;
                }
                List<OrderSubProductBean> ll = mOrderDetailBean.getOrderItemList();
                if (!ArrayUtil.isEmty(ll)) {
                    OrderSubProductBean b = ll.get(0);
                    if (b != null) {
                        IntentUtils.openWebViewByNewTask(this, b.getProductUrl(), null);
                    }
                }
                break;
            // The contact popup is built once, from contactInfoBean as it was at the first tap
            // (with an empty list if it was null). It is shown below the header on every tap.
            case R.id.order_info_contact:
                // 弹出 List view
                if (contactInfoView == null) {
                    List<BaseModelInterface> l = new ArrayList<BaseModelInterface>();
                    if (contactInfoBean != null) {
                        l.add(contactInfoBean);
                    }

                    contactInfoView = new FTUIShowOrderContactInfoView(OrderDetailPaidActivity.this)
                            .setItems(
                                    l);
                }
                contactInfoView.show(this, header);
                break;

            // Falls through to btn_call_im, so both ids log the same statistics event and open
            // IMLoginActivity.
            case R.id.chatIm:

            case R.id.btn_call_im:
                FTStatistics
                        .onEvent(AppContext.getInstance().getApplicationContext(),
                                FTStatistics.STATISTICS_TYPE.MAIN_IM_FROM_SHOP);

                Intent intent = new Intent();
                intent.setClass(OrderDetailPaidActivity.this, IMLoginActivity.class);
                // When both product and order info are present, the IM screen receives a JSON
                // track_message describing this order: item id, order code, pay amount, image and
                // product URL. Otherwise only message_to 0 is passed.
                if (product != null && orderInfoBean != null) {
                    intent.putExtra("track_message", JSON.toJSONString(
                            new TrackMessageEntity("" + product.getOrderItemId(), "订单号："
                                    + orderInfoBean.getOrderCode(), "实付金额："
                                    + orderInfoBean.getPayAmount(), orderInfoBean
                                    .getOrderCode(),
                                    product
                                    .getProductImg(),
                                    product.getProductUrl()
                            )));
                } else {
                    // 不传递订单信息
                    intent.putExtra("message_to", 0);
                }

                startActivity(intent);
                break;
            // ACTION_CALL dials straight away and needs the phone-call permission. If that
            // permission is missing, the SecurityException is caught and a toast asks the user to
            // enable it.
            case R.id.btn_call_guonei:
                try {
                    startActivity(
                            new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-123-4567")));
                } catch (SecurityException e) {
                    ToastShow.showMsg("拨号权限已经被禁止，请打开权限再试");
                }
                break;
            // Same handling as the domestic line, for the overseas number.
            case R.id.btn_call_haiwai:
                try {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:+86-20-1234-5678")));
                } catch (SecurityException e) {
                    ToastShow.showMsg("拨号权限已经被禁止，请打开权限再试");
                }
                break;
        }
    }


    // 按钮 一些列的显示用，触发器
    @OnClick({
            R.id.orderdetail_comment_btn, // 评论
            R.id.orderdetail_cancel_btn, // 取消订单
            R.id.orderdetail_complete_info_btn, // 完善信息
            R.id.orderdetail_complete_passport_info_btn, // 护照信息
            R.id.orderdetail_drawback_btn, // 退款
            R.id.orderdetail_paynow_btn, // 立即付款
            R.id.orderdetail_invoice_btn
    })
    public void onClickStatusBtn(View v) {
        // showStatusBtn decides which of these buttons are visible; this switch only acts on a
        // tap.
        switch (v.getId()) {
            // Delegates to onClick, whose case for this id opens the evaluation screen with the
            // order id.
            case R.id.orderdetail_comment_btn:
                onClick(v);// 去评论
                break;
            case R.id.orderdetail_invoice_btn:
                // 查看凭证 转移到 打开游票 的Activity
                Intent iv = new Intent(this, ItineraryInvoiceActivity.class);
                iv.putExtra("EXTRA_ORDER_ID", orderId);// 订单
                startActivity(iv);


                break;
            case R.id.orderdetail_paynow_btn:
                System.err.println("订单已经完成支付了");
                break;
            // The refund screen is started for result, but onActivityResult has no case for its
            // request code.
            case R.id.orderdetail_drawback_btn:
                // 申请退款
                Intent i = new Intent(this, RefundActivity.class);
                i.putExtra("EXTRA_ORDER_ID", orderId);
                startActivityForResult(i, RefundActivity.KEY_REQUEST_CODE);
                break;
            // Same flow as the passport row: onActivityResult re-fetches the detail on
            // KEY_RESULT_OK.
            case R.id.orderdetail_complete_passport_info_btn:
                Intent i1 = new Intent(this, PassPortListActivity.class);
                i1.putExtra("EXTRA_ORDER_ID", orderId);// 订单
                startActivityForResult(i1, PassPortListActivity.KEY_REQUEST_CODE);
                break;
            case R.id.orderdetail_complete_info_btn:
                ToastShow.showMsg("请检查还没有完善的信息项目");
                break;
            // Asks for confirmation first. The cancel request is sent only from the positive
            // button; the negative button just closes the dialog.
            case R.id.orderdetail_cancel_btn:

                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        R.style.FTBaseDialog);
                builder.setMessage("确定要删除这个订单么 ？").setCancelable(
                        true).setPositiveButton("删除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                FTNet.Post(new MessageRequest(new OrderCancelMessage(orderId),
                                        new BaseListener<OrderCancelResult>() {
                                            @Override
                                            public void success(OrderCancelResult result) {
                                                // msgStatus 1 is the only success value. A null
                                                // result or any other status shows a failure toast
                                                // and keeps the screen open.
                                                if (result == null || result.getMsgStatus() != 1) {
                                                    ToastShow.showMsg("取消订单失败");
                                                } else {
                                                    FTDB ftdb = FTDB.create(
                                                            getApplicationContext(),
                                                            AppContext
                                                                    .getInstance().getDbName()
                                                            , false);
                                                    // Removes this order's OrderSimpleBean rows, matched
                                                    // on orderId as a String. The cached OrderDetailBean
                                                    // row is not deleted here.
                                                    ftdb.deleteWhere(OrderSimpleBean.class,
                                                            "orderId", orderId + "");
                                                    // Closes the screen only after the local delete.
                                                    OrderDetailPaidActivity.this.finish();// 返回上一层

                                                }
                                            }
                                        }));
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;

            default:
                break;

        }
    }

    /**
     * Both popups are created on their first tap and kept for the activity's lifetime.
     */
    private FTUIShowOrderContactInfoView contactInfoView;
    private FTUIShowOrderContactInfoView passportInfoView;

    /**
     * Only passport-list results are handled. On KEY_RESULT_OK the detail is requested again with
     * no UI feedback, and the response re-renders the screen. Other request codes go straight to
     * super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PassPortListActivity.KEY_REQUEST_CODE:

                //  静默请求服务器数据。驱动本地到主界面的视图变化
                if (resultCode == PassPortListActivity.KEY_RESULT_OK) {
                    FTNet.PostToTagQueue(new MessageRequest(new OrderDetailMessage(orderId),
                            new getOrderDetailDataListener()));
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles every detail response: the first one from onCreate and the refreshes after the
     * passport screen.
     */
    private class getOrderDetailDataListener extends BaseListener<OrderDetailResult> {

        @Override
        public void success(OrderDetailResult result) {
            // A null result leaves whatever is already on screen.
            if (result == null) {
                return;
            }

            // A new bean is created only when nothing was cached. Otherwise the cached bean is
            // overwritten field by field, so initView and the save below both work on the merged
            // object.
            if (mOrderDetailBean == null) {
                mOrderDetailBean = new OrderDetailBean();
            }

            mOrderDetailBean.setContactInfo(result.getContactInfo());
            // The bean's orderId comes from the response's order info, or 0 when that is missing.
            mOrderDetailBean.setOrderId(result.getOrderInfo() == null ? 0 : result.getOrderInfo()
                    .getOrderId());
            mOrderDetailBean.setDiscountCoupon(result.getDiscountCoupon());
            mOrderDetailBean.setOrderItemList(result.getOrderItemList());
            mOrderDetailBean.setOrderStatus(result.getOrderStatus());
            mOrderDetailBean.setOrderInfo(result.getOrderInfo());
            mOrderDetailBean.setPayList(result.getPayList());
            mOrderDetailBean.setTravelPaper(result.getTravelPaper());
            initView();

            // 更新数据库信息  订单数据
            TaskExecutor.newOrderedExecutor()
                    .put(new SimpleTask<Long>() {

                        // Runs on a background executor and saves the same mOrderDetailBean
                        // instance that initView has just drawn, returning FTDB's Long result.
                        @Override
                        protected Long doInBackground() {
                            return FTDB.create(
                                    getApplicationContext(),
                                    AppContext
                                            .getInstance().getDbName(), false).save(mOrderDetailBean);
                        }
                    }).start();
        }
    }

    /**
     * Full-screen popup for the meeting image; it is created in the photo tap listener set up by
     * initView.
     */
    private PopupWindow imagePopupWindow;

}
