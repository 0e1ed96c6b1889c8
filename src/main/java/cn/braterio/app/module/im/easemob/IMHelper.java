/*
 * Wraps the chat SDK behind one lazily made instance. init must run before login and getNotifier:
 * it builds the IMModel that a successful login writes to and the Notifier, both on the
 * application context so no screen is held. login consults the SDK connection first and stores the
 * account in the model only after the SDK confirms. Notifier keeps the unread count in CacheBean
 * and one system notification in step; ChatActivity calls reset while it is shown.
 */
package cn.braterio.app.module.im.easemob;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import cn.braterio.app.R;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.baseframe.model.CacheBean;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.json.JSONObject;

import java.util.List;

/**
 * The app's side of the chat SDK: set up once by the application, logs the member in and out of
 * the chat (keeping the chat login through IMModel) and tells of new messages through its notifier.
 */
public class IMHelper {
    private static IMHelper instance;
    private IMModel model;
    private Notifier notifier;

    /**
     * Synchronized so two threads calling at once cannot build two instances.
     */
    public static synchronized IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    public void init(Context context) {
        model = new IMModel(context.getApplicationContext());
        notifier = new Notifier(context.getApplicationContext());
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().isConnected();
    }

    /**
     * Logs in to the chat; a member who is logged in already is answered at once, so the periodic
     * re-login does not open a second connection. The chat service here keeps no nickname.
     */
    public void login(final String userName, final String passWord, String nickName, final EMCallBack callBack) {
        // Both checks matter: a connection held by another account falls through to a fresh login
        // with the new name.
        if (isLoggedIn() && userName.equals(EMChatManager.getInstance().getCurrentUser())) {
            callBack.onSuccess();
            return;
        }
        EMChatManager.getInstance().login(userName, passWord, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Saved before the caller hears of success, so code run from callBack already sees
                // the new account.
                model.setCurrentUserName(userName);
                model.setCurrentUserPwd(passWord);
                callBack.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                callBack.onError(code, message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callBack.onProgress(progress, status);
            }
        });
    }

    /**
     * @param unbindDeviceToken the push binding is dropped too (there is none here)
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        EMChatManager.getInstance().logout(callBack);
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /** A product or order card: a text message whose msgtype attribute holds a track or an order. */
    public boolean isPictureTxtMessage(EMMessage message) {
        // Only the presence of the keys is checked, not their contents; any other msgtype leaves
        // the message a plain text row.
        JSONObject msgtype = message.getJSONObjectAttribute("msgtype");
        return msgtype != null && (msgtype.has("track") || msgtype.has("order"));
    }

    /** Tells of messages that came while the chat screen was not open: a count and a notification. */
    public static class Notifier {
        /**
         * One fixed id, so each notification replaces the previous one and reset cancels it.
         */
        private static final int NOTIFY_ID = 341;
        private final Context context;

        Notifier(Context context) {
            this.context = context;
        }

        public void onNewMsg(EMMessage message) {
            notify(message, 1);
        }

        public void onNewMesg(List<EMMessage> messages) {
            // A batch is shown through its last message, with the batch size as the count; a null
            // or empty batch does nothing.
            if (messages != null && !messages.isEmpty()) {
                notify(messages.get(messages.size() - 1), messages.size());
            }
        }

        /** Clears the count and the notification: the chat is open. */
        public void reset() {
            CacheBean.getInstance().addNewIMCount(true, 0);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        }

        private void notify(EMMessage last, int count) {
            // Only incoming messages notify; in a batch, the last message's direction decides for
            // all of it.
            if (last.direct != EMMessage.Direct.RECEIVE) {
                return;
            }
            CacheBean.getInstance().addNewIMCount(false, count);
            // Read back after the update, so the title shows CacheBean's total: a total of 3 gives
            // the counted title, 1 the plain one.
            int total = CacheBean.getInstance().getNewIMCount();
            // Tapping goes through IMLoginActivity, which logs in again before opening the chat
            // for desk 0. NEW_TASK is required when starting from a non-activity context, and
            // FLAG_UPDATE_CURRENT with request code 0 lets the one PendingIntent take these
            // extras.
            Intent intent = new Intent(context, IMLoginActivity.class).putExtra("message_to", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.head_logo)
                    .setContentTitle(total > 1 ? "客服发来" + total + "条新消息" : "客服发来新消息")
                    .setContentText(last.getBody().getMessage())
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, builder.build());
        }
    }
}
