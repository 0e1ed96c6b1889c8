/*
 * Sends a BaseMessage as a Volley POST and turns the JSON reply into typed callbacks. The
 * constructor fixes the URL, which is AppContext.getRequestUrl() plus the body's getSurfixUrl(),
 * and fixes the body text produced by JsonWapper. getHeaders adds a JSESSIONID cookie from
 * CacheBean on every call. parseNetworkResponse decodes the bytes, and deliverResponse hands the
 * text to the Listener's inner Response.Listener, which parses header and body, calls success or
 * failure, then finish. Transport errors reach the Listener's inner ErrorListener instead.
 */
package com.android.volley.toolbox;

import cn.braterio.baseframe.AppContext;
import cn.braterio.baseframe.JsonWapper;
import cn.braterio.baseframe.MessageWrapper;
import cn.braterio.baseframe.model.BaseMessage;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.MessageBody;
import cn.braterio.baseframe.model.ProcessResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that posts a serialized message and hands the raw reply text to a Listener, which
 * parses the header and body itself. T names the reply type for callers that write it
 * (new MessageRequest<TopicResult>(...)); the listener's type argument is what is parsed.
 */
public class MessageRequest<T> extends Request<String> {

    /**
     * Keys read from the reply JSON: header carries msgStatus and responseCode, and body carries
     * the payload that is parsed into the listener's result type.
     */
    public static final String MSGSTATUS = "msgStatus";
    public static final String RESPONSECODE = "responseCode";
    public static final String MSG = "msg";
    public static final String HEADER = "header";
    public static final String BODY = "body";
    /**
     * Used only in the constructor, to serialize the message into mParams.
     */
    private MessageWrapper wrapper = new JsonWapper();

    private final Response.Listener<String> mListener;

    /**
     * The same map is returned on every getHeaders call, so setSessionId overwrites the one Cookie
     * entry rather than adding another.
     */
    private HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * Fixed at construction, so a later setMessage changes neither this body nor the URL.
     */
    private final String mParams;

    private BaseMessage message;

    /**
     * ProcessReqListener's callbacks are all empty, so the request is sent but its outcome is
     * ignored.
     */
    public MessageRequest(BaseMessage message) {
        this(message,new ProcessReqListener());
    }

    public MessageRequest(MessageBody body,Listener<? extends ProcessResult> listener){
        this(new BaseMessage(body),listener);
    }

    /**
     * Requires message.getBody() to be non-null, because the URL suffix is read from it before
     * anything else.
     */
    public MessageRequest(BaseMessage message,Listener<? extends ProcessResult> listener) {
        super(Method.POST,AppContext.getRequestUrl()+message.getBody().getSurfixUrl(),listener.mErrorListener);
        this.mListener = listener.mListener;
        this.message = message;
        this.mParams = wrapper.getMessage(message);
        // With caching on, Volley may answer from the entry built by parseCacheHeaders instead of
        // the network.
        setShouldCache(true);
    }



    public static class ProcessReqListener extends Listener<ProcessResult>{
        @Override
        public void error(String message) {
        }

        @Override
        public void failure(ProcessResult result) {
        }

        @Override
        public void finish() {
        }

        @Override
        public void start() {
        }

        @Override
        public void success(ProcessResult result) {
        }
    }

    public abstract static class Listener<R extends ProcessResult> {

        /**
         * Expects a reply like {"header":{"msgStatus":1,"responseCode":0},"body":{...}}. msgStatus
         * 1 gives success; any other status gives failure with the parsed result. A missing header
         * or a null parsed body gives failure(404, -1), and any exception, such as invalid JSON,
         * gives failure(2, -1).
         */
        private Response.Listener<String> mListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String stringR) {
                try {
                    JSONObject json = JSON.parseObject(stringR);
                    JSONObject header = json.getJSONObject(MessageRequest.HEADER);
                    R r = (R) JSON.parseObject(JSON.toJSONString(json.getJSONObject(MessageRequest.BODY)),
                            getGenericType(0));
                    if ( r != null && header!= null){
                        r.setMsgStatus(header.getInteger(MessageRequest.MSGSTATUS));
                        // A missing responseCode is stored as -1.
                        r.setResponseCode(header.getInteger(MessageRequest.RESPONSECODE) == null?-1:header.getInteger(MessageRequest.RESPONSECODE));
                        if ( r.getMsgStatus() == 1 ){
                            success(r);
                        } else {
                            failure(r);
                        }
                    } else {
                        failure(new ProcessResult(404, -1));
                    }
                }catch (Exception e){
                    failure(new ProcessResult(2, -1));
                }
                // Runs after success and after both failure paths, so each delivered reply ends
                // with exactly one finish call.
                finish();
            }

            @Override
            public void onStart(){
                start();
            }
        };

        /**
         * Every VolleyError is reported as the same ProcessResult(404, -1) that a reply without a
         * header produces.
         */
        private Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                failure(new ProcessResult(404, -1));
                finish();
            }
        };

        /**
         * Resolves the concrete type argument declared by the subclass.
         */
        private Class<?> getGenericType(int index) {
            // getClass() is the concrete listener. Its superclass is parameterized only when that
            // class itself wrote Listener<X>, as in new Listener<TopicResult>(){} giving
            // TopicResult, or ProcessReqListener giving ProcessResult. A deeper subclass gets
            // Object.class.
            Type genType = getClass().getGenericSuperclass();
            if (!(genType instanceof ParameterizedType)) {
                return Object.class;
            }
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            if (index >= params.length || index < 0) {
                throw new RuntimeException("Index outof bounds");
            }
            // A type argument that is itself generic or a type variable is not a Class, so
            // Object.class is used.
            if (!(params[index] instanceof Class<?>)) {
                return Object.class;
            }
            return (Class<?>) params[index];
        }

        public abstract void error(String message);

        public abstract void failure(ProcessResult result);

        public abstract void finish();

        public abstract void start();

        public abstract void success(R result);
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    protected void deliverStart() {
        // Routes Volley's start notification to the listener's start() through the inner
        // listener's onStart.
        mListener.onStart();
    }

    /**
     * Parses the raw network response into a string, using the charset
     * from the response headers. Called from a worker thread.
     *
     * @param response Response from the network
     * @return The parsed response
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in the response headers. An unsupported name falls back to
            // the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry built from the HTTP headers is what setShouldCache(true) stores.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * 把所有的连接的头添加到里面
     *
     * @return map
     * @throws AuthFailureError
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Rebuilt on each call, so a session id changed in CacheBean after construction is still
        // sent.
        setSessionId();
        return headers;
    }

    public void setSessionId(){
        String cookie = "JSESSIONID=" + CacheBean.getInstance().getSessionId();
        headers.put("Cookie",cookie);
    }

    /**
     * 数据体
     *
     * @return byte[]
     * @throws AuthFailureError
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // Encodes with the platform default charset.
        return mParams.getBytes();
    }

    public BaseMessage getMessage() {
        return message;
    }

    public void setMessage(BaseMessage message) {
        this.message = message;
    }

}
