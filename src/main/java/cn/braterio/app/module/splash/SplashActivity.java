/*
 * Shows a splash screen that leaves on its own after two seconds and opens either the introducer
 * or the main screen. It also starts the ad request and the area-list request at launch. It first
 * shows the ad stored for the current area, if that ad is unread, and shows it again when the ad
 * response arrives. The skip button, an ad click and the timer all end in gotoNextPage. That call
 * carries extraBundle, which is built from the launching intent or from the clicked ad's URL. The
 * area response replaces the stored countries and areas on a background task.
 */
package cn.braterio.app.module.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.CountryBean;
import cn.braterio.app.model.message.AdMessage;
import cn.braterio.app.model.message.AreaListMessage;
import cn.braterio.app.model.result.AdStartPage;
import cn.braterio.app.model.result.AreaListResult;
import cn.braterio.app.module.introducer.IntroducerActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.ft_splash_imv_ad)
    FTImageView ftSplashImvAd;
    @Bind(R.id.ft_splash_btn_skill)
    Button ftSplashBtnSkill;

    /**
     * mHandler and myRunnable form the auto-leave timer, and the skip button, an ad click and
     * onDestroy cancel it through removeCallbacks.
     */
    private Handler mHandler;
    private Runnable myRunnable;
    /**
     * Null means there is nothing to forward; otherwise it is passed to the next screen under
     * has_WebView_Bundle_Extra.
     */
    private Bundle extraBundle;

    /**
     * Set only while an ad is displayed; clickSkillBtn uses it to mark that ad as read.
     */
    private AdStartPage adStartPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must come before initAppWork, because initAdView uses ftSplashBtnSkill and
        // ftSplashImvAd straight away.
        ButterKnife.bind(this);
        initAppWork();
        initIntentBundle(getIntent());

        // Leave the splash screen automatically after two seconds
        mHandler = new Handler();
        myRunnable = new Runnable() {
            @Override
            public void run() {
                gotoNextPage(extraBundle);
            }
        };
        if (myRunnable != null && mHandler != null) {
            // Runs gotoNextPage on the main thread after 2 * 1000 = 2000 ms.
            mHandler.postDelayed(myRunnable, 2 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null && myRunnable != null) {
            // Keeps the pending timer from starting the next screen after this activity is
            // destroyed.
            mHandler.removeCallbacks(myRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets later getIntent calls see the new intent; the bundle is merged into the
        // current extraBundle rather than reset.
        setIntent(intent);
        initIntentBundle(getIntent());
    }

    private void initIntentBundle(Intent intent) {
        if (intent != null) {
            // A whole bundle extra replaces extraBundle. Otherwise a non-empty has_Extra_Url
            // string is added to the existing bundle or to a new one, so with extraBundle null and
            // a URL "u" the result is {has_Extra_Url: u}. With neither extra, extraBundle stays as
            // it was.
            if (intent.getBundleExtra("has_WebView_Bundle_Extra") != null) {
                extraBundle = intent.getBundleExtra("has_WebView_Bundle_Extra");
            } else if (!StringUtils.isEmpty(intent.getStringExtra("has_Extra_Url"))) {
                if (extraBundle == null) {
                    extraBundle = new Bundle();
                }
                extraBundle.putString("has_Extra_Url", intent.getStringExtra("has_Extra_Url"));
            }
        }
    }

    @OnClick(R.id.ft_splash_btn_skill)
    public void clickSkillBtn() {
        if (mHandler != null && myRunnable != null) {
            // Cancelling first stops the timer from starting a second navigation after this one.
            mHandler.removeCallbacks(myRunnable);
        }
        if (adStartPage != null) {
            // Saving the read flag makes initAdView skip this ad on later launches, since it
            // requires isRead() to be false.
            adStartPage.setRead(true);
            FTDB.create(getApplicationContext()).save(adStartPage);
        }
        gotoNextPage(extraBundle);
    }

    private void gotoNextPage(Bundle bundle) {
        Intent intent = new Intent();
        // The first-start flag picks IntroducerActivity; every other start goes to MainActivity.
        if (CacheBean.getInstance().isFristStart()) {
            intent.setClass(this, IntroducerActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        if (bundle != null) {
            intent.putExtra("has_WebView_Bundle_Extra", bundle);
        }
        startActivity(intent);
        // finish takes the splash off the back stack, so Back does not return to it.
        finish();
    }

    private void initAppWork() {
        // Both requests answer later through their listeners; meanwhile the ad stored for the
        // current area is shown from the database.
        FTNet.PostToTagQueue(new MessageRequest(new AdMessage(), new AdListener()));
        FTNet.Post(new MessageRequest(new AreaListMessage(), new AreaRequestListener()));
        initAdView(FTDB.create(getApplicationContext()).findFirstByWhere(AdStartPage.class, "area", AppContext.getInstance().getArea()));
    }

    private void initAppByDebug() {
    }

    private void initAdView(AdStartPage adInfo) {
        // Only an unread ad with hasAds equal to 1 is shown, with its skip button; in every other
        // case the skip button is hidden and the timer alone leaves the screen.
        if (adInfo != null && adInfo.getHasAds() == 1 && !adInfo.isRead()) {
            adStartPage = adInfo;
            ftSplashBtnSkill.setVisibility(View.VISIBLE);
            // The image load runs even for an empty URL, but the click listener is attached only
            // when the URL is non-empty.
            final String url = adStartPage.getImgUrl();
            ImageLoader.getInstance().displayImage(url, ftSplashImvAd, ImageDisplayOptions.getADImgDisplayImageOptions());
            if (!StringUtils.isEmpty(url)) {
                ftSplashImvAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click with an empty target URL does nothing. Otherwise it stores the
                        // ad URL under has_Extra_Url, replacing any URL that came from the intent,
                        // and leaves.
                        if (!StringUtils.isEmpty(adStartPage.getUrl())) {
                            if (mHandler != null && myRunnable != null) {
                                mHandler.removeCallbacks(myRunnable);
                            }
                            if (extraBundle == null) {
                                extraBundle = new Bundle();
                            }
                            extraBundle.putString("has_Extra_Url", adStartPage.getUrl());
                            gotoNextPage(extraBundle);
                        }
                    }
                });
            }
        } else {
            ftSplashBtnSkill.setVisibility(View.GONE);
        }

    }

    private class AdListener extends BaseListener<AdStartPage> {
        @Override
        public void success(AdStartPage adStartPage) {
            if (adStartPage != null) {
                // Stamping the current area lets the startup query on "area" find this ad on the
                // next launch.
                adStartPage.setArea(AppContext.getInstance().getArea());
            }
            FTDB.create(getApplicationContext()).save(adStartPage);
            // Re-renders with the fresh ad; a null or non-qualifying ad hides the skip button.
            initAdView(adStartPage);
        }
    }

    private class AreaRequestListener extends BaseListener<AreaListResult> {
        @Override
        public void success(final AreaListResult areaListResult) {
            // Does nothing when the result is null or its country list is empty.
            if (areaListResult != null && ArrayUtil.isNotEmty(areaListResult.getCountryList())) {
                new SimpleTask<Long>() {
                    @Override
                    protected Long doInBackground() {
                        List<Area> areas = new ArrayList<Area>();
                        // Flattens the country map. For each country in the list, the areas stored
                        // under its name get that country's two names copied in. Countries absent
                        // from the map or mapped to null add no areas.
                        for (CountryBean bean : areaListResult.getCountryList()) {
                            if (areaListResult.getCountryMap() != null && areaListResult.getCountryMap().containsKey(bean.getCountryName())
                                    && areaListResult.getCountryMap().get(bean.getCountryName()) != null) {
                                for (Area area : areaListResult.getCountryMap().get(bean.getCountryName())) {
                                    area.setCountryName(bean.getCountryName());
                                    area.setCountryNameCn(bean.getCountryNameCn());
                                    areas.add(area);
                                }
                            }
                        }
                        // Old countries and areas are deleted before the new ones are saved, so
                        // the tables hold only this response; this runs on the SimpleTask
                        // background thread.
                        FTDB.create(getApplicationContext()).deleteAll(CountryBean.class);
                        FTDB.create(getApplicationContext()).deleteAll(Area.class);
                        FTDB.create(getApplicationContext()).saveAll(areaListResult.getCountryList());
                        return (FTDB.create(getApplicationContext()).saveAll(areas));
                    }
                }.execute();

            }
        }
    }

}
