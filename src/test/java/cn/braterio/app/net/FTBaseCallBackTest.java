/*
 * Runs OkGo GET requests through an FTBaseCallBack subclass against a local HttpServer that stands
 * in for the order list and the phone login. Each test sets the reply, and optionally the one
 * session the list accepts, then waits on the main looper until the callback has recorded an
 * outcome. The counters and the last login query are written on the server's thread and read by
 * the test, to show how many list calls and re-logins one request cost.
 */
package cn.braterio.app.net;

import static cn.braterio.baseframe.network.EnvelopeRequestTest.read;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.User;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;

/** OkGo requests through FTBaseCallBack: the err check and the silent re-login on 300000. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class FTBaseCallBackTest {

    /**
     * Canned login answer with errCode 0, member 42 and session S2, the same session the handler's
     * Set-Cookie sends and the re-login test then accepts.
     */
    private static final String LOGIN_REPLY = "{\"err\":{\"errCode\":0,\"errMsg\":\"\"},"
            + "\"data\":{\"member\":{\"memberId\":42,\"nickName\":\"Ann\",\"img\":\"http://img.example/a.jpg\"},\"JSESSIONID\":\"S2\"}}";

    private HttpServer server;
    private volatile String reply;
    /** When set, the order list answers 300000 unless the request carries this session cookie. */
    private volatile String acceptedSession;
    /**
     * Counts every order-list request, retries included.
     */
    private final AtomicInteger listCalls = new AtomicInteger();
    private final AtomicInteger loginCalls = new AtomicInteger();
    private volatile String loginQuery;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the backend property then points the app at it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f/order/list", exchange -> {
            listCalls.incrementAndGet();
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            // With no accepted session every call gets the reply. Otherwise a missing cookie, or
            // one without JSESSIONID=<accepted>, counts as expired: acceptedSession S2 and cookie
            // JSESSIONID=S1 answers 300000.
            boolean expired = acceptedSession != null && (cookie == null || !cookie.contains("JSESSIONID=" + acceptedSession));
            answer(exchange, expired ? "{\"err\":{\"errCode\":300000,\"errMsg\":\"expired\"}}" : reply);
        });
        server.createContext("/f/mobile/login", exchange -> {
            loginCalls.incrementAndGet();
            loginQuery = exchange.getRequestURI().getQuery();
            // The new session goes out as a cookie as well as in the body, so the repeated list
            // call can carry S2.
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=S2; Path=/");
            answer(exchange, LOGIN_REPLY);
        });
        server.start();
        System.setProperty(AppContext.BACKEND_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so no later test reaches this stopped server through the property.
        System.clearProperty(AppContext.BACKEND_PROPERTY);
    }

    @Test
    public void errCodeZeroIsSuccessAndAnyOtherAnErrorWithItsMessage() {
        reply = "{\"err\":{\"errCode\":0,\"errMsg\":\"\"},\"data\":{\"total\":3}}";
        Outcome ok = get();
        assertNull(ok.error);
        assertEquals(0, ok.success.getErr().getErrCode());

        reply = "{\"err\":{\"errCode\":7,\"errMsg\":\"sold out\"}}";
        Outcome refused = get();
        assertNull(refused.success);
        assertEquals("sold out(7)", refused.error.getMessage());

        // A reply with no err object never reaches onSuccess.
        reply = "{\"data\":{}}";
        assertNull(get().success);
    }

    @Test
    public void expiredSessionLogsInAgainAndRunsTheRequestAgain() {
        logInByPhone();
        // From here the list answers 300000 to session S1 and accepts only the S2 that the login
        // hands out.
        acceptedSession = "S2";
        reply = "{\"err\":{\"errCode\":0,\"errMsg\":\"\"},\"data\":{}}";

        Outcome outcome = get();

        assertEquals(0, outcome.success.getErr().getErrCode());
        // There is one re-login and there are two list calls: the first answered 300000, and the
        // repeat with S2 succeeded.
        assertEquals(1, loginCalls.get());
        assertEquals(2, listCalls.get());
        assertTrue(loginQuery.contains("mobile=13800000000"));
        assertEquals("S2", AppContext.getInstance().getUser_2().getSessionId());
        assertEquals("S2", CacheBean.getInstance().getSessionId());
    }

    @Test
    public void reLoginStopsAtTheCapWhenTheSessionStaysExpired() throws Exception {
        logInByPhone();
        // No request ever carries this session, so every list call answers 300000.
        acceptedSession = "never";
        Outcome outcome = new Outcome();
        OkGo.<FTBaseResult>get("http://m.travelapp.example/f/order/list").execute(callBack(outcome));

        // Waits on the error count rather than done, because onError leaves done false for 300000
        // errors.
        waitFor(() -> outcome.errors.get() == 3);
        // waitFor with a true condition only idles the main looper once. These turns and sleeps
        // give any further retry time to reach the server before the counts are checked.
        for (int i = 0; i < 30; i++) {
            waitFor(() -> true);
            Thread.sleep(20);
        }
        // There are three list calls and two logins: the request is repeated after each of two
        // re-logins, and the third 300000 stays an error.
        assertEquals(3, listCalls.get());
        assertEquals(2, loginCalls.get());
        assertEquals(3, outcome.errors.get());
        assertNull(outcome.success);
    }

    private void logInByPhone() {
        User user = new User();
        user.setType(8);
        user.setMobile("13800000000");
        user.setMemberId(42);
        user.setSessionId("S1");
        AppContext.getInstance().setUser(user);
    }

    private Outcome get() {
        Outcome outcome = new Outcome();
        OkGo.<FTBaseResult>get("http://m.travelapp.example/f/order/list").execute(callBack(outcome));
        waitFor(() -> outcome.done);
        return outcome;
    }

    private static FTBaseCallBack<FTBaseResult> callBack(Outcome outcome) {
        return new FTBaseCallBack<FTBaseResult>() {
            @Override
            public void onSuccess(FTBaseResult result, Call call, Response response) {
                outcome.success = result;
                outcome.done = true;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base onError runs first, so the callback's own handling stays in the path
                // ahead of the recording.
                super.onError(call, response, e);
                outcome.error = e;
                outcome.errors.incrementAndGet();
                // Done only for errors other than expiry. For example, "sold out(7)" or a null
                // message ends get()'s wait, but "expired(300000)" does not, since a retry may
                // still follow.
                outcome.done = e.getMessage() == null || !e.getMessage().contains("(300000)");
            }
        };
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        // Drains the request body before answering.
        read(exchange.getRequestBody());
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        // The content length is the UTF-8 byte count, not the string's length.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The fields are volatile and the counter atomic because the callback may write from a thread
     * other than the test thread that reads them.
     */
    private static class Outcome {
        volatile FTBaseResult success;
        volatile Exception error;
        final AtomicInteger errors = new AtomicInteger();
        volatile boolean done;
    }
}
