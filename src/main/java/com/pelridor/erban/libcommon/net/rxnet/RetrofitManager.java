/*
 * Sends signed GET and POST requests through a Retrofit service and turns each reply into a typed
 * callback. get and post use the common parameters as headers; the *WithParams methods blank empty
 * values, add a millisecond timestamp "t" and a signature "sn", and enqueue with a
 * RetrofitCallback that calls back into this object. A reply is read, checked for code 401 (which
 * broadcasts a NetEvent), parsed into the type captured by MyCallBack and delivered; otherwise it
 * goes to onError and the optional OnHttpErrorListener through sendError. A failure that looks
 * like an unresolved host enables fallback and sends one cloned retry, and a 15-second timer
 * clears the unresolved flag. init should set appKey before any request, since the signature uses
 * it and it starts as "".
 */
package com.pelridor.erban.libcommon.net.rxnet;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.NetEvent;
import com.pelridor.erban.libcommon.net.rxnet.callback.RetrofitCallback;
import com.pelridor.erban.libcommon.net.rxnet.manager.RxNetManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.SignUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitManager implements RetrofitCallback.RetrofitResponseCallback {

    private static final String TAG = "RetrofitManager";
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile RetrofitManager instance;
    private String appKey = "";
    private Gson gson;
    private OnHttpErrorListener errorListener;
    private Context context;
    /**
     * Set by the first DNS failure and cleared by resetHostUnresolved; while true, failures are
     * checked for DNS causes even when fallback is already on.
     */
    private boolean hostUnresolved;
    /** The retries sent on a DNS failure; a retry's own failure is reported, not retried again. */
    private final Set<Call> retries = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Held only while fallback is switched on and the first retry is enqueued.
     */
    private final Lock lock;
    /**
     * Prevents scheduleResetFlag from posting a second timer while one is pending.
     */
    private boolean resetScheduled;

    private RetrofitManager() {
        gson = new Gson();
        hostUnresolved = false;
        lock = new ReentrantLock();
        resetScheduled = false;
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * The common parameters are sent as headers and signed together with params.
     */
    public void get(String url, Map<String, String> params, MyCallBack callBack) {
        getWithParams(url, CommonParamUtil.getCommonParams(), params, callBack);
    }

    public void post(String url, Map<String, String> params, MyCallBack callBack) {
        postWithParams(url, CommonParamUtil.getCommonParams(), params, callBack);
    }

    public void init(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public void getWithParams(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        trimEmptyValues(params);
        Map<String, String> newParams = buildSignedParams(url, headers, params);
        // Passes the signed header map and the cleaned params to the service; the callback routes
        // the outcome to onResponse or onFailure here.
        RxNet.create(RxNetService.class)
                .get(url, newParams, params)
                .enqueue(new RetrofitCallback(callBack, this));
    }

    public void postWithParams(String url, Map<String, String> headers, Map<String, String> params, MyCallBack callBack) {
        trimEmptyValues(params);
        Map<String, String> newParams = buildSignedParams(url, headers, params);
        RxNet.create(RxNetService.class)
                .post(url, newParams, params)
                .enqueue(new RetrofitCallback(callBack, this));
    }

    /**
     * Rewrites the caller's map in place. Replacing the value of an existing key during keySet
     * iteration is not a structural change, so the loop does not throw
     * ConcurrentModificationException.
     */
    private void trimEmptyValues(Map<String, String> params) {
        if (params == null) return;
        for(String key : params.keySet()) {
            if(StringUtils.isEmpty(params.get(key))) {
                params.put(key, "");
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, MyCallBack callBack) {
        dealErrorResult(call, t, callBack);
    }

    @Override
    public void onResponse(Call call, Response response, MyCallBack callBack) {
        dealResponseResult(call, response, callBack);
    }

    /**
     * A null callback drops the reply entirely; the error listener is not told either.
     */
    private void dealResponseResult(Call<ResponseBody> call, Response<ResponseBody> response, MyCallBack callBack) {
        if (callBack == null) {
            return;
        }
        String url = call.request().url().toString();
        L.debug(TAG, "code-->>" + response.code() + "\nurl-->>" + call.request().url());
        if (response.body() != null) {
            String json = "";
            try {
                json = decryptBody(response.body());// 解密
                L.debug(TAG, "response_body-->>\n" + json);
            } catch (Exception e) {
                L.error(TAG, "dealResponseResult Exception: ", e);
                sendError(url, callBack, e);
                return;
            }
            if (!TextUtils.isEmpty(json)) {
                try {
                    ResultDefault resultDefault = gson.fromJson(json, ResultDefault.class);
                    // A 401 in the body broadcasts a NetEvent, tells the listener and returns
                    // without calling the callback at all.
                    if (resultDefault.getCode() == 401) {
                        L.warn(TAG, "parseJsonObject 401 url: " + call.request().url());

                        NetEvent netEvent = new NetEvent();
                        CoreUtils.send(netEvent);
                        if (this.errorListener != null) {
                            this.errorListener.onHttpError(url, resultDefault.getCode(), resultDefault.getMessage());
                        }
                        return;
                    }
                } catch (Exception e) {
                    // A body that is not a ResultDefault is not an error here; it still falls
                    // through to the typed parse below.
                    L.error(TAG, "parseJsonObject Exception: ", e);
                }
            }

            //返回一个json对象
            Object object = null;
            // Types are compared by their string form. Json targets are built with Json.parse,
            // and every other type goes through Gson using the type captured by MyCallBack.
            if(callBack.mType.toString().equals(Json.class.toString())) {
                object = Json.parse(json);
            } else {
                try {
                    // A Gson failure leaves object null, so the reply is handled by the error
                    // branch below instead of the callback.
                    object = gson.fromJson(json, callBack.mType);
                } catch (Exception e) {
                    L.error(TAG, "dealResponseResult Exception: ", e);
                }
            }

            if (object != null) {
                try {
                    // If the callback's own onResponse throws, the same callback then gets onError
                    // with the raw json as the message.
                    callBack.onResponse(object);
                } catch (Exception e) {
                    L.error(TAG, "dealResponseResult Exception: ", e);
                    if (TextUtils.isEmpty(json)) {
                        sendError(url, callBack, new Exception("data error"));
                    } else { //错误时处理
                        ResultDefault resultDefault = gson.fromJson(json, ResultDefault.class);
                        callBack.onError(new Exception(json));
                        if (errorListener != null) {
                            errorListener.onHttpError(url, resultDefault.getCode(), resultDefault.getMessage());
                        }
                    }
                }
            } else {
                // Reached when the body was empty or could not become the target type; a non-empty
                // body is read as a ResultDefault, e.g. {"code":500,"message":"x"} gives "code:
                // 500, message: x".
                if (TextUtils.isEmpty(json)) {
                    sendError(url, callBack, new Exception(""));
                } else {
                    try {
                        ResultDefault resultDefault = gson.fromJson(json, ResultDefault.class);
                        callBack.onError(new Exception("code: " + resultDefault.getCode() + ", message: "
                                + resultDefault.getMessage()));
                        if (errorListener != null) {
                            errorListener.onHttpError(url, resultDefault.getCode(), resultDefault.getMessage());
                        }
                    } catch (Exception e) {
                        L.error(TAG, "dealResponseResult Exception: ", e);
                        sendError(url, callBack, new Exception(""));
                    }
                }
            }
        } else {
            // Retrofit leaves body() null for unsuccessful HTTP statuses and puts the payload in
            // errorBody().
            if (response.errorBody() != null) {
                String json = "";
                try {
                    json = response.errorBody().string();
                } catch (IOException e) {
                    L.error(TAG, "dealResponseResult Exception: ", e);
                }

                if (!TextUtils.isEmpty(json)) {
                    try {
                        ResultDefault resultDefault = JsonParserUtil.fromJson(json, ResultDefault.class);
                        if (resultDefault.getCode() == 401) {
                            L.warn(TAG, "parseJsonObject 401 url: " + call.request().url());
                            NetEvent netEvent = new NetEvent();
                            CoreUtils.send(netEvent);
                            // A 401 found in the error body only broadcasts the NetEvent; neither
                            // the callback nor the listener is called.
                            return;
                        }
                    } catch (Exception e) {
                        L.error(TAG, "parseJsonObject Exception: ", e);
                    }
                }
                sendError(url, callBack, new Exception(json));
            } else {
                sendError(url, callBack, new Exception(""));
            }
        }
    }

    /**
     * ResponseBody.string() consumes the stream, so this is the only read of the body. A JSON
     * object with an "ed" key is returned re-serialized through JSONObject; any other text comes
     * back unchanged. Any failure becomes an Exception with an empty message.
     */
    private String decryptBody(ResponseBody responseBody) throws Exception {
        String body = "";
        try {
            body = responseBody.string();
            L.debug(TAG, "pre_decrypt_body-->>\n" + body);
            JSONObject json = Json.toJsonObject(body);
            if (json != null && json.has("ed")) {
                body = json.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("");
        }
        return body;
    }

    /**
     * Logs the request, then adds "t" and "sn" into the given header map itself, creating a new
     * map only when headers is null.
     */
    private Map<String, String> buildSignedParams(String url, Map<String, String> headers, Map<String, String> params) {
        L.debug(TAG, "url-->>\n" + url);
        if (headers != null) {
            StringBuilder headerStringBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerStringBuilder.append(entry.getKey()).append(" ").append(entry.getValue()).append("  ");
            }
            L.debug(TAG, "header-->>\n" + headerStringBuilder.toString());
        }
        if (params != null) {
            StringBuilder paramStringBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramStringBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // 去掉末尾的 "&"
            L.debug(TAG, "body-->>\n" + paramStringBuilder.substring(0, Math.max(0, paramStringBuilder.length() - 1)));
        }

        if (headers == null) {
            headers = new HashMap<>();
        }

        // The same timestamp string is sent as "t" and fed into the signature, so both carry one
        // value.
        String t = "" + System.currentTimeMillis();
        headers.put("t", t);
        headers.put("sn", SignUtils.sign(url, params, appKey, t));
        return headers;
    }

    private void resetHostUnresolved() {
        hostUnresolved = false;
        resetScheduled = false;
    }

    /**
     * The listener may convert the throwable; if it returns null, or no listener is set, a plain
     * Exception with the throwable's message is used. The listener is always told code -1.
     */
    private void sendError(String url, MyCallBack callBack, Throwable throwable) {
        Exception exception = null;
        if(errorListener != null) {
            exception = errorListener.transformException(throwable);
        }
        if(exception == null) {
            exception = new Exception(throwable.getMessage());
        }

        if (callBack != null) {
            callBack.onError(exception);
        }
        if (errorListener != null) {
            errorListener.onHttpError(url, -1, exception.getMessage());
        }
    }

    /**
     * A DNS failure marks the host unresolved, enables fallback and retries once. A Retrofit Call
     * can run only once, hence clone(). Other errors, and a failed retry, are reported directly.
     */
    private void dealErrorResult(Call<ResponseBody> call, Throwable throwable, MyCallBack callBack) {
        String url = call.request().url().toString();
        try {
            // Handles a failure with the DNS retry only when fallback is off or a host is already
            // unresolved, and only if this call is not itself a retry. retries.remove both tests
            // and forgets the retry, so a failed retry is reported and not retried again.
            if ((!RxNetManager.getInstance().isFallbackEnabled() || hostUnresolved) && !retries.remove(call)) {
                String message = throwable.getMessage();
                // Parsed as (non-empty message and it contains the phrase) or
                // UnknownHostException, so an UnknownHostException with a null message still
                // counts.
                if (!TextUtils.isEmpty(message) && message.contains("Unable to resolve host") || (throwable instanceof UnknownHostException)) {
                    hostUnresolved = true;
                    // E.g. a first DNS failure with fallback off marks the host unresolved, turns
                    // fallback on under the lock and enqueues one clone; if that clone fails too,
                    // its call is found in retries and goes to sendError.
                    Call<ResponseBody> retry = call.clone();
                    retries.add(retry);
                    if (RxNetManager.getInstance().isFallbackEnabled()) {
                        retry.enqueue(new RetrofitCallback(callBack, this));
                    } else {
                        lock.lock();
                        RxNetManager.setFallbackEnabled(true);
                        retry.enqueue(new RetrofitCallback(callBack, this));
                        lock.unlock();
                    }
                } else {
                    sendError(url, callBack, new Exception(throwable.getMessage()));
                }
                // Runs after every failure handled in this branch, DNS-related or not.
                scheduleResetFlag();
            } else {
                sendError(url, callBack, new Exception(throwable.getMessage()));
            }
        } catch (Exception e) {
            L.error(TAG, "dealErrorResult Exception: ", e);
            // Anything thrown above, including from cloning or enqueueing, is reported to the
            // callback, not rethrown.
            sendError(url, callBack, e);
        }

    }

    /**
     * 15 * 1000L = 15,000 ms. new Handler() binds to the calling thread's Looper, so this must run
     * on a thread that has one; otherwise the constructor throws and dealErrorResult reports that
     * exception.
     */
    private void scheduleResetFlag() {
        if (resetScheduled) {
            return;
        }
        resetScheduled = true;
        RetrofitManager self = this;
        new Handler().postDelayed(self::resetHostUnresolved, 15 * 1000L);
    }

    public void setOnHttpErrorListener(OnHttpErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public interface OnHttpErrorListener {
        Exception transformException(Throwable throwable);

        void onHttpError(String url, int code, String err_message);
    }

    public interface OnHttpExceptionListener {
    }

    /**
     * Must be subclassed with a concrete type argument, e.g. new MyCallBack<Json>() {}, so the
     * constructor can read T from the generic superclass. A raw subclass throws "Missing type
     * parameter." when it is constructed.
     */
    public static abstract class MyCallBack<T> {
        public Type mType;
        public MyCallBack() {
            mType = getSuperclassTypeParameter(getClass());
        }
        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            // Canonicalized by Gson so mType can be passed directly to gson.fromJson, and its
            // toString can be compared with Json.class.toString() in dealResponseResult.
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
        public abstract void onResponse(T response);
        public abstract void onError(Exception e);
    }
}
