/*
 * Shows a refund explanation, passed as an HTML fragment in the launching Intent, inside a
 * WebView. onCreate inflates the layout and binds the views. initView then wraps the fragment in a
 * full HTML page whose head carries the css block. initWebView configures the WebView and loads
 * that page from the string, so nothing is fetched by URL. The header back view and the system
 * back key both go through onBackPressed.
 */
package cn.braterio.app.module.order.paid.detail;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.BaseActivity;

/**
 * 以网页形式显示退款说明HTML的页面
 */
public class RefundWebviewActivity extends BaseActivity{
    /**
     * Intent extra key under which the caller must put the HTML body; it is read once, in
     * initView.
     */
    public final static String KEY_REFUND_HTML="KEY_REFUND_HTML";
    /**
     * Style rules placed in the page head so that the class names the fragment uses, such as
     * infoContent, mainTitle and contentDiv, get their layout. Sizes are in rem, so they scale
     * with the page's root font size.
     */
    public static final String css = "\n" +
            "<style type=\"text/css\">\n" +
            "    /*费用说明模板*/\n" +
            ".infoContent{\n" +
            " padding:0.85rem  0.64rem 0rem;\n" +
            " overflow: hidden;\n" +
            " background: #fff;\n" +
            " border-bottom:1px solid #e6e6e6;\n" +
            "}\n" +
            ".mainTitle{\n" +
            " font-size: .746rem;\n" +
            " color: #585858;\n" +
            " font-weight: bold;\n" +
            " margin: 0 auto 0.85rem;;\n" +
            " text-align: center; \n" +
            "}\n" +
            ".firstLevelTitle{\n" +
            " font-size:.576rem;\n" +
            " color: #585858;\n" +
            " padding-left:.426rem;\n" +
            "}\n" +
            ".contentDiv{\n" +
            " background: #f7f7f7;\n" +
            " color: #585858;\n" +
            " font-size: .469rem;\n" +
            " margin:.32rem 0 .6826rem 0;\n" +
            " padding:0.213rem .426rem;\n" +
            " position: relative;\n" +
            " line-height: .853rem;\n" +
            " min-height: 1.5rem;\n" +
            "}\n" +
            ".list{\n" +
            "\n" +
            " display: flex;\n" +
            " justify-content: flex-start;\n" +
            " z-index: 2;\n" +
            "\n" +
            "\n" +
            "}\n" +
            ".listPointer{\n" +
            " width: .15rem;\n" +
            " height: .15rem;\n" +
            " background: #000;\n" +
            " border-radius:1rem;\n" +
            " margin-top: .35rem;\n" +
            "}\n" +
            ".listContent{\n" +
            " margin-left:.32rem;\n" +
            " z-index: 2;\n" +
            "}\n" +
            ".divImg{\n" +
            " position: absolute;\n" +
            " right: 0;\n" +
            " top: 0;\n" +
            " width: 2.5rem;\n" +
            " z-index: 1;\n" +
            "}\n" +
            ".imgDesc{\n" +
            " width: 100%;\n" +
            "}\n" +
            "\n" +
            ".innerScroll{\n" +
            " width: 100%;\n" +
            " top: 1.8346rem;\n" +
            " bottom: 0;\n" +
            " left: 0;\n" +
            " right: 0;\n" +
            " overflow: hidden;\n" +
            " position: absolute;\n" +
            "}\n" +
            "    \n" +
            "</style>";
    /**
     * Holds the raw fragment only until initView replaces it with the complete document that
     * initWebView loads.
     */
    private String data;

    @Bind(R.id.contentWB)
    WebView wbvWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refundpolicy_webview);
        // Views must be bound before initView, because initWebView dereferences wbvWebview.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 把传入的HTML片段与样式拼成完整网页后加载
     */
    private void initView() {
        // 初始化数据
        data = getIntent().getStringExtra(KEY_REFUND_HTML);
        // The first %s takes css inside head and the second takes the fragment inside body, so a
        // fragment of <p>x</p> ends up as the whole body. A missing extra makes String.format
        // insert the text null as the body. The viewport meta makes the layout width match the
        // device width.
        this.data = String.format("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <title></title>\n" +
                "%s" +
                "</head>\n" +
                "<body>\n" +
                "%s\n" +
                "</body>\n" +
                "</html>", css, data);
        // Must run after data holds the complete page, because the load at the end of initWebView
        // reads that field.
        initWebView();
    }

    private void initWebView() {
        // 获取网页设置对象
        WebSettings webSettings = wbvWebview.getSettings();
        // 是否可以访问文件
        webSettings.setAllowFileAccess(true);
        // 是否支持js脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置ua,  读取一个合法的UA
        webSettings.setUserAgentString(AppContext.getInstance().getWebviewUserAgent() + webSettings.getUserAgentString());
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        // 缓存和本地数据库存储
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);		//设置是否支持缩放
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setLoadsImagesAutomatically(true); // 设置网页是否自动加载图片
        // With the wide viewport on, the page's viewport meta tag sets the layout width, here
        // device-width.
        webSettings.setUseWideViewPort(true);//设置使用wideviewport
        //地理位置
        webSettings.setGeolocationEnabled(true);//设置地理位置可用
        // Geolocation data goes to an app-private directory named geo_database_dir; mode 0 is
        // Context.MODE_PRIVATE.
        webSettings.setGeolocationDatabasePath(AppContext.getInstance().getApplicationContext().getDir("geo_database_dir", 0).getPath());// 数据库路径的设置
        // 旧版本系统上移除默认注入的JS接口
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The built-in searchBoxJavaBridge_ object is removed only on API levels above
            // GINGERBREAD_MR1 and below JELLY_BEAN_MR1, so page scripts there cannot reach it.
            wbvWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Loads the assembled string rather than a URL. The base URL resolves relative links and
        // images and sets the page's origin, and the empty last argument is the history URL.
        wbvWebview.loadDataWithBaseURL("http://m.shop.example",data, "text/html", "utf-8", "");
    }

    /**
     * The annotation lets a tap on the header back view use the same back handling as the system
     * key.
     */
    @OnClick(R.id.header_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
