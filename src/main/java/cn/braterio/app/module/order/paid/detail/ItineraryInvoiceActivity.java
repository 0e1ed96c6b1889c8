/*
 * Shows the itinerary confirmation for a paid order passed in the intent and lets the user save it
 * as an image. onCreate requires a nonzero order id, then reads the serialized order bean and
 * builds the views. When the receipt has a tree-code URL, that image is loaded into the photo view
 * and the web view is hidden. Otherwise a bundled HTML page is loaded, and once it finishes,
 * setInfoToWebHtml pushes order fields into it through JavaScript calls. cropTheItineraryInvoice
 * draws a given view into a bitmap and writes it to the DCIM folder on a background thread.
 */
package cn.braterio.app.module.order.paid.detail;

import android.Manifest;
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
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.FileUtils;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalHeader;
import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;

import com.easemob.easeui.widget.photoview.EasePhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 概要：订单详情页面： 行程单
 * 包含参数 订单id
 */

public class ItineraryInvoiceActivity extends BaseActivity implements FTUINormalHeader.BtnLeftActionListener, FTUINormalHeader.TitleActionListener {
    /**
     * Intent extra key for the serializable OrderDetailPaidBean. Without this extra, only the
     * header is set up.
     */
    public static final String KEY_ORDER_DETAIL = "KEY_ORDER_DETAIL";
    @Bind(R.id.header)
    FTUINormalHeader header;
    @Bind(R.id.content)
    WebView contentWeb;
    @Bind(R.id.third_invoice_photo)
    EasePhotoView thirdInvoicePhoto;
    @Bind(R.id.tipsBtn)
    FTTextView tipsBtn;


