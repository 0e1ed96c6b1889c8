/*
 * Shows a swipeable guide of three coloured pages, each with a title, a description and a button.
 * Skip, or any page's button, calls gotoMain, which starts MainActivity once, passes on the splash
 * bundle and finishes this screen. When a page's button was used, onDestroy posts a GuideEvent
 * naming that page.
 */
package cn.braterio.app.module.introducer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.model.events.GuideEvent;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.model.CacheBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The first-start guide: one page for each thing the main screen can lead to (choosing a
 * destination, sharing the invite code, travel videos). Skip or a page's button opens MainActivity
 * with the bundle the splash passed on; a page's button also has MainActivity open that page's tab.
 * The guide is shown once: it clears the first-start flag.
 */
public class IntroducerActivity extends BaseActivity {

    /**
     * PAGES, TITLES, DESCS and COLORS are parallel arrays indexed by page position. getCount uses
     * PAGES.length, so each of the others needs at least that many entries or instantiateItem
     * throws.
     */
    private static final GUIDE_TIP_TYPE[] PAGES = {GUIDE_TIP_TYPE.AREA, GUIDE_TIP_TYPE.SHAREINVITRCODE, GUIDE_TIP_TYPE.LIVE_VIDEO};
    private static final String[] TITLES = {"选择目的地", "邀请好友", "旅行视频"};
    private static final String[] DESCS = {"海岛、城市，一键切换你的旅行目的地", "分享你的邀请码，和好友一起出发", "拍下旅途中的精彩，分享给更多人"};
    private static final int[] COLORS = {0xFF26A69A, 0xFFF08340, 0xFF5C6BC0};

    /** The page whose button was pressed; told to MainActivity once it has come up. */
    private GUIDE_TIP_TYPE chosen;
    /**
     * Set by the first gotoMain call, so a second tap before finish takes effect neither starts
     * another MainActivity nor replaces chosen.
     */
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introducer);
        // Set in onCreate rather than on leaving, so it also takes effect when the guide is left
        // with Back.
        CacheBean.getInstance().setCancelFirstStrat(true);
        ViewPager pager = (ViewPager) findViewById(R.id.intro_vp);
        pager.setAdapter(new PagesAdapter());
        findViewById(R.id.intro_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null type means no GuideEvent is posted.
                gotoMain(null);
            }
        });
    }

    private void gotoMain(GUIDE_TIP_TYPE type) {
        if (leaving) {
            return;
        }
        leaving = true;
        chosen = type;
        Intent intent = new Intent(this, MainActivity.class);
        // The bundle is copied under the same key only when the incoming intent carries one.
        Bundle bundle = getIntent().getBundleExtra("has_WebView_Bundle_Extra");
        if (bundle != null) {
            intent.putExtra("has_WebView_Bundle_Extra", bundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MainActivity has been created (and registered) by the time this screen is destroyed.
        if (chosen != null) {
            // Nothing is posted after Skip or Back, because chosen stays null.
            EventBus.getDefault().post(new GuideEvent(chosen));
        }
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = getLayoutInflater().inflate(R.layout.item_introducer_page, container, false);
            page.setBackgroundColor(COLORS[position]);
            ((TextView) page.findViewById(R.id.intro_title)).setText(TITLES[position]);
            ((TextView) page.findViewById(R.id.intro_desc)).setText(DESCS[position]);
            page.findViewById(R.id.intro_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the page is built, so each button reports its own
                    // page.
                    gotoMain(PAGES[position]);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
