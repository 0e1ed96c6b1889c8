/*
 * Everything happens once in onCreate. It pads the header below the status bar and wires the back
 * button to finish. It then looks up the member's current area in the local FTDB by the area code
 * from AppContext and puts the area name into the tip string. Last, it loads the QR image when
 * that row has one; nothing is refreshed afterwards.
 */
package cn.braterio.app.module.wechat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.model.Area;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 微信交流群: the current area's group QR code (Area.wechatGroupImgUrl) and how to join it.
 */
public class WechatGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_group);
        setTopViewByTopPadding(findViewById(R.id.header));
        findViewById(R.id.header_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The area code is turned into text with + "" to match column area. No matching row gives
        // null, and the lines below handle that case.
        Area area = FTDB.create(AppContext.getInstance().getApplicationContext())
                .findFirstByWhere(Area.class, "area", AppContext.getInstance().getArea() + "");
        String name = area == null ? "" : StringUtils.replaceNull(area.getName());
        ((TextView) findViewById(R.id.wechat_group_tip)).setText(getString(R.string.wechat_group_tip, name));
        // Without a row or without an image URL, the QR view keeps whatever its layout shows.
        if (area != null && StringUtils.isNotEmpty(area.getWechatGroupImgUrl())) {
            ImageLoader.getInstance().displayImage(area.getWechatGroupImgUrl(), (ImageView) findViewById(R.id.wechat_group_qr),
                    ImageDisplayOptions.getLargeImgDisplayImageOptions());
        }
    }
}
