/*
 * Hosts one WebViewFragment that shows a web page. On a first start it reads the launching Intent
 * and builds the fragment's arguments from one of three sources: a ready-made Bundle, a URL with a
 * not-detail flag, or a fixed fallback address. It then adds the fragment under
 * WebViewFragment.TAG. finish() removes that fragment by the same tag before closing, and activity
 * results are passed on so share callbacks can complete.
 */
package cn.braterio.app.module.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.umeng.socialize.UMShareAPI;

/**
 * 网页相关的基础Activity
 */
public class WebViewActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        AndroidBugSolutionAboutInputMethod.assistActivity(this,null);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment and adding another here would put a second copy in the container.
        if (savedInstanceState == null) {
            initIntentBundle(getIntent());
        }
    }

    private void initIntentBundle(Intent intent){
        if (intent == null){
            return;
        }
        //网页链接intent
        if(intent.getBundleExtra("has_WebView_Bundle_Extra")!=null){
              initFragment(intent.getBundleExtra("has_WebView_Bundle_Extra"));
        }else{
            if(!StringUtils.isEmpty(intent.getStringExtra("has_Extra_Url"))){
                //网页链接
                String urlString = intent.getStringExtra("has_Extra_Url");
                Bundle bundle = new Bundle();
                bundle.putString("has_Extra_Url", urlString);
                bundle.putBoolean("has_Extra_Not_Detail", intent.getBooleanExtra("has_Extra_Not_Detail", false));
                initFragment(bundle);
            }else {
                // An empty or missing URL still opens a page: a debug toast is shown and the fixed
                // fallback address is loaded, with no not-detail flag set.
                ToastShow.showDebugMsg(this, "获取数据失败");
                Bundle bundle = new Bundle();
                bundle.putString("has_Extra_Url", "http://m.travelapp.example/");
                initFragment(bundle);
            }
        }
    }

    private void initFragment(Bundle bundle) {
        if (bundle != null) {
            WebViewFragment fragment = WebViewFragment.newInstance(bundle);

            // The tag must match the lookup in finish(), or the fragment will not be found there
            // for removal.
            getSupportFragmentManager().beginTransaction().add(R.id.wv_fr_container,
                    fragment, WebViewFragment.TAG).commit();
        }
    }



    @Override
    public void finish() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(WebViewFragment.TAG);
        if (fm != null && fragment != null) {
            // commitAllowingStateLoss lets this run even when finish() comes after the state has
            // been saved, where a plain commit would throw.
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享回调交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
