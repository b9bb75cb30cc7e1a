/*
 * OkHttp interceptor that appends every entry of an HttpParams object as a URL query parameter on
 * each outgoing request. The method and body stay the same, and with no params the request goes on
 * unchanged.
 */
package com.base.http.interceptor;

import com.base.http.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <pre>
 *  @Description:  处理添加 请求参数
 * </pre>
 */
public class ParamsInterceptor implements Interceptor {

	private HttpParams params;

	public ParamsInterceptor( HttpParams params) {
		this.params = params;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();
		Request.Builder requestBuilder = originalRequest.newBuilder();
		if (params == null || params.isEmpty()) {
			return chain.proceed(requestBuilder.build());
		}
		HttpUrl.Builder builder = originalRequest.url().newBuilder().scheme(originalRequest.url().scheme())
				.host(originalRequest.url().host());
		for (Map.Entry<String, String> entry : params.paramsMap.entrySet()) {
			// addQueryParameter appends rather than replaces, so ?page=1 plus a param page=2 gives
			// ?page=1&page=2.
			builder.addQueryParameter(entry.getKey(), entry.getValue());
		}
		Request newRequest = originalRequest.newBuilder().method(originalRequest.method(), originalRequest.body())
				.url(builder.build()).build();
		return chain.proceed(newRequest);
	}
}
