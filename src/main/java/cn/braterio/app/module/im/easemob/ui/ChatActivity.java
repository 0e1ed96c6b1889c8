/*
 * Shows the customer-service conversation that the chat SDK keeps, and sends text and product or
 * order cards into it. onCreate wires up the list, the input and the send button, and on a first
 * start only it sends the card passed as track_message. onResume registers for new and offline
 * message events and onPause drops them, so only the screen in front hears of arrivals. Each
 * arrival, and each send the SDK confirms, runs refresh, which reloads the whole conversation with
 * SERVICE into messages and redraws MessageAdapter. Long-pressing a text row opens
 * ContextMenuActivity for a result, and onActivityResult copies that row's text.
 */
package cn.braterio.app.module.im.easemob.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTUINormalHeader;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.module.im.easemob.model.TrackMessageEntity;
import cn.braterio.app.module.im.easemob.widget.chatrow.ChatRowShoProduct;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation with customer service: its messages, an input that sends text, and product or
 * order cards (ChatRowShoProduct). Every message carries message_to, the desk it is meant for.
 */
public class ChatActivity extends BaseActivity implements EMEventListener {
    /** The open chat screen; MainActivity closes it when the chat login is taken over. */
    public static ChatActivity activityInstance;
    /** The customer-service account of the chat service. */
    public static final String SERVICE = "service";
    /**
     * Titles indexed by message_to. onCreate clamps the index, so an absent extra (0) or an
     * out-of-range one such as 5 or -1 shows the first title.
     */
    private static final String[] TITLES = {"在线客服", "售前咨询", "售后服务"};
    /**
     * Request code that lets onActivityResult tell the context menu's answer from other results.
     */
    private static final int REQUEST_CONTEXT_MENU = 14;

    /**
     * Snapshot of the SDK conversation. refresh replaces it whole, and both the adapter and
     * onActivityResult index into it, so a position only holds until the next refresh.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText input;
    /**
     * Read once from the intent and stamped by send on every outgoing message as message_to.
     */
    private int messageTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activityInstance = this;
        messageTo = getIntent().getIntExtra("message_to", 0);
        FTUINormalHeader header = (FTUINormalHeader) findViewById(R.id.chat_header);
        setTopViewByTopPadding(header);
        header.setTitle(TITLES[messageTo >= 0 && messageTo < TITLES.length ? messageTo : 0]);
        header.setBtnLeftActionListener(new FTUINormalHeader.BtnLeftActionListener() {
            @Override
            public void onHeaderBtnLeftClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.chat_list);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        input = (EditText) findViewById(R.id.chat_input);
        // Prefilled text is left in the input, with the cursor at its end, for the user to send;
        // it is not sent by itself.
        String text = getIntent().getStringExtra("textmessage");
        if (StringUtils.isNotEmpty(text)) {
            input.setText(text);
            input.setSelection(text.length());
        }
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a message of only spaces is not sent, and the input is
                // cleared only when something was sent.
                String content = input.getText().toString().trim();
                if (StringUtils.isNotEmpty(content)) {
                    send(EMMessage.createTxtSendMessage(content, SERVICE));
                    input.setText("");
                }
            }
        });
        // Only on a first start: after a rotation the restored screen has a saved state, so the
        // card passed in the intent is not sent a second time.
        if (savedInstanceState == null) {
            sendTrack(getIntent().getStringExtra("track_message"));
        }
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so events arrive only while this screen is in
        // front; the refresh below picks up anything that came while it was paused.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage});
        // what came meanwhile is read now
        IMHelper.getInstance().getNotifier().reset();
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this screen, so a newer chat screen's reference is
        // not wiped.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    /** The chat SDK may call from its own thread: the list is refreshed on the UI thread. */
    @Override
    public void onEvent(EMNotifierEvent event) {
        runOnUiThread(this::refresh);
    }

    /** Sends the product or order card given as TrackMessageEntity JSON: its title as text, the card in attribute msgtype. */
    private void sendTrack(String json) {
        // No card was passed, so nothing is sent.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        TrackMessageEntity entity = JSON.parseObject(json, TrackMessageEntity.class);
        // The card's title becomes the text body, with a fallback when the entity has none.
        EMMessage message = EMMessage.createTxtSendMessage(StringUtils.replaceNull(entity.getTitle(), "[商品]"), SERVICE);
        try {
            // The attribute msgtype holds {"track": card}, where card is the given JSON parsed
            // again by org.json. If org.json rejects it, nothing is sent.
            message.setAttribute("msgtype", new JSONObject().put("track", new JSONObject(json)));
        } catch (JSONException e) {
            return;
        }
        send(message);
    }

    private void send(EMMessage message) {
        // Text, cards and URLs from card rows all pass through here, so each message carries its
        // desk.
        message.setAttribute("message_to", messageTo);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The redraw is posted to the UI thread, as in onEvent, and the sent message then
                // shows from the SDK's conversation.
                runOnUiThread(ChatActivity.this::refresh);
            }

            @Override
            public void onError(int code, String error) {
                ToastShow.showMsg("发送失败：" + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void refresh() {
        messages.clear();
        messages.addAll(EMChatManager.getInstance().getMessages(SERVICE));
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message, which is the last one in the list.
        listView.setSelection(messages.size() - 1);
    }

    private void openContextMenu(int position) {
        // The menu receives the row position and the text type, and hands the position back with
        // its result.
        startActivityForResult(new Intent(this, ContextMenuActivity.class).putExtra("position", position)
                .putExtra("type", EMMessage.Type.TXT.ordinal()), REQUEST_CONTEXT_MENU);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTEXT_MENU && resultCode == ContextMenuActivity.RESULT_CODE_COPY && data != null) {
            int position = data.getIntExtra("position", -1);
            // The position is checked against the current list; a missing extra gives -1, and then
            // nothing is copied.
            if (position >= 0 && position < messages.size()) {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(null, messages.get(position).getBody().getMessage()));
                ToastShow.showMsg("已复制");
            }
        }
    }

    /** Rows: text sent, text received, card sent, card received. */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Matches getItemViewType: 0 is text sent, 1 text received, 2 card sent and 3 card
            // received.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            // A card adds 2 and a received message adds 1, so a card from the service is 2 + 1 =
            // 3.
            return (IMHelper.getInstance().isPictureTxtMessage(message) ? 2 : 0)
                    + (message.direct == EMMessage.Direct.RECEIVE ? 1 : 0);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // Types 2 and 3 are cards. ListView passes back only a view of the same type, so a
            // view reused here is a card row.
            if (getItemViewType(position) >= 2) {
                ChatRowShoProduct row = convertView instanceof ChatRowShoProduct ? (ChatRowShoProduct) convertView
                        : new ChatRowShoProduct(ChatActivity.this, message, position, this);
                // The action is set on every bind; a URL the card asks to send goes out as a plain
                // text message through send.
                row.setTrackAction(new ChatRowShoProduct.TrackAction() {
                    @Override
                    public void snedProductUrl(String url) {
                        send(EMMessage.createTxtSendMessage(url, SERVICE));
                    }
                });
                // Bound again even when the row was just built, so that a reused row shows this
                // message and position.
                row.setUpView(message, position);
                return row;
            }
            // Sent and received texts are separate types, so a reused view already has the right
            // layout; only a new view is inflated, chosen by direction.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(message.direct == EMMessage.Direct.RECEIVE
                        ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, parent, false);
            }
            TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            content.setText(message.getBody().getMessage());
            // The long-press listener is reset on each bind so that it carries this row's
            // position.
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    openContextMenu(position);
                    return true;
                }
            });
            return convertView;
        }
    }
}
