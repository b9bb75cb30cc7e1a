/*
 * Base model that gives subclasses two protected helpers, each passing a URL, a string parameter
 * map and a callback to the shared RetrofitManager instance, one as a GET and one as a POST.
 */
package com.base.core.manager;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;

import java.util.Map;

/**
 * <p> model基类 </p>
 */

public class BaseMvpModel {
    protected void getRequest(String url, Map<String, String> params,
                              RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().get(url, params, callBack);
    }

    protected void postRequest(String url, Map<String, String> params,
                               RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().post(url, params, callBack);
    }
}
