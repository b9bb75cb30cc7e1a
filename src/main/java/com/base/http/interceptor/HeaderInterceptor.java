/*
 * OkHttp interceptor that copies every entry of an HttpHeaders object onto each outgoing request,
 * then passes the request down the chain.
 */
package com.base.http.interceptor;

import com.base.http.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <pre>
 * @Description: 处理添加 请求头
 * </pre>
 */
public class HeaderInterceptor implements Interceptor {
	private  HttpHeaders headers;

	public HeaderInterceptor( HttpHeaders headers) {
		this.headers=headers;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();

		if (headers != null && !headers.isEmpty()) {
			for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
				// header() replaces any value already set under that name rather than adding a
				// second one.
				builder.header(entry.getKey(),entry.getValue());
			}
			return chain.proceed(builder.build());
		}else {
			return chain.proceed(builder.build());
		}
	}
}
