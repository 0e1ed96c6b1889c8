/*
 * Shows one order's details and lets the user change the order's contact, coupon, collected info
 * and insurance, or cancel it. onCreate reads a cached OrderDetailBean from the local database and
 * renders it through initView, then requests fresh data; the response listener builds a new bean,
 * renders it again and saves it. Results from child screens and EventBus events change
 * mOrderDetailBean in place and save it, so every handler reads and writes that one field. The
 * remark typed in orderdetailTips is cached per order in onPause and restored in initView when the
 * server holds none. A PayEvent that reports success opens the paid screen and closes this one.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.util.payutil.AlipayPayUtil;
import cn.braterio.app.common.util.payutil.WechatPayUtil;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.ContactInfoBean;
import cn.braterio.app.model.InsuranceVetorModel;
import cn.braterio.app.model.OrderCollectInfoBean;
import cn.braterio.app.model.OrderCollectInfoSubItemBean;
import cn.braterio.app.model.OrderDetailBean;
import cn.braterio.app.model.OrderDiscountCouponListBean;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.OrderStatusBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.events.CollectInfoFinishEvent;
import cn.braterio.app.model.events.FinishOrderInfoCallBackEvent;
import cn.braterio.app.model.events.PayEvent;
import cn.braterio.app.model.message.OrderCancelMessage;
import cn.braterio.app.model.message.OrderDetailMessage;
import cn.braterio.app.model.message.OrderSubmitMessage;
import cn.braterio.app.model.result.AliPayResult;
import cn.braterio.app.model.result.OrderCancelResult;
import cn.braterio.app.model.result.OrderDetailResult;
import cn.braterio.app.model.result.OrderSubmitResult;
import cn.braterio.app.model.result.WXPayResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.order_old.collect.CollecInfoActivity;
import cn.braterio.app.module.order_old.collect.ContactListActivity;
import cn.braterio.app.module.order_old.collect.DiscouponListActivity;
import cn.braterio.app.module.order_old.collect.InsuranceListActivity;
import cn.braterio.app.module.order_old.collect.InsuranceUpdateActivity;
import cn.braterio.app.module.order_old.collect.PassPortListActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network.FTNet;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;
import com.litesuits.android.async.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {


  //订单，商品，在线
  public static final int NORMAL_PRODUCT = 0;
  public static final int GROUP_PRODUCT = 1;
  public static final int ONLINE_PRODUCT = 2;

  //支付 1：支付宝，2：微信，3：首付游

  public static final int ORDER_PAY_ALIPAY = 1;
  public static final int ORDER_PAY_WECHAT = 2;
  public static final int ORDER_PAY_SHOUFUYOU = 3;

  @Bind(R.id.header)
  RelativeLayout header;

  @Bind(R.id.orderdetail_code)
  FTTextView orderdetailCode;
  @Bind(R.id.orderdetail_createtime)
  FTTextView orderdetailCreatetime;
  @Bind(R.id.orderdetail_amount)
  FTTextView orderdetailAmount;
  @Bind(R.id.orderdetail_status)
  FTTextView orderdetailStatus;
  @Bind(R.id.orderdetail_product_container)
  LinearLayout orderdetailProductContainer;
  @Bind(R.id.orderdetail_contact_btn)
  FTUIOrderDetailProductCollectInfoLayout orderdetailContactBtn;
  @Bind(R.id.orderdetail_wechatpay)
  AppCompatRadioButton orderdetailWechatpay;
  @Bind(R.id.orderdetail_alipay)
  AppCompatRadioButton orderdetailAlipay;
  @Bind(R.id.order_detail_content_sv)
  ScrollView orderDetailContentSv;
  @Bind(R.id.orderdetail_paynow_btn)
  FTTextView orderdetailPaynowBtn;
  @Bind(R.id.orderdetail_bottom)
  RelativeLayout orderdetailBottom;
  @Bind(R.id.orderdetail_tips)
  FTEditText orderdetailTips;
  private String localCommnets;
  @Bind(R.id.order_detail_discoupon_status)
  FTTextView orderDetailDiscouponStatus;
  @Bind(R.id.order_detail_discoupon)
  RelativeLayout orderDetailDiscoupon;
  @Bind(R.id.orderdetail_shoufuyou)
  AppCompatRadioButton orderdetailShoufuyou;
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
  @Bind(R.id.orderdetail_invoice_btn)
  FTTextView orderdetailInvoiceBtn;


  /**
   * onCreate reads this as a long that defaults to 0, and a 0 id closes the screen.
   */
  public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
  private long orderId;
  private OrderDetailBean mOrderDetailBean;
  /**
   * showStatusBtn shows a button only when its flag equals this value; any other value hides it.
   */
  public static final int STATUS_SHOWBTN = 1;
  private OrderStatusBean mOrderStatusBean;
  /**
   * Filled from the coupon picker's result; 0 means no coupon is chosen.
   */
  private long discouponId;
  private ContactInfoBean contactInfoBean;
  /**
   * Created once per activity. The chosen coupon id is copied into it, and payListener reads the
   * payment type from it.
   */
  private OrderSubmitMessage orderSubmitMessage = new OrderSubmitMessage();

  /**
   * The per-order remark cache key is this prefix plus the order id, for example
   * KEY_ORDER_COMMENT_123 for order 123.
   */
  public static final String KEY_ORDER_COMMENT_PRESUFIX = "KEY_ORDER_COMMENT_";

  public static final String EXTRA_INTENT_ACTION = "EXTRA_INTENT_ACTION";
  /**
   * When this value arrives as EXTRA_INTENT_ACTION, onCreate opens the passport list at once.
   */
  public static final String KEY_ACTION_COMPLETEPASSPORT = "KEY_ACTION_COMPLETEPASSPORT";

  /**
   * Dismissed on every PayEvent and in dismissDialog; both places check for null first.
   */
  private MaterialDialog mProgressDialog;
  private boolean canUpdate;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.old_activity_orderdetail);
    ButterKnife.bind(this);
    AndroidBugSolutionAboutInputMethod.assistActivity(this, null);
    setTopViewByTopPadding(header);
    // A missing extra gives 0. The screen then shows a toast and finishes, and the return stops
    // the cache load and network request from running with id 0.
    orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
    if (orderId == 0) {
      ToastShow.showMsg("获取订单信息失败");
      finish();
      return;
    }
    orderdetailContactBtn.setText("联系人");
    // The cached bean is read on a worker thread and stored straight into mOrderDetailBean. It is
    // null when the order was never saved, and initView then returns at once.
    new SimpleTask<OrderDetailBean>() {
      @Override
      protected OrderDetailBean doInBackground() {
        mOrderDetailBean = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderDetailBean.class, "orderId", orderId);
        return mOrderDetailBean;
      }

      @Override
      protected void onPostExecute(OrderDetailBean orderDetailBean) {
        super.onPostExecute(orderDetailBean);
        // Rendering the cached data first fills the screen at once. The request goes out only
        // afterwards, and its listener calls initView again with the server data.
        initView();
        //load data
        FTNet.PostToTagQueue(new MessageRequest(new OrderDetailMessage(orderId), new getOrderDetailDataListener()));
      }
    }.execute();
    // Runs straight away in onCreate, before the background cache read has finished.
    final String actionName = getIntent().getStringExtra(EXTRA_INTENT_ACTION);
    intentAction(actionName);

  }

  private void intentAction(String actionName) {
    // The null check is needed because a switch on a null String throws. An unknown action name
    // matches no case and does nothing.
    if (actionName == null) return;
    switch (actionName) {
      case KEY_ACTION_COMPLETEPASSPORT:
        // Passes the bound passport button through onClickStatusBtn, so this path and a real tap
        // share one branch.
        onClickStatusBtn(findViewById(R.id.orderdetail_complete_passport_info_btn));
        break;
    }
  }

  /**
   * Called after the cache load, after each network response and after a collect-info event. Each
   * call must therefore rebuild its output rather than add to what is already shown.
   */
  private void initView() {
    if (mOrderDetailBean == null) return;

    if (mOrderDetailBean.getOrderInfo() != null) {
      // Each label is HTML with the value wrapped in a grey font tag, and each call overwrites the
      // previous text.
      orderdetailCode.setText(HtmlCompat.fromHtml("订单编号: " + "<font color='#585858'>" + mOrderDetailBean.getOrderInfo().getOrderCode() + "</font>"));
      orderdetailCreatetime.setText(HtmlCompat.fromHtml("下单时间: " + "<font color='#585858'>" + mOrderDetailBean.getOrderInfo().getCreateTime() + "</font>"));
      orderdetailAmount.setText(HtmlCompat.fromHtml("实付金额: " + "<font color='#585858'>￥" + mOrderDetailBean.getOrderInfo().getPayAmount() + "</font>"));
      orderdetailPaynowBtn.setText("￥" + mOrderDetailBean.getOrderInfo().getPayAmount() + " | 立即支付");
      // The hint changes only when the server sends a tip; otherwise the layout's hint stays.
      if (!TextUtils.isEmpty(mOrderDetailBean.getOrderInfo().getCommentsTip())) {
        orderdetailTips.setHint(mOrderDetailBean.getOrderInfo().getCommentsTip());
      }
      if (!TextUtils.isEmpty(mOrderDetailBean.getOrderInfo().getComments())) {
        //如果服务器端已经保存备注
        orderdetailTips.setText(mOrderDetailBean.getOrderInfo().getComments());
      } else {
        //如果备注本地有备注
        new SimpleTask<String>() {

          @Override
          protected String doInBackground() {
            // Reads the text onPause saved under the same per-order key, with "" as the default
            // when nothing was saved.
            return CacheBean.getInstance().getString(AppContext.getInstance(), KEY_ORDER_COMMENT_PRESUFIX + orderId, "");
          }

          @Override
          protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An empty cached value leaves whatever text the field already shows.
            if (!TextUtils.isEmpty(s)) {
              orderdetailTips.setText(s);
            }
          }
        }.execute();
      }

    }
    if (mOrderDetailBean.getOrderStatus() != null) {
      orderdetailStatus.setText(HtmlCompat.fromHtml("订单状态: " + "<font color='#585858'>" + mOrderDetailBean.getOrderStatus().getOrderStatusName() + "</font>"));
    }

    // Clearing first keeps repeated renders from stacking a second copy of every product view.
    orderdetailProductContainer.removeAllViews();
    // A null item list leaves the container empty.
    if (mOrderDetailBean.getOrderItemList() != null) for (final OrderSubProductBean orderSubProductBean : mOrderDetailBean.getOrderItemList()) {
      final FTUIOrderDetailProductView view = new FTUIOrderDetailProductView(this);
      view.setData(orderSubProductBean);
      view.setActionListener(new FTUIOrderDetailProductView.ActionListener() {
        @Override
        public void clickCollectInfoBtn(final long smiId) {
          // Looks up the tapped collect item by smiId in this product's list. Only the first match
          // opens the editor, and no match does nothing.
          for (OrderCollectInfoBean orderCollectInfoBean : orderSubProductBean.getCollectInfolist()) {
            if (orderCollectInfoBean.getSmiId() == smiId) {
              Intent i = new Intent(OrderDetailActivity.this, CollecInfoActivity.class);
              i.putExtra("EXTRA_INFO", orderCollectInfoBean);
              i.putExtra("EXTRA_COLLECTINFO_ID", smiId);
              i.putExtra("EXTRA_CANUPDATE", mOrderDetailBean.getOrderStatus().getCanUpdate() == 1);
              // The edited item comes back to onActivityResult, where it replaces the matching
              // smiId entry.
              startActivityForResult(i, CollecInfoActivity.REQUEST_CODE);
              break;
            }
          }

        }

        @Override
        public void clickProductBen() {
          // A product with no URL ignores the tap.
          if (!TextUtils.isEmpty(orderSubProductBean.getProductUrl())) {
            IntentUtils.openWebView(OrderDetailActivity.this, orderSubProductBean.getProductUrl(), orderSubProductBean.getProductName(), null);
          }
        }

        @Override
        public void clickCollectInfoInsuranceBtn(long smiId, List<OrderCollectInfoBean> collectInfoList, boolean canInsure) {
          // The screen receives a new ArrayList that holds the same elements as collectInfoList.
          final InsuranceVetorModel insuranceModle = new InsuranceVetorModel();
          insuranceModle.setInsuranceList(new ArrayList<OrderCollectInfoBean>());
          insuranceModle.getInsuranceList().addAll(collectInfoList);

          // A non-updatable order, or an item that cannot be insured, gets the view/update screen
          // with no result expected. Otherwise the list screen opens for a result that
          // onActivityResult does not handle.
          if (mOrderDetailBean.getOrderStatus().getCanUpdate() == 0 || canInsure == false) {
            Intent intent = new Intent(OrderDetailActivity.this, InsuranceUpdateActivity.class);
            intent.putExtra("EXTRA_COLLECTINFO_LIST", insuranceModle);
            intent.putExtra("EXTRA_COLLECTINFO_ID", smiId);
            intent.putExtra("EXTRA_CANUPDATE", mOrderDetailBean.getOrderStatus().getCanUpdate() == 1);
            startActivity(intent);
            return;
          }

          Intent intent = new Intent(OrderDetailActivity.this, InsuranceListActivity.class);
          intent.putExtra("EXTRA_COLLECTINFO_LIST", insuranceModle);
          intent.putExtra("EXTRA_COLLECTINFO_ID", smiId);
          intent.putExtra("EXTRA_CANUPDATE", mOrderDetailBean.getOrderStatus().getCanUpdate() == 1);
          startActivityForResult(intent, InsuranceListActivity.KEY_REQUEST_CODE);
        }
      });

      orderdetailProductContainer.addView(view);
    }

    //Discoupon
    if (mOrderDetailBean.getDiscountCoupon() != null) {
      final OrderDiscountCouponListBean orderDiscountCouponListBean = mOrderDetailBean.getDiscountCoupon();
      // Status 0 or 3 disables the label, 2 shows how many coupons are listed, and 1 shows the
      // amount already taken off. Any other value leaves the label as it was.
      switch (orderDiscountCouponListBean.getCouponStatus()) {
        case 0:
        case 3:
          orderDetailDiscouponStatus.setEnabled(false);
          break;
        case 2:
          // For example, a coupon list of 3 gives the text "3张可用优惠券" in orange.
          orderDetailDiscouponStatus.setText(Html.fromHtml("<font color='#ed6022'>" + orderDiscountCouponListBean.getCouponList().size() + "张可用优惠券" + "</font>"));
          break;
        case 1:
          orderDetailDiscouponStatus.setText(Html.fromHtml("<font color='#ed6022'>" + "已优惠￥" + orderDiscountCouponListBean.getCouponAmount() + "</font>"));
          break;
      }
      // The picker opens only when a coupon list exists.
      if (orderDiscountCouponListBean.getCouponList() != null) {
        orderDetailDiscoupon.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent i = new Intent(OrderDetailActivity.this, DiscouponListActivity.class);
            i.putExtra("EXTRA_ORDER_ID", orderId);
            startActivityForResult(i, DiscouponListActivity.KEY_REQUEST_CODE);
          }
        });
      }

    }


    // Each listed type makes its radio button visible, and unknown codes are skipped. Nothing here
    // hides a button, so a later render cannot take back one shown earlier.
    if (!ArrayUtil.isEmty(mOrderDetailBean.getPayList())) {
      for (final Integer type : mOrderDetailBean.getPayList()) {
        switch (type) {
          case ORDER_PAY_ALIPAY:
            orderdetailAlipay.setVisibility(View.VISIBLE);
            break;
          case ORDER_PAY_WECHAT:
            orderdetailWechatpay.setVisibility(View.VISIBLE);
            break;
          case ORDER_PAY_SHOUFUYOU:
            orderdetailShoufuyou.setVisibility(View.VISIBLE);
            break;
        }
      }
    }

    //set btn
    mOrderStatusBean = mOrderDetailBean.getOrderStatus();
    //如果此订单没有付款, 跳转订单详情
    if (mOrderStatusBean != null) {
      // Any havePay value other than 1 opens OrderDetailPaidActivity and finishes this screen.
      // finish() does not return from this method, so showStatusBtn and the steps below still run.
      if (mOrderStatusBean.getHavePay() != 1) {
        Intent i = new Intent(this, OrderDetailPaidActivity.class);
        i.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(i);
        finish();
      }
      showStatusBtn(mOrderStatusBean);
    }


    //ContactInfo
    contactInfoBean = mOrderDetailBean.getContactInfo();

    // The contact button shows its incomplete state when there is no contact or when any of name,
    // email or phone is empty.
    if (contactInfoBean == null || TextUtils.isEmpty(contactInfoBean.getContactName()) || TextUtils.isEmpty(contactInfoBean.getContactEmail()) || TextUtils.isEmpty(contactInfoBean.getContactTel())) {
      orderdetailContactBtn.setStatus(true);
    } else {
      orderdetailContactBtn.setStatus(false);
    }


    // After each render, focus moves to the header, the keyboard hides and the scroll view returns
    // to the top. Any exception in these steps is only printed.
    try {
      header.requestFocus();
      hideSoftKeyboard();
      orderDetailContentSv.smoothScrollTo(0, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * A null status hides the whole bottom bar. Otherwise each button follows its own flag, the pay
   * button is always hidden and the invoice button is not touched.
   */
  private void showStatusBtn(OrderStatusBean orderStatusBean) {
    if (orderStatusBean == null) {
      orderdetailBottom.setVisibility(View.GONE);
      return;
    }
    orderdetailCancelBtn.setVisibility(orderStatusBean.getHaveCancel() == STATUS_SHOWBTN ? View.VISIBLE : View.GONE);
    orderdetailCommentBtn.setVisibility(orderStatusBean.getHaveDiscuss() == STATUS_SHOWBTN ? View.VISIBLE : View.GONE);
    orderdetailPaynowBtn.setVisibility(View.GONE);
    orderdetailDrawbackBtn.setVisibility(orderStatusBean.getHaveRefund() == STATUS_SHOWBTN ? View.VISIBLE : View.GONE);
    orderdetailCompleteInfoBtn.setVisibility(orderStatusBean.getHaveInfo() == STATUS_SHOWBTN ? View.VISIBLE : View.GONE);
    orderdetailCompletePassportInfoBtn.setVisibility(orderStatusBean.getHavePassport() == STATUS_SHOWBTN ? View.VISIBLE : View.GONE);

  }

  @Override
  protected void onPause() {
    // Saves the remark on each pause, in the background, under the per-order key. An empty field
    // is saved too, so clearing the text also clears the cache.
    new SimpleTask<String>() {

      @Override
      protected String doInBackground() {
        // The null check covers a pause after unbinding, when the bound field has been cleared.
        if (orderdetailTips != null) {
          CacheBean.getInstance().putString(AppContext.getInstance(), KEY_ORDER_COMMENT_PRESUFIX + orderId, orderdetailTips.getText().toString());
        }
        return null;
      }
    }.execute();


    super.onPause();
  }

  /**
   * The product container is bound to this handler but has no case here, so taps on it do nothing.
   */
  @OnClick({R.id.header_back, R.id.orderdetail_product_container, R.id.orderdetail_contact_btn,})
  public void onClickNormalBtn(View view) {
    switch (view.getId()) {
      case R.id.header_back:
        finish();
        break;
      case R.id.orderdetail_contact_btn:
        Intent i = new Intent(this, ContactListActivity.class);
        i.putExtra("EXTRA_ORDER_ID", orderId);
        // The current contact goes to the list screen only when one exists. The chosen contact
        // comes back through onActivityResult under ContactListActivity.KEY_REQUEST_CODE.
        if (contactInfoBean != null) {
          i.putExtra("KEY_ORDER_CONTACT", contactInfoBean);
        }
        startActivityForResult(i, ContactListActivity.KEY_REQUEST_CODE);

        break;

    }
  }

  @OnClick({R.id.orderdetail_paynow_btn, R.id.orderdetail_comment_btn, R.id.orderdetail_cancel_btn, R.id.orderdetail_complete_info_btn, R.id.orderdetail_drawback_btn, R.id.orderdetail_invoice_btn, R.id.orderdetail_complete_passport_info_btn})
  public void onClickStatusBtn(View view) {
    // The pay button only shows a toast, and the comment, drawback and invoice buttons have empty
    // cases.
    switch (view.getId()) {
      case R.id.orderdetail_paynow_btn:
        ToastShow.showMsg("此订单已失效，请重新下单哦");
        break;
      case R.id.orderdetail_comment_btn:
        break;
      case R.id.orderdetail_cancel_btn:
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this, R.style.FTBaseDialog);
        builder.setMessage("确定要删除这个订单么 ？")
            .setCancelable(true)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              public void onClick(final DialogInterface dialog, final int id) {
                // Cancel succeeds only when a response arrives with msgStatus 1. A null response
                // or any other status shows a failure toast and keeps the screen open.
                FTNet.Post(new MessageRequest(new OrderCancelMessage(orderId), new BaseListener<OrderCancelResult>() {
                  @Override
                  public void success(OrderCancelResult data) {
                    if (data == null || data.getMsgStatus() != 1) {
                      ToastShow.showMsg("取消订单失败");
                      return;
                    }
                    // Removes this order's cached OrderSimpleBean rows, passing the id as a
                    // string, then closes the screen.
                    FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).deleteWhere(OrderSimpleBean.class, "orderId", orderId + "");
                    OrderDetailActivity.this.finish();
                  }
                }));
              }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              // The negative button has no action, so tapping it just closes the dialog.
              public void onClick(final DialogInterface dialog, final int id) {

              }
            });
        final AlertDialog dialog = builder.create();
        dialog.show();
        break;
      case R.id.orderdetail_complete_info_btn:
        ToastShow.showMsg("请检查还没有完善的信息项目");
        break;
      case R.id.orderdetail_complete_passport_info_btn:
        // Opens the passport list for this order, with the result requested under
        // PassPortListActivity.KEY_REQUEST_CODE.
        Intent i = new Intent(this, PassPortListActivity.class);
        i.putExtra("EXTRA_ORDER_ID", orderId);
        startActivityForResult(i, PassPortListActivity.KEY_REQUEST_CODE);
        break;
      case R.id.orderdetail_drawback_btn:
        break;
      case R.id.orderdetail_invoice_btn:
        break;
    }
  }

  /**
   * Starts payment from a submit result. The method is chosen by orderSubmitMessage's payment
   * type, not by which body the result carries. A null result is ignored. Alipay needs a non-empty
   * alibody or shows a toast, WeChat needs a non-null wxbody or does nothing, the third type opens
   * its URL in a new-task web view, and any other type only prints to stderr.
   */
  @SuppressWarnings("UnusedDeclaration")
  private class payListener extends BaseListener<OrderSubmitResult> {
    @Override
    public void success(OrderSubmitResult data) {
      if (data == null) {
        return;
      }

      switch (orderSubmitMessage.getPaymentType()) {
        case ORDER_PAY_ALIPAY:
          if (!TextUtils.isEmpty(data.getAlibody())) {
            AliPayResult result = new AliPayResult();
            result.setAlibody(data.getAlibody());
            AlipayPayUtil alipayPayUtil = new AlipayPayUtil(OrderDetailActivity.this, result.getAlibody());
            alipayPayUtil.startAlipayPay();
          } else {
            ToastShow.showMsg("获取账单失败");
          }


          break;
        case ORDER_PAY_WECHAT:
          if (data.getWxbody() != null) {
            WXPayResult result = new WXPayResult();
            result.setWxbody(data.getWxbody());
            WechatPayUtil wechatPayUtil = new WechatPayUtil(AppContext.getInstance(), result);
            wechatPayUtil.startWechatPayByServer();
          }

          break;
        case ORDER_PAY_SHOUFUYOU:
          if (!TextUtils.isEmpty(data.getSfyUrl())) {
            IntentUtils.openWebViewByNewTask(OrderDetailActivity.this, data.getSfyUrl(), null);
          }

          break;
        default:
          System.err.println("not get the pay type");
          break;
      }


    }
  }

  /**
   * Builds a new OrderDetailBean from the server result field by field. The order id becomes 0
   * when the result has no order info.
   */
  @SuppressWarnings("UnusedDeclaration")
  private class getOrderDetailDataListener extends BaseListener<OrderDetailResult> {
    @Override
    public void success(final OrderDetailResult data) {
      if (data == null) return;
      final OrderDetailBean orderDetailBean = new OrderDetailBean();
      orderDetailBean.setContactInfo(data.getContactInfo());
      orderDetailBean.setOrderId(data.getOrderInfo() == null ? 0 : data.getOrderInfo().getOrderId());
      orderDetailBean.setDiscountCoupon(data.getDiscountCoupon());
      if (ArrayUtil.isNotEmty(data.getOrderItemList())) {
        for (OrderSubProductBean orderSubProductBean : data.getOrderItemList()) {
          if (ArrayUtil.isNotEmty(orderSubProductBean.getCollectInfolist())) {
            for (OrderCollectInfoBean orderCollectInfoBean : orderSubProductBean.getCollectInfolist()) {
              if (ArrayUtil.isNotEmty(orderCollectInfoBean.getSmiList())) {
                // The counter restarts at 0 for each collect item and is pre-incremented, so three
                // sub-items get collectSId values 1, 2 and 3.
                long index = 0l;
                for (OrderCollectInfoSubItemBean orderCollectInfoSubItemBean : orderCollectInfoBean.getSmiList()) {
                  orderCollectInfoSubItemBean.setCollectSId(++index);
                }
              }
            }
          }
        }
      }
      orderDetailBean.setOrderItemList(data.getOrderItemList());
      orderDetailBean.setOrderStatus(data.getOrderStatus());
      orderDetailBean.setOrderInfo(data.getOrderInfo());
      orderDetailBean.setPayList(data.getPayList());
      orderDetailBean.setTravelPaper(data.getTravelPaper());
      // The shared field is replaced before initView, so the render and every later handler use
      // the server data.
      mOrderDetailBean = orderDetailBean;
      initView();
      // The save runs on an ordered background executor after rendering, so the screen does not
      // wait for the database write.
      TaskExecutor.newOrderedExecutor().put(new SimpleTask<Long>() {
        @Override
        protected Long doInBackground() {
          long id = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).save(orderDetailBean);
          return id;
        }
      }).start();


    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each branch needs a matching request code, a matching result code and non-null data;
    // anything else falls through to super.
    if (requestCode == CollecInfoActivity.REQUEST_CODE && resultCode == CollecInfoActivity.RESULT_COMMIT_INFO_SUC && data != null) {
      try {
        // The edited item replaces the entry with the same smiId by removal and then add, so it
        // moves to the end of that product's list. The bean is then saved on this thread. The
        // product views are not rebuilt here.
        OrderCollectInfoBean newOrderCollectInfoBean = (OrderCollectInfoBean) data.getSerializableExtra("EXTRA_INFO");
        if (newOrderCollectInfoBean != null) {
          for (OrderSubProductBean orderSubProductBean : mOrderDetailBean.getOrderItemList()) {
            for (OrderCollectInfoBean orderCollectInfoBean : orderSubProductBean.getCollectInfolist()) {
              if (orderCollectInfoBean.getSmiId() == newOrderCollectInfoBean.getSmiId()) {
                orderSubProductBean.getCollectInfolist().remove(orderCollectInfoBean);
                orderSubProductBean.getCollectInfolist().add(newOrderCollectInfoBean);

                FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).save(mOrderDetailBean);
                // Leaving the inner loop straight after changing the list stops the for-each from
                // going on over a modified list. The outer loop still checks the remaining
                // products.
                break;
              }
            }
          }
        }

      } catch (Exception e) {
        // A failed cast or a null list or bean in this branch is only printed.
        e.printStackTrace();
      }


    } else if (requestCode == ContactListActivity.KEY_REQUEST_CODE && resultCode == ContactListActivity.KEY_RESULT_OK && data != null) {
      // The field is assigned even when the extra is missing. A null contact skips the update, the
      // save and the toast.
      contactInfoBean = (ContactInfoBean) data.getSerializableExtra("KEY_ORDER_CONTACT");
      if (mOrderDetailBean != null && contactInfoBean != null) {
        mOrderDetailBean.setContactInfo(contactInfoBean);
        new SimpleTask<String>() {
          @Override
          protected String doInBackground() {
            FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).save(mOrderDetailBean);
            return null;
          }
        }.execute();
        // Marks the contact complete without checking name, email or phone again.
        orderdetailContactBtn.setStatus(false);
        ToastShow.showMsg("更改联系人成功");
      }
    } else if (requestCode == DiscouponListActivity.KEY_REQUEST_CODE && resultCode == DiscouponListActivity.KEY_RESULT_OK && data != null) {
      // A missing id gives 0, and the id is copied into the submit message either way.
      discouponId = data.getLongExtra("EXTRA_SELECT_DISCOUNT_ID", 0);
      orderSubmitMessage.setDiscountCouponId(discouponId);
      double discountAmount = data.getDoubleExtra("EXTRA_SELECT_DISCOUNT_AMOUNT", 0);

      // Id 0 clears the coupon: the label returns to the coupon count and both amounts return to
      // the order's pay amount.
      if (discouponId == 0) {
        if (mOrderDetailBean.getDiscountCoupon() != null) {
          OrderDiscountCouponListBean orderDiscountCouponListBean = mOrderDetailBean.getDiscountCoupon();
          if (orderDiscountCouponListBean.getCouponList() != null) {
            orderDetailDiscouponStatus.setText(Html.fromHtml("<font color='#ed6022'>" + orderDiscountCouponListBean.getCouponList().size() + "张可用优惠券" + "</font>"));
          }
        }
        if (mOrderDetailBean.getOrderInfo() != null) {
          orderdetailAmount.setText(Html.fromHtml("实付金额: " + "<font color='#585858'>￥" + mOrderDetailBean.getOrderInfo().getPayAmount() + "</font>"));
          orderdetailPaynowBtn.setText("￥" + mOrderDetailBean.getOrderInfo().getPayAmount() + " | 立即支付");

        }
      } else if (discountAmount >= 0) {
        orderDetailDiscouponStatus.setText(Html.fromHtml("<font color='#ed6022'>" + "已优惠￥" + discountAmount + "</font>"));
        //更新实付款

        if (mOrderDetailBean.getOrderInfo() != null) {
          // Only the displayed totals change; the stored pay amount does not. Because
          // discountAmount is a double, a pay amount of 100 and a discount of 20 show as ￥80.0.
          orderdetailAmount.setText(Html.fromHtml("实付金额: " + "<font color='#585858'>￥" + (mOrderDetailBean.getOrderInfo().getPayAmount() - discountAmount) + "</font>"));
          orderdetailPaynowBtn.setText("￥" + (mOrderDetailBean.getOrderInfo().getPayAmount() - discountAmount) + " | 立即支付");
        }

      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }


  /**
   * The same key as the "EXTRA_CANUPDATE" literal passed to the collect-info and insurance
   * screens.
   */
  public static final String EXTRA_CANUPDATE = "EXTRA_CANUPDATE";

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PayEvent payEvent) {
    // The progress dialog is closed first, whether the payment worked or not.
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
    }

    // Only a non-null event with one of the two accepted pay type codes and the one accepted
    // status code counts as success. Anything else shows a retry toast and leaves this screen
    // open.
    if (payEvent == null
        || (payEvent.getPayType() != 28674
        && payEvent.getPayType() != 28673)
        || payEvent.getPayStatus() != 28688) {
      ToastShow.showMsg("获取账单失败,请重试");
      //失败，不跳转
      return;
    }
    //支付完成并且成功，跳转到支付完成页
    Intent i = new Intent(OrderDetailActivity.this, OrderPaidOkActivity.class);
    i.putExtra("EXTRA_ORDER_ID", orderId);
    if (mOrderDetailBean != null && ArrayUtil.isNotEmty(mOrderDetailBean.getOrderItemList())) {
      for (OrderSubProductBean child : mOrderDetailBean.getOrderItemList()) {
        // The first item with area 40 sets the passport flag, and the loop stops there.
        if (child.getArea() == 40) {
          i.putExtra("EXTRA_NEED_PASSPORT_COMPLETE", true);
          break;
        }
      }
    }
    startActivity(i);
    // Other subscribers learn that this order's payment is complete before this screen finishes.
    EventBus.getDefault().post(new FinishOrderInfoCallBackEvent(orderId, FinishOrderInfoCallBackEvent.FINISH_TYPE.PAY_COMPLETE));
    finish();
  }


  /**
   * For every collect item in the event, every order entry with the same smiId gets the event's
   * sub-item list and smiStatus 1, so duplicate ids are all updated. Null events and empty lists
   * return without saving. A null mOrderDetailBean throws inside the try and is only printed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void changeCollectInfoList(final CollectInfoFinishEvent collectInfoFinishEvent) {

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (collectInfoFinishEvent == null) {
          return;
        }
        try {
          //从event中遍历更改目前的orderDetailBean中的collectinfobean数据项目
          if (ArrayUtil.isEmty(mOrderDetailBean.getOrderItemList()) || ArrayUtil.isEmty(collectInfoFinishEvent.getCollectInfoBeanList())) {
            return;
          }
          for (OrderCollectInfoBean orderCollectInfoBean : collectInfoFinishEvent.getCollectInfoBeanList()) {
            for (OrderSubProductBean orderSubProductBean : mOrderDetailBean.getOrderItemList()) {
              if (ArrayUtil.isEmty(orderSubProductBean.getCollectInfolist())) {
                continue;
              }
              for (OrderCollectInfoBean e : orderSubProductBean.getCollectInfolist()) {
                if (orderCollectInfoBean.getSmiId() == e.getSmiId()) {
                  e.setSmiList(orderCollectInfoBean.getSmiList());
                  e.setSmiStatus(1);
                }
              }
            }

          }


          // The save runs in the background, and initView below does not wait for it.
          new SimpleTask<String>() {
            @Override
            protected String doInBackground() {
              FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).save(mOrderDetailBean);
              return null;
            }

            @Override
            protected void onPostExecute(String s) {
              super.onPostExecute(s);

            }
          }.execute();
          // Re-rendering rebuilds the product views, so the updated collect items are shown.
          initView();
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    });
  }

  public void dismissDialog() {
    // Dismisses only when the dialog exists and is showing; otherwise the call does nothing.
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }
}
