/*
 * A white, vertical panel that shows a payment code and its QR image. initView inflates and binds
 * the two children. setCode and setQrCodeUrl each store their value, update one child and return
 * this for chaining. The QR path follows FTUIGroupQrcodeView: it uses a locally encoded bitmap
 * when there is one and otherwise loads the URL as an image.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.Html;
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

public class FTUIOnlinePayQrcodeView extends LinearLayout {

    @Bind(R.id.onlinepay_code)
    FTTextView onlinepayCode;
    @Bind(R.id.onlinepay_qrcode)
    FTImageView onlinepayQrcode;
    private String code;
    private String qrCodeUrl;
    /**
     * Last bitmap from QRCode.createQRCode; when it is non-null it is shown instead of loading
     * qrCodeUrl.
     */
    private Bitmap qrcode;

    public FTUIOnlinePayQrcodeView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUIOnlinePayQrcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUIOnlinePayQrcodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context cntext, AttributeSet attrs, int defStyle) {
        inflate(cntext, R.layout.old_ftui_online_pay_qrcode_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(cntext, R.color.white));
        ButterKnife.bind(this);
    }

    public String getCode() {
        return code;
    }

    public FTUIOnlinePayQrcodeView setCode(String code) {
        this.code = code;
        // The code is wrapped in an HTML font tag and parsed by Html.fromHtml, so only the code is
        // tinted and the label before it keeps the default text color.
        this.onlinepayCode.setText(Html.fromHtml("券码：<font color='#aecc0c'>" + code + "</font>"));
        return this;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public FTUIOnlinePayQrcodeView setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
        // Only a non-empty URL is encoded; with none, the image falls back to ImageLoader.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            qrcode = QRCode.createQRCode(qrCodeUrl);
        }
        if (qrcode != null) {
            onlinepayQrcode.setImageBitmap(qrcode);
        } else {
            ImageLoader.getInstance().displayImage(qrCodeUrl, onlinepayQrcode, ImageDisplayOptions.getSmallImgDisplayImageOptions());
        }

        return this;
    }
}
