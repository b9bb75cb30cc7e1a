/*
 * A contract for an HTTP client that runs a request synchronously or asynchronously and returns
 * its own Response holding the status code, message and body text.
 */
package com.talvetra.medialog.api.http;

public interface IHttpClient {

    Response execute();

    Response executeAsync();


    class Response {
        int code;
        String message;
        String body;

        public Response(int code, String message, String body) {
            this.code = code;
            this.message = message;
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Any 2xx code counts as success; for example, 204 passes and 304 does not.
         */
        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }
}
