/*
 * getRoomLimit returns 9 when CoreUtils.isTestEnv() is true and 10 otherwise, beside a sign-in key
 * string.
 */
package com.jaldavia.service.api.home;

import com.dalvenix.core.CoreUtils;

public class HomeRoomConstant {
    public static String SHOW_SIGN_IN_KEY = "IS_SHOW_SIGN_IN";
    public static long getRoomLimit (){
        return CoreUtils.isTestEnv() ? 9 : 10;
    }
}
