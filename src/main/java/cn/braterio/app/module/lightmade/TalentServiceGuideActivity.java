/*
 * Shows travel guiders as a horizontal pager, with the selected guider's description in a text
 * view below it. onCreate binds the views and calls initView, which wires the back and share
 * buttons and then starts the list request. Each cache or network result fills the shared
 * guiderInfoList and builds a MyAdapter over that same list. A page listener and an initial
 * selection then keep the intro text in step with the visible page. The open button starts the
 * talent service screen and closes this one.
 */
package cn.braterio.app.module.lightmade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.UIHelper;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ScreenUtils;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTImageButton;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.GuiderInfo;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TalentServiceGuideActivity extends BaseActivity {
    @Bind(R.id.header_back)
    ImageButton headerBack;
    @Bind(R.id.header_share)
    FTImageButton headerShare;
    @Bind(R.id.guide_vp)
    ViewPager guideVp;
    @Bind(R.id.guider_intro)
    FTTextView guiderIntro;
    /**
     * The adapter and the page listener read this one list instance, so it is cleared and refilled
     * in place rather than replaced.
     */
    private final List<GuiderInfo> guiderInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talentservice_guide);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // has just inflated.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerBack.setOnClickListener((v) -> TalentServiceGuideActivity.this.onBackPressed());
        // Opens the share sheet with a fixed title, link and text. The loading dialog shown on
        // start is dismissed on every result, error or cancel.
        headerShare.setOnClickListener((v) -> {
            UIHelper.showShareOption(headerShare, this, "奇遇旅行可以做私人定制啦！", "http://travelsite.example/commonhtml.jspx?dir=customize&name=shareCustomize", "最美小秘书团带你玩转出境游", null, null, new UMShareListener() {
                public void onStart(SHARE_MEDIA platform) {
                    TalentServiceGuideActivity.this.showLoadingDialog("获取分享内容...");
                }

                public void onResult(SHARE_MEDIA platform) {
                    TalentServiceGuideActivity.this.dismissLoadingDialog();
                    ToastShow.showMsg("分享成功");
                }

                public void onError(SHARE_MEDIA platform, Throwable t) {
                    TalentServiceGuideActivity.this.dismissLoadingDialog();
                    ToastShow.showMsg("分享失败");
                }

                public void onCancel(SHARE_MEDIA platform) {
                    TalentServiceGuideActivity.this.dismissLoadingDialog();
                }
            });
        });
        // The request is sent only after the views are bound, since its callback writes straight
        // into guideVp and guiderIntro.
        getList();
    }

    private void getList() {
        // With REQUEST_FAILED_READ_CACHE the cached copy is only used when the network request
        // fails. The tag ties the request to this activity.
        OkGo.get("http://m.travelsite.example/f/article/author/list").cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).tag(this).execute(new FTBaseCallBack<GuiderListResult>() {
            @Override
            public void onCacheSuccess(GuiderListResult guiderListResult, Call call) {
                super.onCacheSuccess(guiderListResult, call);
                // A cached result is passed through the same onSuccess path with a null Response,
                // so both sources fill the pager the same way.
                this.onSuccess(guiderListResult, call, null);
            }

            @Override
            public void onSuccess(GuiderListResult guiderListResult, Call call, Response response) {
                // A null result or an empty data list leaves the pager and the intro text
                // unchanged.
                if (guiderListResult != null && !ArrayUtil.isEmty(guiderListResult.getData())) {
                    TalentServiceGuideActivity.this.guiderInfoList.clear();
                    TalentServiceGuideActivity.this.guiderInfoList.addAll(guiderListResult.getData());
                    TalentServiceGuideActivity.MyAdapter adapter = TalentServiceGuideActivity.this.new MyAdapter(TalentServiceGuideActivity.this.guiderInfoList);
                    TalentServiceGuideActivity.this.guideVp.setAdapter(adapter);
                    // Padding of a third of the screen width on each side narrows the centre page
                    // and lets neighbouring pages show beside it. On a 1080 px wide screen each
                    // side gets 360 px, leaving the page 360 px wide.
                    TalentServiceGuideActivity.this.guideVp.setPadding(ScreenUtils.getScreenWidth(TalentServiceGuideActivity.this) / 3, 0, ScreenUtils.getScreenWidth(TalentServiceGuideActivity.this) / 3, 0);
                    // Keeps up to six pages alive off screen, or fewer when the list is shorter.
                    // With 4 guiders the limit is 4.
                    TalentServiceGuideActivity.this.guideVp.setOffscreenPageLimit(Math.min(TalentServiceGuideActivity.this.guiderInfoList.size(), 6));
                    Logger.d(ScreenUtils.getScreenWidth(TalentServiceGuideActivity.this) / 3);
                    TalentServiceGuideActivity.this.guideVp.setPageTransformer(false, new ScaleTransformer(TalentServiceGuideActivity.this));
                    TalentServiceGuideActivity.this.guideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        public void onPageSelected(int position) {
                            // The bounds check guards against a position past the end of the list.
                            // Null descriptions become text through replaceNull.
                            if (position < TalentServiceGuideActivity.this.guiderInfoList.size()) {
                                TalentServiceGuideActivity.this.guiderIntro.setText(StringUtils.replaceNull(TalentServiceGuideActivity.this.guiderInfoList.get(position).getAuthorDesc()));
                            }

                        }

                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // Starts on the second guider when there are two or more. With one guider the
                    // index is also 1, which is past the single page.
                    TalentServiceGuideActivity.this.guideVp.setCurrentItem(Math.min(TalentServiceGuideActivity.this.guiderInfoList.size(), 1), false);
                    // The index is the last entry or 1, whichever is smaller: 0 for a single
                    // guider and 1 otherwise. A missing description falls back to the default
                    // title text.
                    TalentServiceGuideActivity.this.guiderIntro.setText(StringUtils.replaceNull(TalentServiceGuideActivity.this.guiderInfoList.get(Math.min(TalentServiceGuideActivity.this.guiderInfoList.size() - 1, 1)).getAuthorDesc(), "旅行定制师"));
                }
            }
        });
    }

    @OnClick({R.id.openLightMadeBtn})
    public void onClickMadeBtn() {
        // The service screen is started first, and this guide is then closed through the back
        // action.
        this.startActivity(new Intent(this, TalentServiceActivity.class));
        this.onBackPressed();
    }

    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public class ScaleTransformer implements ViewPager.PageTransformer {
        private Context context;
        private float elevation;

        public ScaleTransformer(Context context) {
            this.context = context;
            // Unit 1 is dp, so this turns 20 dp into pixels for the screen's density. At density
            // 3.0 that is 60 px.
            this.elevation = TypedValue.applyDimension(1, 20.0F, context.getResources().getDisplayMetrics());
        }

        public void transformPage(View view, float position) {
        }
    }

    /**
     * Pages are plain inflated views, and each one is both the page key and the view.
     */
    public class MyAdapter extends PagerAdapter {
        private final List<GuiderInfo> list;

        public MyAdapter(List<GuiderInfo> list) {
            this.list = list;
        }

        public int getCount() {
            return this.list.size();
        }

        /**
         * This holds because instantiateItem returns the view it added.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_lightmade_guider_info, container, false);
            // A position past the end of the list still yields an inflated but empty page.
            if (this.list != null && this.list.size() > position) {
                GuiderInfo item = this.list.get(position);
                ImageLoader.getInstance().displayImage(item.getAuthorHeadImg(), (ImageView) view.findViewById(R.id.headImg), ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
                ((FTTextView) view.findViewById(R.id.guideName)).setText(StringUtils.replaceNull(item.getAuthorName()));
                ((FTTextView) view.findViewById(R.id.guideIdentify)).setText(StringUtils.replaceNull(item.getAuthorNickName()));
            }

            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
