package com.talvetra.baseutil;

import android.util.Log;

public class DebugLog {
    public static final boolean enabled = Pragma.enabled;
    public DebugLog(){
    }
    public static int info(String tag,String msg){
        if(enabled){
           return Log.i(tag,msg);
        }else{
            return 0;
        }
    }
}
