package com.pelridor.erban.libcommon.net.rxnet.callback;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit call's outcome, with the caller's callback, to the object that reads it.
 */
public class RetrofitCallback implements Callback<ResponseBody> {

    public interface RetrofitResponseCallback {
        void onResponse(Call call, Response response, RetrofitManager.MyCallBack callBack);

        void onFailure(Call call, Throwable t, RetrofitManager.MyCallBack callBack);
    }

    private final RetrofitManager.MyCallBack callBack;
    private final RetrofitResponseCallback responseCallback;

    public RetrofitCallback(RetrofitManager.MyCallBack callBack, RetrofitResponseCallback responseCallback) {
        this.callBack = callBack;
        this.responseCallback = responseCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        responseCallback.onResponse(call, response, callBack);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        responseCallback.onFailure(call, t, callBack);
    }
}
