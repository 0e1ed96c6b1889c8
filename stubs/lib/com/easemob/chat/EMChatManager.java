/*
 * Stand-in for the Easemob chat SDK (com.easemob, with EaseUI's EaseChatRow and EasePhotoView), a chat
 * service that can't be had here: written from this project's callers. It talks plain HTTP/JSON to the
 * chat endpoints of the backend setting (system property braterio.backend, default
 * http://127.0.0.1:18080): /im/login, /im/history, /im/send, /im/poll. While logged in it polls every
 * second; the first poll brings the messages that came while offline. Callbacks and events are
 * delivered on the main thread.
 */
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Login, messages and events of the chat service. */
public class EMChatManager {
    /** The account logged in somewhere else: this connection is closed. */
    private static final int ERROR_CONFLICT = -1014;
    /** A call failed (bad credentials, not logged in, no server). */
    private static final int ERROR_GENERAL = -1;
    private static final long POLL_MS = 1000;
    private static EMChatManager instance;

    private final OkHttpClient http = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "chat");
        t.setDaemon(true);
        return t;
    });
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final List<EMMessage> messages = new ArrayList<>();
    private volatile String token;
    private volatile String user;

    public static synchronized EMChatManager getInstance() {
        if (instance == null) {
            instance = new EMChatManager();
        }
        return instance;
    }

    /** Logs in, loads the conversation and starts polling; a login of the user already connected keeps the connection. */
    public void login(final String username, final String password, final EMCallBack callBack) {
        worker.execute(() -> {
            if (token != null && username.equals(user)) {
                if (callBack != null) {
                    main(callBack::onSuccess);
                }
                return;
            }
            try {
                String t = call("/im/login", "username", username, "password", password).getString("token");
                List<EMMessage> history = wire(call("/im/history", "token", t), username);
                synchronized (messages) {
                    messages.clear();
                    messages.addAll(history);
                }
                user = username;
                token = t;
                startPolling(t, username);
                main(() -> {
                    for (EMConnectionListener l : new ArrayList<>(connectionListeners)) {
                        l.onConnected();
                    }
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                });
            } catch (IOException e) {
                fail(callBack, e);
            }
        });
    }

    public void logout(final EMCallBack callBack) {
        token = null;
        user = null;
        synchronized (messages) {
            messages.clear();
        }
        if (callBack != null) {
            main(callBack::onSuccess);
        }
    }

    public boolean isConnected() {
        return token != null;
    }

    public String getCurrentUser() {
        return user;
    }

    /** Sends the message; it joins the conversation once the service has stored it. */
    public void sendMessage(final EMMessage message, final EMCallBack callBack) {
        final String t = token;
        worker.execute(() -> {
            try {
                if (t == null) {
                    throw new IOException("not logged in");
                }
                message.sent(call("/im/send", "token", t, "to", message.getTo(), "body", message.toWireBody()).getString("msgId"), user);
                synchronized (messages) {
                    messages.add(message);
                }
                if (callBack != null) {
                    main(callBack::onSuccess);
                }
            } catch (IOException e) {
                fail(callBack, e);
            }
        });
    }

    /** The messages between the logged-in user and username, oldest first. */
    public List<EMMessage> getMessages(String username) {
        List<EMMessage> list = new ArrayList<>();
        synchronized (messages) {
            for (EMMessage m : messages) {
                if (username.equals(m.getFrom()) || username.equals(m.getTo())) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, Arrays.asList(events));
    }

    public void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private void startPolling(final String t, final String me) {
        Thread poller = new Thread(() -> {
            boolean first = true;
            while (t.equals(token)) {
                List<EMMessage> news = new ArrayList<>();
                try {
                    for (EMMessage m : wire(call("/im/poll", "token", t), me)) {
                        synchronized (messages) {
                            if (!contains(m.getMsgId())) {
                                messages.add(m);
                            }
                        }
                        news.add(m);
                    }
                } catch (ChatRefused e) {
                    if (t.equals(token)) {
                        logout(null);
                        main(() -> {
                            for (EMConnectionListener l : new ArrayList<>(connectionListeners)) {
                                l.onDisconnected(ERROR_CONFLICT);
                            }
                        });
                    }
                    return;
                } catch (IOException e) {
                    // no server for now: try again
                }
                if (!news.isEmpty() && t.equals(token)) {
                    dispatch(first, news);
                }
                first = false;
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "chat-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void dispatch(final boolean offline, final List<EMMessage> news) {
        main(() -> {
            List<EMNotifierEvent> events = new ArrayList<>();
            if (offline) {
                events.add(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, news));
            } else {
                for (EMMessage m : news) {
                    events.add(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, m));
                }
            }
            for (EMNotifierEvent event : events) {
                for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> e : new ArrayList<>(listeners.entrySet())) {
                    if (e.getValue().contains(event.getEvent()) && listeners.containsKey(e.getKey())) {
                        e.getKey().onEvent(event);
                    }
                }
            }
        });
    }

    private boolean contains(String msgId) {
        for (EMMessage m : messages) {
            if (msgId != null && msgId.equals(m.getMsgId())) {
                return true;
            }
        }
        return false;
    }

    private static List<EMMessage> wire(JSONObject reply, String me) {
        List<EMMessage> list = new ArrayList<>();
        for (Object o : reply.getJSONArray("messages")) {
            list.add(EMMessage.fromWire((JSONObject) o, me));
        }
        return list;
    }

    /** POSTs the form to the chat service; a refusal (HTTP 400) throws ChatRefused with its message. */
    private JSONObject call(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1] == null ? "" : form[i + 1]);
        }
        String base = System.getProperty("braterio.backend", "http://127.0.0.1:18080").replaceAll("/+$", "");
        try (Response response = http.newCall(new Request.Builder().url(base + path).post(body.build()).build()).execute()) {
            JSONObject reply;
            try {
                reply = JSON.parseObject(response.body().string());
            } catch (RuntimeException e) {
                throw new IOException("not a chat reply", e);
            }
            if (response.code() == 400) {
                throw new ChatRefused(reply == null ? "HTTP 400" : reply.getString("error"));
            }
            if (!response.isSuccessful() || reply == null) {
                throw new IOException("HTTP " + response.code());
            }
            return reply;
        }
    }

    private static void fail(final EMCallBack callBack, final IOException e) {
        if (callBack != null) {
            // Every failure reports code -1 in this stub, unlike the Easemob SDK, which gives a
            // distinct error code for each cause.
            main(() -> callBack.onError(ERROR_GENERAL, e.getMessage()));
        }
    }

    /**
     * Callbacks in this stub always come on the main thread, unlike the Easemob SDK, which calls
     * EMCallBack on its own background thread and leaves the switch to the UI thread to callers.
     */
    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static class ChatRefused extends IOException {
        ChatRefused(String message) {
            super(message);
        }
    }
}
