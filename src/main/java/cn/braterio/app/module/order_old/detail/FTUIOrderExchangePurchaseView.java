/*
 * Shows an exchange code with its scan picture and strikes the code out once it is marked used.
 * Each of the three setters stores its value and then redraws through setUsed with the stored
 * state. They can therefore be called in any order, and the last call always shows the full
 * current state.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.autofittextview.AutofitTextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FTUIOrderExchangePurchaseView extends LinearLayout {

    @Bind(R.id.order_exchange_code)
    AutofitTextView orderExchangeCode;
    @Bind(R.id.order_exchange_code_pic)
    FTImageView orderExchangeCodePic;

    //图片链接
    private String codeScanUrl;
    //兑换码
    private String code;
    private boolean used;

    public FTUIOrderExchangePurchaseView(Context context) {
        super(context);
        this.initView(context, null, 0);
    }

    public FTUIOrderExchangePurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs, 0);
    }

    public FTUIOrderExchangePurchaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs, defStyleAttr);
    }

    /**
     * Already run by every constructor; it inflates the layout into this view and binds the two
     * fields that setUsed writes.
     */
    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.old_ftui_order_exchange_purchase, this);
        this.setOrientation(VERTICAL);
        ButterKnife.bind(this);
    }

    public String getCode() {
        return code;
    }

    public FTUIOrderExchangePurchaseView setCode(String code) {
        this.code = code;
        // Redraws with the current used flag, so a new code appears struck out if the view is
        // already marked used.
        this.setUsed(used);
        return this;
    }

    public String getCodeScanUrl() {
        return codeScanUrl;
    }

    public FTUIOrderExchangePurchaseView setCodeScanUrl(String codeScanUrl) {
        this.codeScanUrl = codeScanUrl;
        this.setUsed(used);
        return this;
    }

    public boolean isUsed() {
        return used;
    }

    public FTUIOrderExchangePurchaseView setUsed(boolean used) {
        this.used = used;
        // A null or empty code shows as empty text.
        SpannableString spannableString = new SpannableString(TextUtils.isEmpty(code) ? "" : code);
        if (used) {
            // While the code is used the picture is hidden, and its URL is kept but not loaded.
            orderExchangeCodePic.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(code)) {
                // The strike covers the whole code, and with EXCLUSIVE_EXCLUSIVE any text added
                // later at either end would not be struck.
                spannableString.setSpan(new StrikethroughSpan(), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        orderExchangeCode.setText(spannableString);
        // When the code is not used but the URL is empty, the picture's visibility is left
        // unchanged, so a hidden picture from an earlier used state stays hidden.
        if (!used && !TextUtils.isEmpty(codeScanUrl)) {
            orderExchangeCodePic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(codeScanUrl, orderExchangeCodePic, ImageDisplayOptions.getLargeImgDisplayImageOptions());
        }
        return this;
    }

}
