/*
 * Shows the app version on an about screen and runs two tap counters. Four header taps within the
 * time window replace the version text with one that also carries the build code. The logo counter
 * detects the same pattern but takes no action on it. onCreate must bind the views before it sets
 * the header padding and the version text.
 */
package cn.braterio.app.module.me;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.util.AppUtil;
import cn.braterio.baseframe.BaseActivity;

public class MyAboutQiyu extends BaseActivity {
    @Bind(R.id.tv_qiyu_version)
    TextView tvQiyuVersion;
    @Bind(R.id.header)
    RelativeLayout header;

    @Override
    @OnClick(R.id.about_btn_back)
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutqiyu);
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);
        String versionName = AppUtil.getPackageInfo(getApplicationContext()).versionName;
        tvQiyuVersion.setText(versionName);
    }

    private long firstClick;
    private long lastClick;

    private long firstLogoClick;
    private long lastLogoClick;


    /**
     * Window in milliseconds shared by both counters; a tap more than 500 ms after the first tap
     * of a run starts a new run.
     */
    private final long timeDucation = 500l;
    private int clickHeaderCount = 0;
    private int clickLogoCount = 0;
    @OnClick(R.id.header)
    public void clickHeader() {
        // Example: taps at t, t+150, t+300 and t+450 give a count of 4 and a gap of 450 < 500, so
        // the build code shows. A later tap past t+500 resets the count before incrementing, so it
        // becomes the first tap of a new run. Taps five and beyond inside the window do nothing.
        if (firstClick != 0 && System.currentTimeMillis() - firstClick > timeDucation) {
            clickHeaderCount = 0;
        }
        clickHeaderCount++;
        if (clickHeaderCount == 1) {
            firstClick = System.currentTimeMillis();
        } else if (clickHeaderCount == 4) {
            lastClick = System.currentTimeMillis();
            if (lastClick - firstClick < timeDucation) {
                String versionName = AppUtil.getPackageInfo(getApplicationContext()).versionName + "(Build:" + AppUtil.getPackageInfo(getApplicationContext()).versionCode + ")";
                tvQiyuVersion.setText(versionName);
            }
        }
    }


    @OnClick(R.id.ll_lab)
    public void clickLabAction() {
    }


    @OnClick(R.id.about_logo)
    public void clickLogoIcon() {
        if (firstLogoClick != 0 && System.currentTimeMillis() - firstLogoClick > timeDucation) {
            clickLogoCount = 0;
        }

        clickLogoCount++;
        if (clickLogoCount == 1) {
            firstLogoClick = System.currentTimeMillis();
        } else if (clickLogoCount == 4) {
            lastLogoClick = System.currentTimeMillis();
            if (lastLogoClick - firstLogoClick < timeDucation) {
                return;
            }
        }
    }
}
