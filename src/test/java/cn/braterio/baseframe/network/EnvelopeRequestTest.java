/*
 * Sends a TopicMessage through FTNet's tag queue as a MessageRequest and checks how replies turn
 * into BaseListener calls. A local HttpServer answers every path with the reply the test sets and
 * records the path, cookie and body it got, so a test can check both sides. post() waits on the
 * main looper until finish runs and returns what success or failure saw. read() is shared with
 * other tests that drain request bodies.
 */
package cn.braterio.baseframe.network;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.User;
import cn.braterio.app.model.message.TopicMessage;
import cn.braterio.app.model.result.TopicResult;
import cn.braterio.baseframe.model.ProcessResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.MessageRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The envelope request: FTNet + MessageRequest + a BaseListener against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class EnvelopeRequestTest {

    private HttpServer server;
    private volatile String reply;
    private volatile String path;
    private volatile String cookie;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" catches every path, so the message's own path is what gets recorded.
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            cookie = exchange.getRequestHeaders().getFirst("Cookie");
            body = read(exchange.getRequestBody());
            // Answers with whatever reply the test set last.
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(AppContext.BACKEND_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(AppContext.BACKEND_PROPERTY);
    }

    @Test
    public void statusOneIsSuccessWithTheTypedBodyAndTheSessionCookie() {
        User user = new User();
        user.setMemberId(42);
        user.setSessionId("S1");
        // The logged-in user supplies the member id in the body and the session in the cookie.
        AppContext.getInstance().setUser(user);
        reply = "{\"header\":{\"msgStatus\":1,\"responseCode\":0},"
                + "\"body\":{\"list\":[{\"url\":\"http://t.example/1\",\"imgUrl\":\"http://t.example/1.jpg\"}]}}";
        TopicMessage message = new TopicMessage(10, 1, 0);

        Outcome outcome = post(message);

        assertNull(outcome.failure);
        // msgStatus 1 in the header gives success, with the body parsed into TopicResult.
        assertEquals(1, outcome.success.getMsgStatus());
        assertEquals("http://t.example/1", outcome.success.getList().get(0).getUrl());
        // The request goes to the message's own path with the user's JSESSIONID cookie.
        assertEquals(message.getSurfixUrl(), path);
        assertEquals("JSESSIONID=S1", cookie);
        JSONObject sent = JSON.parseObject(body);
        // The posted JSON splits into a header carrying the request code and a body carrying the
        // member id, and the path itself is not sent in the body.
        assertEquals(message.getRequestCode(), sent.getJSONObject("header").getIntValue("requestCode"));
        assertEquals(42, sent.getJSONObject("body").getLongValue("memberId"));
        assertFalse(sent.getJSONObject("body").containsKey("surfixUrl"));
    }

    @Test
    public void otherStatusesAndRepliesWithoutHeaderAreFailures() {
        reply = "{\"header\":{\"msgStatus\":4,\"responseCode\":3},\"body\":{}}";
        Outcome notLoggedIn = post(new TopicMessage(10, 1, 0));
        assertNull(notLoggedIn.success);
        // Any other status is a failure that carries the header's msgStatus and responseCode, here
        // 4 and 3.
        assertEquals(4, notLoggedIn.failure.getMsgStatus());
        assertEquals(3, notLoggedIn.failure.getResponseCode());

        reply = "{\"body\":{\"list\":[]}}";
        Outcome noHeader = post(new TopicMessage(10, 1, 0));
        assertNull(noHeader.success);
        // With no header, the failure reports msgStatus 404.
        assertEquals(404, noHeader.failure.getMsgStatus());

        reply = "<html>not json</html>";
        Outcome garbled = post(new TopicMessage(10, 1, 0));
        // A body that is not JSON reports msgStatus 2.
        assertEquals(2, garbled.failure.getMsgStatus());
    }

    private Outcome post(TopicMessage message) {
        Outcome outcome = new Outcome();
        FTNet.PostToTagQueue(new MessageRequest(message, new BaseListener<TopicResult>() {
            @Override
            public void success(TopicResult result) {
                outcome.success = result;
            }

            @Override
            public void failure(ProcessResult result) {
                outcome.failure = result;
            }

            @Override
            public void finish() {
                outcome.finished = true;
            }
        }));
        // finish ends the wait, and the check below requires that success or failure was called
        // before it.
        waitFor(() -> outcome.finished);
        assertTrue(outcome.success != null || outcome.failure != null);
        return outcome;
    }


    public static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads chunks of up to 4096 bytes until the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // Decodes once over all the bytes, so a UTF-8 character split across two chunks still
        // comes out whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static class Outcome {
        TopicResult success;
        ProcessResult failure;
        boolean finished;
    }
}
