package cn.braterio.app;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.User;
import cn.braterio.app.model.message.AreaListMessage;
import cn.braterio.app.model.message.GetUploadQiniuTokenMessage;
import cn.braterio.app.model.result.AreaListResult;
import cn.braterio.app.model.result.GetUploadQiniuTokenResult;
import cn.braterio.app.model.result.LoginResult2;
import cn.braterio.app.net.FTLoginCallBack;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.testing.Backend;

import com.android.volley.toolbox.MessageRequest;
import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;
import okhttp3.Response;

/** One real request of each transport, made by the app's own request classes, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BackendTransportTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    @Test
    public void envelopeRequestParsesTheAreas() {
        final AreaListResult[] got = new AreaListResult[1];
        FTNet.Post(new MessageRequest(new AreaListMessage(), new BaseListener<AreaListResult>() {
            @Override
            public void success(AreaListResult result) {
                got[0] = result;
            }
        }));
        waitFor(() -> got[0] != null);
        String country = got[0].getCountryList().get(0).getCountryName();
        assertFalse(got[0].getCountryMap().get(country).isEmpty());
    }

    @Test
    public void phoneLoginThenUploadIsServedBackAtItsKey() throws Exception {
        final LoginResult2[] login = new LoginResult2[1];
        OkGo.post("http://m.travelapp.example/f/mobile/login").params("mobile", "13800000000").execute(new FTLoginCallBack() {
            @Override
            public void onSuccess(LoginResult2 result, Call call, Response response) {
                login[0] = result;
            }
        });
        waitFor(() -> login[0] != null);
        assertEquals(1L, login[0].getData().getMember().getMemberId());
        assertFalse(login[0].getData().getJSESSIONID().isEmpty());
        User user = new User();
        user.setMemberId(1L);
        user.setSessionId(login[0].getData().getJSESSIONID());
        AppContext.getInstance().setUser(user);

        final GetUploadQiniuTokenMessage message = new GetUploadQiniuTokenMessage();
        final GetUploadQiniuTokenResult[] token = new GetUploadQiniuTokenResult[1];
        FTNet.Post(new MessageRequest(message, new BaseListener<GetUploadQiniuTokenResult>() {
            @Override
            public void success(GetUploadQiniuTokenResult result) {
                token[0] = result;
            }
        }));
        waitFor(() -> token[0] != null);
        ResponseInfo info = new UploadManager(AppContext.getUploadConfiguration())
                .syncPut("avatar".getBytes("UTF-8"), message.getKey(), token[0].getToken(), null);
        assertTrue(String.valueOf(info), info.isOK());
        assertEquals("avatar", Backend.get("/" + message.getKey()));
    }
}
