/*
 * Builds a POST Request from a URL, optional parameters, files and headers, set through chained
 * setters that keep the given references. build uses a URL-encoded form body when no files are set
 * and a multipart form-data body otherwise. It then attaches the headers in map iteration order.
 */
package com.talvetra.medialog.api.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

	private String url;
	private FormFile[] files;
	private Map<String, String> params;
	private Map<String, String> headers;

	public PostFormBuilder() {
	}

	public PostFormBuilder setUrl(String url) {
		this.url = url;
		return this;
	}

	public PostFormBuilder setFiles(FormFile... files) {
		this.files = files;
		return this;
	}

	public PostFormBuilder setParams(Map<String, String> params) {
		this.params = params;
		return this;
	}

	public PostFormBuilder setHeaders(Map<String, String> headers) {
		this.headers = headers;
		return this;
	}

	/**
	 * Looks the type up by file name through the platform map. A null or empty name, or one the
	 * map doesn't recognise, falls back to application/octet-stream.
	 */
	private static String guessContentType(String filename) {
		FileNameMap map = URLConnection.getFileNameMap();

		String contentType = !TextUtils.isEmpty(filename) ? map.getContentTypeFor(filename) : null;
		if (contentType == null) {
			return "application/octet-stream";
		}
		return contentType;
	}

	public Request build() {
		RequestBody body = null;
		if (files == null || files.length == 0) {
			FormBody.Builder bodyBuilder = new FormBody.Builder();
			if (params != null && !params.isEmpty()) {
				for (String key : params.keySet()) {
					bodyBuilder.add(key, params.get(key));
				}
			}
			body = bodyBuilder.build();
		} else {
			MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			if (params != null && !params.isEmpty()) {
				for (String key : params.keySet()) {
					// Plain parameters become parts with a hand-built Content-Disposition header
					// and a body with no media type.
					bodyBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""), RequestBody.create(null, params.get(key)));
				}
			}
			for (FormFile file : files) {
				String filename = null;
				try {
					// Names are URL-encoded as UTF-8, so "my file.jpg" is sent as "my+file.jpg"
					// and the extension still drives the type guess. If encoding fails, filename
					// stays null, the type falls back to octet-stream and the raw name is used
					// instead.
					filename = URLEncoder.encode(file.getFileName(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				RequestBody fileBody = RequestBody.create(MediaType.parse(guessContentType(filename)), file.getFile());
				bodyBuilder.addFormDataPart(file.getParameterName(), TextUtils.isEmpty(filename) ? file.getFileName() : filename, fileBody);
			}
			body = bodyBuilder.build();
		}

		Headers.Builder builder = new Headers.Builder();
		if (headers != null && !headers.isEmpty()) {
			for (String key : headers.keySet()) {
				builder.add(key, headers.get(key));
			}
		}

		Headers headersImpl = builder.build();
		Request request = new Request.Builder()
			.url(url)
			.headers(headersImpl)
			.post(body)
			.build();
		return request;
	}
}
