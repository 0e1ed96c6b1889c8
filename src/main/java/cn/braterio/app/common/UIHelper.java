/*
 * Builds a share panel in a PopupWindow shown at the bottom of the screen, with one row per
 * platform followed by copy-link and cancel rows. A platform row hands its platform to shareTo,
 * which builds and sends a ShareAction of the share library. Each row dismisses the popup before
 * acting, and the row callbacks capture the share arguments, so the panel keeps no other state.
 */
package cn.braterio.app.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braterio.app.common.util.DensityUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Sharing: a panel at the bottom of the screen listing the platforms and "copy link", and the
 * share itself through the share SDK.
 */
public class UIHelper {

    /**
     * Row labels matched by index to PLATFORMS; both arrays must keep the same length and order.
     */
    private static final String[] PLATFORM_NAMES = {"微信好友", "微信朋友圈", "QQ", "新浪微博"};
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};

    public static void showShareOption(View anchor, Activity activity, String title, String url, String desc,
                                       String imgUrl, UMImage image, UMShareListener listener) {
        // Same panel with no extra view above the rows.
        showShareOption(anchor, activity, title, url, desc, imgUrl, image, listener, null);
    }

    /**
     * @param image     shared instead of imgUrl when given
     * @param extraView shown above the platforms, e.g. a preview of what is shared
     */
    public static void showShareOption(View anchor, final Activity activity, final String title, final String url,
                                       final String desc, final String imgUrl, final UMImage image,
                                       final UMShareListener listener, View extraView) {
        // Does nothing without a live activity or an anchor, since the popup needs a window to
        // show in.
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Focusable, so the popup takes input while it is open.
        final PopupWindow popup = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (extraView != null) {
            // A view can have only one parent, so extraView is detached first; addView would throw
            // otherwise.
            if (extraView.getParent() instanceof ViewGroup) {
                ((ViewGroup) extraView.getParent()).removeView(extraView);
            }
            panel.addView(extraView);
        }
        for (int i = 0; i < PLATFORMS.length; i++) {
            final SHARE_MEDIA platform = PLATFORMS[i];
            // The second row shares to PLATFORMS[1] under the label PLATFORM_NAMES[1].
            panel.addView(panelRow(activity, PLATFORM_NAMES[i], v -> {
                popup.dismiss();
                shareTo(platform, activity, url, title, desc, imgUrl, image, listener);
            }));
        }
        panel.addView(panelRow(activity, "复制链接", v -> {
            popup.dismiss();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is the title passed through replaceNull, and its text is the url.
            clipboard.setPrimaryClip(ClipData.newPlainText(StringUtils.replaceNull(title), url));
            ToastShow.showMsg("已复制到粘贴板上");
        }));
        panel.addView(panelRow(activity, "取消", v -> popup.dismiss()));
        // The background drawable together with outside touches lets a touch outside the panel
        // close it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static TextView panelRow(Context context, String text, View.OnClickListener onClick) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.DKGRAY);
        // Size in sp, the unit setTextSize uses by default.
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        // 14 dp on every side, which is 28 pixels at density 2.
        int padding = DensityUtil.dip2px(context, 14);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(onClick);
        return row;
    }

    /**
     * Shares a link with title, text and image to the platform.
     *
     * @param image shared instead of imgUrl when given
     */
    public static void shareTo(SHARE_MEDIA platform, Activity activity, String url, String title, String content,
                               String imgUrl, UMImage image, UMShareListener listener) {
        // A given image wins; otherwise one is made from imgUrl, and with neither the link is
        // shared without media.
        if (image == null && StringUtils.isNotEmpty(imgUrl)) {
            image = new UMImage(activity, imgUrl);
        }
        ShareAction action = new ShareAction(activity)
                .setPlatform(platform)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(url)
                .setCallback(listener);
        if (image != null) {
            action.withMedia(image);
        }
        action.share();
    }
}
