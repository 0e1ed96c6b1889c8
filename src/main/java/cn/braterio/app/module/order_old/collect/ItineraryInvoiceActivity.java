/*
 * Shows the itinerary voucher for the order whose id comes in the intent. onCreate reads any
 * cached OrderDetailBean from the local database and then posts an order-detail request. initView
 * runs once with the cached bean and again after the network result is merged into that bean; the
 * merged bean is then saved back to the database. When the travel paper has a third-party voucher
 * URL, the image goes into the photo view; otherwise a bundled HTML page loads in the WebView, and
 * setInfoToWebHtml pushes escaped order fields into it through javascript: calls.
 * cropTheItineraryInvoice saves a snapshot of a view as a JPEG in the gallery.
 */
package cn.braterio.app.module.order_old.collect;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.BitmapUtils;
import cn.braterio.app.common.util.FileUtils;
import cn.braterio.app.common.util.QRCode;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTUINormalHeader;
import cn.braterio.app.model.ContactInfoBean;
import cn.braterio.app.model.KeyValueBean;
import cn.braterio.app.model.OrderDetailBean;
import cn.braterio.app.model.OrderInfoBean;
import cn.braterio.app.model.OrderItineraryInvoiceBean;
import cn.braterio.app.model.OrderStatusBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.TravelPaperInfoListBean;
import cn.braterio.app.model.message.OrderDetailMessage;
import cn.braterio.app.model.result.OrderDetailResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.easemob.easeui.widget.photoview.EasePhotoView;
import com.litesuits.android.async.SimpleTask;
import com.litesuits.android.async.TaskExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Of the two header callbacks, only the left button does anything: it closes the screen.
 */
public class ItineraryInvoiceActivity extends BaseActivity implements FTUINormalHeader.BtnLeftActionListener,FTUINormalHeader.TitleActionListener {
    @Bind(R.id.header)
    FTUINormalHeader header;
    @Bind(R.id.content)
    WebView contentWeb;
    @Bind(R.id.third_invoice_photo)
    EasePhotoView thirdInvoicePhoto;
    /**
     * Read from EXTRA_ORDER_ID; the value 0 means the extra was absent, and onCreate then closes
     * the activity.
     */
    private long orderId;



