/*
 * A white, vertical card that shows a group's name, expiry date, code and QR image. initView
 * inflates the layout and binds the four children, so the setters work only after construction.
 * Each setter stores its value, updates one child and returns this so calls can be chained.
 * setQrCodeUrl shows a locally encoded bitmap when it has one and otherwise lets ImageLoader fetch
 * the URL as an image.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.QRCode;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FTUIGroupQrcodeView extends LinearLayout {

    @Bind(R.id.group_name)
    FTTextView groupName;
    @Bind(R.id.group_time)
    FTTextView groupTime;
    @Bind(R.id.group_code)
    FTTextView groupCode;
    @Bind(R.id.group_qrcode)
    FTImageView groupQrcode;
    private String code;
    private String name;
    private String date;
    private String qrCodeUrl;

    /**
     * Last bitmap produced by QRCode.createQRCode; setQrCodeUrl checks it to choose between
     * showing it and loading the URL.
     */
    private Bitmap qrcode;

    public FTUIGroupQrcodeView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUIGroupQrcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUIGroupQrcodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context cntext, AttributeSet attrs, int defStyle) {
        // The layout is inflated with this as parent before ButterKnife.bind, because the bind
        // looks up the ids among the children just added.
        inflate(cntext, R.layout.old_ftui_group_qrcode_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(cntext, R.color.white));
        ButterKnife.bind(this);
    }

    public String getCode() {
        return code;
    }

    public FTUIGroupQrcodeView setCode(String code) {
        this.code = code;
        this.groupCode.setText("" + code);
        return this;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public FTUIGroupQrcodeView setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
        // A null or empty URL skips encoding; a non-empty one is encoded into the bitmap field.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            qrcode = QRCode.createQRCode(qrCodeUrl);
        }
        // With no bitmap, the URL is passed to ImageLoader with the small-image display options.
        if (qrcode != null) {
            groupQrcode.setImageBitmap(qrcode);
        } else {
            ImageLoader.getInstance().displayImage(qrCodeUrl, groupQrcode, ImageDisplayOptions.getSmallImgDisplayImageOptions());
        }

        return this;
    }

    public String getDate() {
        return date;
    }

    public FTUIGroupQrcodeView setDate(String date) {
        // The shown text is a fixed label followed by the date exactly as given; no parsing or
        // formatting is done.
        groupTime.setText("有效期至：" + date);
        this.date = date;
        return this;
    }

    public String getName() {
        return name;
    }

    public FTUIGroupQrcodeView setName(String name) {
        this.name = name;
        this.groupName.setText("" + name);
        return this;
    }
}
