/*
 * Shows the user agreement: onCreate inflates the layout, binds views through ButterKnife, locks
 * down the web view's settings and loads a page bundled in the app's assets, and the header back
 * button closes the screen.
 */
package cn.braterio.app.module.login;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.baseframe.BaseActivity;

/**
 * 用户协议
 */

public class AgreementActivity extends BaseActivity {

    @Bind(R.id.agreeement_wbv)
    WebView agreementWbv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        setTopViewByTopPadding(findViewById(R.id.header));
        // The settings are applied before loadUrl so the page renders with scripts and zoom
        // already off.
        WebSettings webSettings = agreementWbv.getSettings();
//不支持js脚本
        webSettings.setJavaScriptEnabled(false);
//不显示缩放控件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLightTouchEnabled(true);
//不支持放大缩小
        webSettings.setSupportZoom(false);

        agreementWbv.setHapticFeedbackEnabled(false);
        agreementWbv.loadUrl("file:///android_asset/html/agreement.html");
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * finish is overridden only so the back button click can hang on it; any other caller of
     * finish gets the plain behavior.
     */
    @OnClick(R.id.header_btn_back)
    public void finish() {
        super.finish();
    }
}
