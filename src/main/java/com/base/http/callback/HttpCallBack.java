/*
 * Turns a Retrofit response into one of two typed callbacks. A present body is decrypted through
 * HttpsUtils.decryptBody and parsed by Gson into the subclass's type argument T for
 * onRequestSuccess. Every other outcome calls onRequestError with code -100.
 */
package com.base.http.callback;

import android.text.TextUtils;

import com.base.http.HttpsUtils;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallBack<T> implements Callback<ResponseBody> {

	/**
	 * Takes T from the first type argument of the runtime class's direct generic superclass. A
	 * superclass with no type arguments throws "Missing type parameter."
	 */
	private Type resolveTypeArgument(Class<?> subscriberClass) {
		Type superType = subscriberClass.getGenericSuperclass();
		if (superType instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		ParameterizedType parameterized = (ParameterizedType) superType;
		Type value = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
		return value;
	}

	@Override
	public void onFailure(Call call, Throwable throwable) {
		// Transport failures use the same -100 code, and the message comes from the throwable,
		// which may be null.
		onRequestError(-100, throwable.getMessage());
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (response.body() != null) {
			try {
				String body = HttpsUtils.decryptBody(response.body());
				if (TextUtils.isEmpty(body)) {
					onRequestError(-100, "");
				} else {
					// The catch below also takes the missing-type exception and any exception
					// thrown inside onRequestSuccess, and reports each of them as -100 with an
					// empty message.
					onRequestSuccess(new Gson().fromJson(body, resolveTypeArgument(getClass())));
				}
			} catch (Exception e) {
				e.printStackTrace();
				onRequestError(-100, "");
			}
		} else if (response.errorBody() != null) {
			try {
				onRequestError(-100, response.errorBody().string());
			} catch (IOException ex) {
				ex.printStackTrace();
				onRequestError(-100, "");
			}
		} else {
			onRequestError(-100, "");
		}
	}

	public abstract void onRequestSuccess(T result);

	public abstract void onRequestError(int code, String msg);
}