    private long orderId;
    private String html;
    private OrderDetailPaidBean mOrderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enableSlowWholeDocumentDraw must be called before any WebView is created, hence before
        // setContentView. It makes the WebView draw the whole page rather than only the visible
        // part, which the full-height bitmap capture relies on.
        if (Build.VERSION.SDK_INT >= 21){
            WebView.enableSlowWholeDocumentDraw();
        }
        //为WebView加载数据
        orderId = getIntent().getLongExtra("EXTRA_ORDER_ID", 0);
        // A missing extra reads as 0, so an absent id and a zero id both close the screen.
        // Returning here skips setContentView and binding.
        if(orderId==0){
            ToastShow.showMsg("获取行程单信息失败");
            finish();
            return;
        }
        mOrderDetailBean = (OrderDetailPaidBean) getIntent().getSerializableExtra(KEY_ORDER_DETAIL);
        setContentView(R.layout.old_activity_itineraryinvoice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        header.setBtnLeftActionListener(this);
        header.setTitle("行程确认单");
        if(mOrderDetailBean==null){
            return;
        }
        // A null receipt or an empty URL selects the local HTML path; only a non-empty URL shows
        // the remote image.
        if (mOrderDetailBean.getReceipt() == null || TextUtils.isEmpty(mOrderDetailBean.getReceipt().getTreeCodeUrl())) {
            WebSettings webSettings = contentWeb.getSettings();
            webSettings.setAllowFileAccess(true);//设置允许读取本地文件
            webSettings.setJavaScriptEnabled(true);
            // The app's agent string is placed in front of the WebView default, which stays intact
            // after it.
            webSettings.setUserAgentString(AppContext.getInstance().getWebviewUserAgent() + webSettings.getUserAgentString());
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setUseWideViewPort(true);
            //去掉搜索框遗留在3.0上的漏洞，这行代码可去掉遗存的漏洞
            if(Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17){
                contentWeb.removeJavascriptInterface("searchBoxJavaBridge_");
            }

            contentWeb.loadUrl("file:///android_asset/html/itineraryinvoice/itinerary_invoice2.html");
            // Fields are injected only in onPageFinished, because the JavaScript functions they
            // call are defined by the loaded page.
            contentWeb.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    //获取数据并显示
                    setInfoToWebHtml(mOrderDetailBean);
                }
            });
        } else {
            ImageLoader.getInstance().displayImage(mOrderDetailBean.getReceipt().getTreeCodeUrl(), thirdInvoicePhoto, ImageDisplayOptions.getLargeImgDisplayImageOptions());
            //显示第三方平台的行程单
            contentWeb.setVisibility(View.GONE);
            // The tips button is shown only on the third-party image path.
            tipsBtn.setVisibility(View.VISIBLE);
            thirdInvoicePhoto.setVisibility(View.VISIBLE);
        }
    }

    // 转义JS单引号字符串中的反斜杠和单引号
    private static String escapeJs(Object value) {
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // added before a quote would itself be doubled. Example: it's becomes it\'s and a\b
        // becomes a\\b. A null value becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * getMwps() must be non-null, since values() is called on it without a check; unlike the
     * product view, this method neither builds nor defaults the map. Each loadUrl runs one
     * JavaScript function of the loaded page, in the numbered order below.
     */
    private void setInfoToWebHtml(OrderDetailPaidBean orderDetailPaidBean) {
        if(orderDetailPaidBean==null){
            return;
        }

        OrderDetailPaidBean.BaseBean baseBean = orderDetailPaidBean.getBase();
        OrderDetailPaidBean.ProductBean productBean = orderDetailPaidBean.getProduct();
        // A null base or product skips every JavaScript call, so the page keeps its static
        // content.
        if(baseBean==null||productBean==null){
            return;
        }
        /**
         * 1.设置订单编号
         * 2.主产品
         * 3.服务时间
         * 4.主产品和加拍产品
         * 5.订票人
         * 6.会面地点
         */
        contentWeb.loadUrl("javascript:setOrderCode('"+ escapeJs(baseBean.getCodeStr()) +"','"+baseBean.getOrderId()+"');");
        contentWeb.loadUrl("javascript:setProductName('"+ escapeJs(productBean.getProductName()) +"');");
        contentWeb.loadUrl("javascript:setMealDate('"+ escapeJs(baseBean.getServiceDate()) +"');");
        //主产品和加拍产品
        String mainStandardStr = "";
        //遍历加拍
        String additionStandardStr = "";
        // Counts additions for their labels. Java evaluates arguments left to right, so the
        // pre-increment runs before the second use, and the first addition reads Addition1/加拍1：.
        int addtionIndex = 0;
        // Main rows and addition rows go into separate strings, so after concatenation the main
        // rows always come first, whatever the map order.
        for (OrderItemWithPatSubViewBean orderItemWithPatSubViewBean : orderDetailPaidBean.getMwps().values()) {
            if(!orderItemWithPatSubViewBean.isAddition()){
                //主产品
                mainStandardStr += String.format("<div class=\"line\">\n" +
                        "                <p class=\"left_Line\">%s</p>\n" +
                        "                <p class=\"right_line\">%s</p>\n" +
                        "                </div>","Activity/规格：",TextUtils.htmlEncode(orderItemWithPatSubViewBean.getStandardName()+"/"+orderItemWithPatSubViewBean.getStandardNameEn()));
                // buyType 1 prints x and the count. Otherwise adult, child and the order-level
                // infant counts appear only when above zero. Example: adultCount 2, childCount 1,
                // infantCount 0 gives 2 Adult 1Child.
                mainStandardStr += String.format("<div class=\"line\">\n" +
                        "                <p class=\"left_Line\">%s</p>\n" +
                        "                <p class=\"right_line\">%s</p>\n" +
                        "                </div>","PAX/数量：",orderItemWithPatSubViewBean.getBuyType()==1?"x "+orderItemWithPatSubViewBean.getCount():
                        (
                                (orderItemWithPatSubViewBean.getAdultCount()>0?orderItemWithPatSubViewBean.getAdultCount()+" Adult ":"")+
                                        (orderItemWithPatSubViewBean.getChildCount()>0?orderItemWithPatSubViewBean.getChildCount()+"Child ":"")+
                                        (orderDetailPaidBean.getBase().getInfantCount()>0?orderDetailPaidBean.getBase().getInfantCount()+" Infant ":"")
                        )

                );
            } else {
                //加拍
                additionStandardStr += String.format("<div class=\"line\">\n" +
                        "                <p class=\"left_Line\">%s</p>\n" +
                        "                <p class=\"right_line\">%s</p>\n" +
                        "                </div>","Addition"+(++addtionIndex)+"/加拍"+addtionIndex+"：",TextUtils.htmlEncode(String.valueOf(orderItemWithPatSubViewBean.getStandardName()))+(orderItemWithPatSubViewBean.getBuyType()==1?"X "+orderItemWithPatSubViewBean.getCount():
                        (
                                (orderItemWithPatSubViewBean.getAdultCount()>0?orderItemWithPatSubViewBean.getAdultCount()+" Adult ":"")+
                                        (orderItemWithPatSubViewBean.getChildCount()>0?orderItemWithPatSubViewBean.getChildCount()+"Child ":"")+
                                        (orderDetailPaidBean.getBase().getInfantCount()>0?orderDetailPaidBean.getBase().getInfantCount()+" Infant ":"")
                        )

                ));

            }

        }
        // All spec rows, main and addition, are sent in a single setStandard call.
        contentWeb.loadUrl("javascript:setStandard('"+ escapeJs(mainStandardStr + additionStandardStr) +"')");
//      5.订票人
        OrderDetailPaidBean.ContactBean contactBean = orderDetailPaidBean.getContact();
        if(contactBean!=null){
            // The contact is shown as pinyin/name; when the contact bean is null, this call is
            // skipped.
            contentWeb.loadUrl(String.format("javascript:setOrderContact('%s/%s');", escapeJs(StringUtils.replaceNull(contactBean.getContactPinYin())), escapeJs(StringUtils.replaceNull(contactBean.getContactName()))));

        }
//      6.会面地点
        OrderDetailPaidBean.ReceiptBean receiptBean = orderDetailPaidBean.getReceipt();
        if(receiptBean!=null){
            // The meeting address is sent only when a receipt exists.
            contentWeb.loadUrl(String.format("javascript:setProductRemark('%s');",escapeJs(receiptBean.getMeetAddress())));
        }
    }

    /**
     * 截图电子行程单并保存到相册
     */
    public void cropTheItineraryInvoice(View view) {
        // checkSelfPermission returns 0 when the permission is granted, so on API 23 or later any
        // other value triggers a request for write access.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!=0 && Build.VERSION.SDK_INT >= 23){
            requestPermissions(new String []{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, 0);
        }
        Bitmap bitmap;
        if(view instanceof WebView){
            // A WebView is captured at its content height scaled to pixels, not its on-screen
            // height: content height 2000 at scale 1.5 gives a 3000-pixel-tall bitmap. ARGB_8888
            // takes 4 bytes per pixel, so 1080 × 3000 needs about 13 MB.
            bitmap = Bitmap.createBitmap( view.getWidth(), (int) (((WebView)view).getContentHeight()*((WebView)view).getScale()), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(bitmap);
        // Drawing happens on the calling thread before the save thread starts, so that thread only
        // receives a finished bitmap.
        view.draw(canvas);
        final Bitmap finalBitmap = bitmap;
        // The file write runs off the UI thread. The toast reports whether the save succeeded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each save gets a file named by the current millisecond time, in a BrateRio
                // folder under the public DCIM directory.
                boolean saved = FileUtils.saveBitmap2File(finalBitmap, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+ "/BrateRio/", System.currentTimeMillis()+".jpg");
                Logger.e(saved+"");
                if (saved) {
                    ToastShow.showMsg("保存成功，请前往相册中查看..");
                } else {
                    ToastShow.showMsg("保存失败");
                }
            }
        }).start();
    }


    @Override
    public void onHeaderBtnLeftClick(View view) {
        // The header's back button closes the activity.
        finish();
    }

    @Override
    public void onHeaderTitleClick(View view) {

    }
}
