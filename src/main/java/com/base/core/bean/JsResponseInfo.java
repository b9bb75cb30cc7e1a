/*
 * Plain mutable holder for a request result: an error flag with its message, the response JSON as
 * raw text, and a urlController string; nothing links the flag to the other fields, so each is set
 * and read independently.
 */
package com.base.core.bean;

public class JsResponseInfo {
    /**
     * 是否请求失败
     */
    private boolean isRequestError;
    /**
     * 请求失败的原因
     */
    private String errorMsg;
    /**
     * 请求回的json
     */
    private String bodyString;
    private String urlController;

    public String getBodyString() {
        return bodyString;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrlController() {
        return urlController;
    }

    public boolean isRequestError() {
        return isRequestError;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Writes isRequestError; the field's is prefix makes its getter isRequestError and this setter
     * setRequestError.
     */
    public void setRequestError(boolean requestError) {
        isRequestError = requestError;
    }

    public void setUrlController(String urlController) {
        this.urlController = urlController;
    }
}