    private String html;
    private OrderInfoBean orderInfoBean;
    private OrderStatusBean orderStatusBean;
    private ContactInfoBean orderContactInfoBean;
    /**
     * These parts are split out of the detail bean by setInfoToWebHtml and kept between calls, so
     * orderSubProductBean keeps its earlier value when a later bean has an empty item list.
     */
    private OrderSubProductBean orderSubProductBean;
    private OrderItineraryInvoiceBean orderItineraryInvoiceBean;
    /**
     * Starts as the cached row or null; the network listener creates it if needed and overwrites
     * its fields, and the page reads whatever it holds when loading finishes.
     */
    private OrderDetailBean mOrderDetailBean;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be called before any WebView exists, which is why it comes before
        // setContentView. With it, drawing the WebView renders the whole document and not just the
        // visible part, which the full-height snapshot depends on.
        if (Build.VERSION.SDK_INT >= 21){
            WebView.enableSlowWholeDocumentDraw();
        }
        orderId = getIntent().getLongExtra("EXTRA_ORDER_ID", 0L);
        // Zero is the default that getLongExtra returns, so a missing extra ends here, before any
        // layout is set or request is sent.
        if (orderId == 0L) {
            ToastShow.showMsg("获取行程单信息失败");
            finish();
            return;
        }
        // The lookup by orderId may find nothing; initView then only sets the header listener and
        // waits for the network result.
        mOrderDetailBean = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderDetailBean.class, "orderId", orderId);
        setContentView(R.layout.old_activity_itineraryinvoice);
        // Binding must come after setContentView so the generated binder can find header, content
        // and third_invoice_photo.
        ButterKnife.bind(this);

        initView();



        // The response is handled by getOrderDetailDataListener, which merges it into
        // mOrderDetailBean and redraws the screen.
        FTNet.PostToTagQueue(new MessageRequest(new OrderDetailMessage(orderId), new getOrderDetailDataListener()));
    }

    private void initView() {
        header.setBtnLeftActionListener(this);
        // With no data yet, the content is filled in later, when the request succeeds and calls
        // initView again.
        if (mOrderDetailBean == null) {
            return;
        }

        // A non-empty third-party voucher URL takes precedence: the image is shown and the WebView
        // is hidden.
        if (mOrderDetailBean.getTravelPaper()!=null&&!TextUtils.isEmpty(mOrderDetailBean.getTravelPaper().getThirdVoucherUrl())) {
            //这里需要单独处理一下，如果是第三方
            ImageLoader.getInstance().displayImage(mOrderDetailBean.getTravelPaper().getThirdVoucherUrl(),thirdInvoicePhoto, ImageDisplayOptions.getLargeImgDisplayImageOptions());
            contentWeb.setVisibility(View.GONE);
            thirdInvoicePhoto.setVisibility(View.VISIBLE);
        }else {
            //否则就是正常的流程
            WebSettings webSettings = contentWeb.getSettings();

            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUserAgentString(AppContext.getInstance().getWebviewUserAgent()+webSettings.getUserAgentString());
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setUseWideViewPort(true);


            // On API levels 11 to 16 the platform exposes a searchBoxJavaBridge_ object to page
            // JavaScript; removing it keeps page scripts from reaching it.
            if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
                contentWeb.removeJavascriptInterface("searchBoxJavaBridge_");
            }
            // loadUrl only starts an asynchronous load, so the client set next is still in place
            // to receive onPageFinished.
            contentWeb.loadUrl("file:///android_asset/html/itineraryinvoice/itinerary_invoice.html");
            contentWeb.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The page's JavaScript functions exist only after it has loaded, so the data
                    // is injected here. The bean is read at this moment, not at the time initView
                    // ran.
                    setInfoToWebHtml(mOrderDetailBean);
                }

            });
        }



    }

    /**
     * Each part that is present triggers its page setters, and a null part skips them. Every value
     * goes through escapeJs, so quotes or control characters cannot end the single-quoted
     * JavaScript string.
     */
    private void setInfoToWebHtml(OrderDetailBean orderDetailBean) {
        orderInfoBean = orderDetailBean.getOrderInfo();
        orderItineraryInvoiceBean = orderDetailBean.getTravelPaper();
        orderContactInfoBean = orderDetailBean.getContactInfo();
        orderStatusBean = orderDetailBean.getOrderStatus();
        // Only the first order item is shown on the voucher.
        if (!ArrayUtil.isEmty(orderDetailBean.getOrderItemList())) {
            orderSubProductBean = orderDetailBean.getOrderItemList().get(0);
        }

        if (orderInfoBean != null) {
            contentWeb.loadUrl("javascript:setOrderCode('" + escapeJs(orderInfoBean.getOrderCode()) + "','" + escapeJs(orderInfoBean.getOrderId()) + "')");
        }
        if (orderSubProductBean != null) {
            contentWeb.loadUrl("javascript:setProductName('" + escapeJs(orderSubProductBean.getProductName()) + "')");
            contentWeb.loadUrl("javascript:setProductCount('" + escapeJs(orderSubProductBean.getProductCount()) + "')");
            contentWeb.loadUrl("javascript:setMealDate('" + escapeJs(orderSubProductBean.getMealDate()) + "')");
            contentWeb.loadUrl("javascript:setStandard('" + escapeJs(orderSubProductBean.getFashName()) + "')");

            // The QR bitmap and its Base64 encoding are produced in doInBackground; onPostExecute
            // then passes the result into the page.
            new SimpleTask<String>() {
                @Override
                protected String doInBackground() {
                    try{
                        // An empty ewmUrl or any exception gives null, which onPostExecute treats
                        // as the fallback case.
                        if (TextUtils.isEmpty(orderSubProductBean.getEwmUrl())){
                            return null;
                        }else {
                            return  getQrCodeBase64(orderSubProductBean.getEwmUrl()) ;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return null;
                }


                @Override
                protected void onPostExecute(String base64) {
                    // A Base64 string is sent as a PNG data URI; otherwise setQrCodeUrl gets the
                    // order code and id, provided the order info exists.
                    if (!TextUtils.isEmpty(base64)){
                        contentWeb.loadUrl("javascript:setQrCodeBase64('data:image/png;base64," + base64 + "')");
                    }else {
                        if (orderInfoBean != null) {
                            contentWeb.loadUrl("javascript:setQrCodeUrl('" + escapeJs(orderInfoBean.getOrderCode()) + "','" + escapeJs(orderInfoBean.getOrderId()) + "')");
                        }
                    }
                }
            }.execute();


            // Each travel-paper form becomes one block. Its pairs are HTML-escaped into lines of
            // the form key: value<br>; for example, key Name with value A&B gives Name:
            // A&amp;B<br>. These lines are placed under the escaped title and added to the page
            // with addMoreInfo.
            if (orderSubProductBean.getTravelPaperInfoList() != null) {
                for (TravelPaperInfoListBean item : orderSubProductBean.getTravelPaperInfoList()) {
                    //表单id，表单标题，以及表单对应的key-value列表
                    StringBuilder sb = new StringBuilder();
                    if (item != null) {
                        if (!ArrayUtil.isEmty(item.getList())) {
                            for (KeyValueBean keyValue : item.getList()) {
                                sb.append(escapeHtml(keyValue.getKey()) + ": " + escapeHtml(keyValue.getValue()) + "<br>");
                            }
                        }
                    }
                    // The markup is escaped in two layers: htmlEncode for the text inside it, then
                    // escapeJs on the whole string, so its double quotes survive inside the '%s'
                    // JavaScript literal.
                    String moreInfoHtml = String.format("<div class=\"contacts\">" +
                            "            <h3 class=\"sub-titile\">%s</h3>" +
                            "            <div>" +
                            "                <p class=\"gray-box\" >%s</p>" +
                            "            </div>" +
                            "        </div>", escapeHtml(item.getTitle()), sb.toString());
                    contentWeb.loadUrl(String.format("javascript:addMoreInfo('%s')", escapeJs(moreInfoHtml)));
                }
            }
        }

        // The five contact fields go to setOrderContact in a fixed order. A null field arrives as
        // the text null, because escapeJs uses String.valueOf.
        if (orderContactInfoBean != null) {
            String contactInfo = String.format("javascript:setOrderContact('%s','%s','%s','%s','%s')",
                    escapeJs(orderContactInfoBean.getContactName()),
                    escapeJs(orderContactInfoBean.getContactEnName()),
                    escapeJs(orderContactInfoBean.getContactTel()),
                    escapeJs(orderContactInfoBean.getContactWX()),
                    escapeJs(orderContactInfoBean.getContactEmail()));
            contentWeb.loadUrl(contactInfo);
        }

        if (orderItineraryInvoiceBean != null) {
            contentWeb.loadUrl("javascript:setProductRemark('" + escapeJs(orderItineraryInvoiceBean.getProductRemark()) + "')");
        }
    }

    /**
     * Any object is accepted: null becomes the text null, and htmlEncode turns characters such as
     * <, >, & and quotes into entities.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private static String escapeJs(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Encodes the content as a QR bitmap and returns that bitmap as Base64; empty content returns
     * null.
     */
    public  String getQrCodeBase64(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            Bitmap qrc = QRCode.createQRCode(content);
            return BitmapUtils.bitmapToBase64(qrc);
        }
    }


    /**
     * Draws the given view into a bitmap and writes it as a .jpg under DCIM/BrateRio. The
     * permission request does not wait for the user's answer, so this first attempt may run
     * without it.
     */
    public void cropTheItineraryInvoice(View view) {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= 23) {
            // requestPermissions exists only from API 23, and the second condition makes sure that
            // level is reached.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }


        final Bitmap bitmap;

        if (view instanceof WebView) {
            // 按网页完整内容高度截图
            int width = view.getWidth();
            // The height is the content height times the scale; for example, 2000 × 1.5 gives 3000
            // px. This captures the whole page only because whole-document drawing was enabled in
            // onCreate.
            int height = (int) (((WebView) view).getContentHeight() * ((WebView) view).getScale());
            bitmap = Bitmap.createBitmap(width,height,
                    Bitmap.Config.ARGB_8888);


        } else {
            // Other views are captured at their laid-out size, so the view must already be
            // measured and laid out.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The view is drawn into the bitmap here, before the save thread starts, so the thread
        // receives a finished bitmap.
        view.draw(canvas);
        // The file is written off the main thread. The toast reports whether the save succeeded.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Files go to DCIM/BrateRio and are named by the current time in milliseconds, so
                // saves made in different milliseconds get separate files.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/BrateRio/";
                boolean b = FileUtils.saveBitmap2File(bitmap, path, System.currentTimeMillis() + ".jpg");
                Logger.e(b + "");
                if (b) {
                    ToastShow.showMsg("保存成功，请前往相册中查看..");
                } else {
                    ToastShow.showMsg("保存失败");
                }
            }
        }).start();

    }

    @Override
    public void onHeaderBtnLeftClick(View view) {
        // The header's back button closes the screen.
        finish();
    }

    @Override
    public void onHeaderTitleClick(View view) {

    }

    /**
     * Merges the order-detail response into mOrderDetailBean, redraws through initView, and then
     * persists the bean on an ordered background executor.
     */
    private class getOrderDetailDataListener extends BaseListener<OrderDetailResult> {

        @Override
        public void success(OrderDetailResult result) {
            // A null result leaves the cached content on screen unchanged.
            if (result == null) {
                return;
            }

            if (mOrderDetailBean==null){
                mOrderDetailBean = new OrderDetailBean();

            }
            mOrderDetailBean.setContactInfo(result.getContactInfo());
            // The id is read through the order info object, so 0 is stored when the response has
            // none.
            mOrderDetailBean.setOrderId(result.getOrderInfo()==null ? 0 : result.getOrderInfo().getOrderId());
            mOrderDetailBean.setDiscountCoupon(result.getDiscountCoupon());
            mOrderDetailBean.setOrderItemList(result.getOrderItemList());
            mOrderDetailBean.setOrderStatus(result.getOrderStatus());
            mOrderDetailBean.setOrderInfo(result.getOrderInfo());
            mOrderDetailBean.setPayList(result.getPayList());
            mOrderDetailBean.setTravelPaper(result.getTravelPaper());


            // Runs the branch choice again with fresh data; in the HTML branch this reloads the
            // page, and the new onPageFinished fills it again.
            initView();

            TaskExecutor.newOrderedExecutor().put(new SimpleTask<Long>(){
                @Override
                protected Long doInBackground() {


                    // Saves the merged bean so a later visit can show it before the request
                    // completes.
                    return FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).save(mOrderDetailBean);
                }
            }).start();

        }

        @Override
        public void error(String errorMsg) {
            super.error(errorMsg);
            // Both errors and failures show the same toast after the base handling, and any cached
            // content stays visible.
            ToastShow.showMsg("网络出错了");

        }

        @Override
        public void failure(ProcessResult result) {
            super.failure(result);
            ToastShow.showMsg("网络出错了");
        }

    }

}
