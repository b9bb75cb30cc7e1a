/*
 * Fetches the app name, default name and error message from string resources through getString2,
 * which reads them via BaseApp's context.
 */
package com.jaldavia.service.impl;

import com.base.core.BaseApp;

public class ServiceConstant {

    public static String getAppName(){
        return getString2(R.string.app_name);
    }

    public static String getDefaultName(){
        return  getString2(R.string.default_name);
    }
    public static String getString2(int id){
        return BaseApp.getContext().getResources().getString(id);
    }

    public static String getErrorMessage(){
        return getString2(R.string.error_message);
    }
}
