/*
 * Message centre: it builds one row per entry of centers, then requests unread counts. On success
 * it fills the first four rows, redraws the badges, stores the time the screen opened, and posts a
 * NotifyUnReadEvent with 0. Tapping a row zeroes its badge and opens MsgDetailActivity with that
 * row's type value.
 */
package cn.braterio.app.module.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.MsgCenter;
import cn.braterio.app.model.enums.MsgType;
import cn.braterio.app.model.events.NotifyUnReadEvent;
import cn.braterio.app.model.message.MsgCenterMessage;
import cn.braterio.app.model.result.MsgCenterResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心: one row per message type with its unread count (new since the centre was last seen);
 * a row opens MsgDetailActivity for its type.
 */
public class MsgCenterActivity extends BaseActivity {

    /**
     * The order matters: success sets counts by index 0 to 3. Index 4, MSG_OTHER, is never filled
     * from the reply and keeps 0 unless changed elsewhere.
     */
    private final MsgCenter[] centers = {
            new MsgCenter(MsgType.MSG_SHOP, "购买通知", 0),
            new MsgCenter(MsgType.MSG_ACTIVITY, "奇遇活动", 0),
            new MsgCenter(MsgType.MSG_COMMENT, "评论回复", 0),
            new MsgCenter(MsgType.MSG_COUPON, "优惠券消息", 0),
            new MsgCenter(MsgType.MSG_OTHER, "其他消息", 0)};
    /**
     * Parallel to centers: icons[i] belongs to centers[i].
     */
    private final int[] icons = {R.drawable.icon_message_shop, R.drawable.icon_message_activity,
            R.drawable.icon_message_review, R.drawable.icon_message_coupon, R.drawable.message_service_icon};
    private ViewGroup list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgcenter);
        setTopViewByTopPadding(findViewById(R.id.header));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        list = (ViewGroup) findViewById(R.id.msgcenter_list);
        for (int i = 0; i < centers.length; i++) {
            final MsgCenter center = centers[i];
            View row = LayoutInflater.from(this).inflate(R.layout.item_msgcenter, list, false);
            ((ImageView) row.findViewById(R.id.msgcenter_icon)).setImageResource(icons[i]);
            ((TextView) row.findViewById(R.id.msgcenter_name)).setText(center.getName());
            // The badge is zeroed and redrawn before the detail screen opens, so it is already
            // cleared on return.
            row.setOnClickListener(v -> {
                center.setUnReadNum(0);
                showCounts();
                startActivity(new Intent(this, MsgDetailActivity.class)
                        .putExtra(MsgDetailActivity.MSG_TYPE_FINAL, center.getMsgType().getValue()));
            });
            list.addView(row);
        }
        // Taken when the screen opens, but stored only on a successful reply, so a failed request
        // keeps the previous time.
        final String viewTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        FTNet.PostToTagQueue(new MessageRequest(new MsgCenterMessage(), new BaseListener<MsgCenterResult>() {
            @Override
            public void success(MsgCenterResult result) {
                // A null result leaves every count at 0 and the time unsaved.
                if (result == null) {
                    return;
                }
                centers[0].setUnReadNum(result.getShopNotifyNum());
                centers[1].setUnReadNum(result.getActivityNotifyNum());
                centers[2].setUnReadNum(result.getCommentNotifyNum());
                centers[3].setUnReadNum(result.getCouponNotifyNum());
                showCounts();
                CacheBean.getInstance().setMessageTimeCenter(viewTime);
                // Tells other screens this centre's unread count is now 0.
                EventBus.getDefault().post(new NotifyUnReadEvent(NotifyUnReadEvent.UNREADTYPE.READ_ME_MSGCENTER, 0));
            }
        }));
    }

    private void showCounts() {
        for (int i = 0; i < centers.length; i++) {
            // Relies on the list's children being exactly the rows added in onCreate, in the same
            // order as centers.
            TextView num = (TextView) list.getChildAt(i).findViewById(R.id.msgcenter_num);
            int n = centers[i].getUnReadNum();
            // For example, 120 shows 99+ and 5 shows 5; 0 hides the badge.
            num.setText(n > 99 ? "99+" : String.valueOf(n));
            num.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
