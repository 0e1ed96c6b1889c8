/*
 * Sends a Volley request whose result is the raw response body as a string, with the session
 * cookie attached. It can also pass results to a BaseListen, which unwraps a JSON envelope. Volley
 * calls parseNetworkResponse to decode the bytes, then deliverStart and deliverResponse, which
 * forward to the listener. A BaseListen turns these into start, response, success or failure, and
 * always ends with finish. Errors reach the BaseListen error listener, which reports failure and
 * then finish. toResult unwraps the same "data" field for callers that already hold a raw string.
 */
package cn.braterio.app.net;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.common.utils.logger.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MessageRequest2 extends Request<String> {
    private final Response.Listener<String> mListener;


    public MessageRequest2(int method, String url, Response.Listener<String> mListener, Response.ErrorListener listener) {
        super(method, url, listener);
        this.mListener=mListener;
    }

    /**
     * Takes both callbacks from the BaseListen, so one object receives start, results and errors.
     */
    public MessageRequest2(int method, String url, BaseListen<?> listen) {
        super(method, url, listen.errorListener);
        this.mListener = listen.rListener;
    }

    /**
     * Method 0 is Volley's GET.
     */
    public MessageRequest2(String url,  Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(0, url,  listener,errorListener);
    }
    /**
     * Returns the "data" object of a JSON reply mapped onto clazz, or null when the reply has no
     * "data" key or its value is null. For {"status":1,"data":{"id":5}}, the inner {"id":5} is
     * serialized again and parsed as clazz.
     */
    public static <T> T toResult(String res, Class<T> clazz){
        JSONObject obj = JSON.parseObject(res);
        if (null!=obj && obj.containsKey("data")){
            obj = obj.getJSONObject("data");
            if (obj !=null) {
                String str = obj.toJSONString();
                return JSON.parseObject(str,clazz);
            }
        }
        return null;
    }
    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    protected void deliverStart() {
        mListener.onStart();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset named in the response headers; if that charset is
            // unsupported, the catch falls back to the platform default instead of failing the
            // request.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns only the Cookie header carrying the session id from AppContext, so every request
        // made through this class carries the current login session.
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("Cookie", "JSESSIONID="+ AppContext.getInstance().getSessionId());
        return map;
    }

    public static abstract class BaseListen<R> {
        private Response.Listener<String> rListener = new Response.Listener<String>() {
            @Override
            public void onStart() {
                start();
            }

            @Override
            public void onResponse(String response) {
                // The raw body reaches response() before any parsing, even when parsing later
                // fails.
                response(response);
                try {
                    JSONObject object = JSON.parseObject(response);
                    if (null !=object){
                        if (object.containsKey("data")){
                            // A "data" key counts as success whatever its value. The value is
                            // converted to the class given as BaseListen's type argument, so new
                            // BaseListen<User>(){...} parses data as User.
                            R t = JSON.parseObject(JSON.toJSONString(object.get("data")), (Class<R>) getGenericType(0));
                            success(t);
                        }else if (object.containsKey("status") && object.getIntValue("status")==1){
                            success(null);
                        }else {
                            failure(response);
                        }

                    }else{
                        failure(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("error",""+response);
                    failure(response);
                } finally {
                    // finish runs once per response, whatever the outcome.
                    finish();
                }
            }
        };

        /**
         * Reads the type argument from the concrete subclass's direct generic superclass. A
         * subclass that passes no type argument, or passes a parameterized or variable type,
         * yields Object.class, so the data is parsed as a generic JSON structure.
         */
        private Class<?> getGenericType(int index) {
            Type genType = this.getClass().getGenericSuperclass();
            if (!(genType instanceof ParameterizedType)) {
                return Object.class;
            }
            Type[] params = ((ParameterizedType) genType)
                    .getActualTypeArguments();
            if (index >= params.length || index < 0) {
                throw new RuntimeException("Index outof bounds");
            }
            if (!(params[index] instanceof Class<?>)) {
                return Object.class;
            }
            return (Class<?>) params[index];
        }

        public void start() {

        }

        public abstract void success(R result);

        public void finish() {

        }

        public void failure(String response) {

        }

        public void response(String response) {

        }

        public void onAutoLogin(){

        }

        private void loginAgain() {

        }


        /**
         * Network and HTTP errors bypass response() and report the error's text as failure, then
         * call finish.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                failure(error.toString());
                finish();
            }
        };
    }
}
