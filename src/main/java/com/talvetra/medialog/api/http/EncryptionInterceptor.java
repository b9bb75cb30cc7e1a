/*
 * Encrypts OkHttp requests and decrypts their responses. Each request gets a fresh
 * EncryptionManager holding a new AES key. Form bodies, and requests with no body, sent with POST,
 * PUT, DELETE or PATCH are replaced by a form with two fields: the encrypted JSON of the original
 * fields and the RSA-wrapped key. The response body is then decrypted with the same manager, and
 * if that fails the raw bytes are put back so the response can still be read.
 */
package com.talvetra.medialog.api.http;

import android.text.TextUtils;

import com.talvetra.medialog.util.json.JsonUtil;
import com.talvetra.medialog.util.log.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EncryptionInterceptor implements Interceptor {

    private Request encryptRequest(Request request, EncryptionManager encryptionManager)
            throws IOException {
        RequestBody body = request.body();

        // Non-form bodies such as JSON or multipart go out unchanged; only a form body or no body
        // is encrypted.
        if (body != null && !(body instanceof FormBody)) {
            return request;
        }

        // Duplicate form names collapse to their last value because fields are gathered into a
        // map.
        Map<String, String> data = new HashMap<>();

        if (body != null) {
            FormBody formBody = (FormBody) body;

            for (int i = 0; i < formBody.size(); i++) {
                data.put(formBody.name(i), formBody.value(i));
            }
        }

        String encryptedData;
        String encryptedKey;

        // Encryption runs before the method check, so a failure here aborts requests of any method
        // with an IOException.
        try {
            encryptedData = encryptionManager.encrypt(JsonUtil.getInstance().toJson(data));

            encryptedKey = encryptionManager.getEncryptedKey();
        } catch (Exception e) {
            Logger.error("Encryption", e);
            // The cause is only logged; the thrown IOException carries no message.
            throw new IOException();
        }

        String method = request.method();

        if (!"POST".equals(method)
                && !"PUT".equals(method)
                && !"DELETE".equals(method)
                && !"PATCH".equals(method)) {
            return request;
        }

        // If either value is empty, the original request is sent unchanged.
        if (!TextUtils.isEmpty(encryptedData) && !TextUtils.isEmpty(encryptedKey)) {
            FormBody.Builder builder = new FormBody.Builder();

            builder.add("mzip", encryptedData);
            builder.add("msc", encryptedKey);

            // Rebuilding with the same method replaces only the body and keeps the URL and
            // headers.
            request = request.newBuilder().method(method, builder.build()).build();
        }

        return request;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        EncryptionManager encryptionManager;

        // The manager created here must also decrypt the response, since only it holds this
        // request's AES key.
        try {
            encryptionManager = new EncryptionManager();
        } catch (Exception e) {
            throw new IOException();
        }

        Request encryptedRequest = encryptRequest(request, encryptionManager);

        Response response = chain.proceed(encryptedRequest);

        String decryptedResponse = "";
        // bytes() consumes the body, so both the decrypted path and the fallback path build a new
        // ResponseBody.
        byte[] rawBody = response.body().bytes();

        try {
            decryptedResponse = encryptionManager.aesDecrypt(rawBody);
        } catch (Exception e) {
            Logger.error("Decryption", e);
            ResponseBody rawResponseBody = ResponseBody.create(response.body().contentType(), rawBody);
            return response.newBuilder().body(rawResponseBody).build();
        }

        // The decrypted text is rewrapped with the original content type.
        ResponseBody newBody = ResponseBody.create(response.body().contentType(), decryptedResponse);

        return response.newBuilder().body(newBody).build();
    }
}
