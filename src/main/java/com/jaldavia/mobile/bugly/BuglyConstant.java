/*
 * Sets up Bugly crash reporting. init builds a CrashReport.UserStrategy that carries the channel,
 * enables upload from the current process and registers a callback that writes each crash to the
 * app log. Bugly.init then starts reporting with that strategy and with debug mode taken from
 * BasicConfig.
 */
package com.jaldavia.mobile.bugly;

import android.content.Context;

import com.dalvenix.core.log.L;
import com.dalvenix.core.log.LogProxy;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Map;

public class BuglyConstant {

    public static void init(String channel,Context context){
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(channel);  //设置渠道
        strategy.setUploadProcess(true);
        strategy.setCrashHandleCallback(
                new CrashReport.CrashHandleCallback() {
                    @Override
                    public Map<String, String> onCrashHandleStart(
                            int type, String errorType, String message, String stackTrace) {
                        // Type 2 is logged as a native crash, and every other type gets the
                        // generic crash message.
                        if (2 == type) {
                            L.info("BuglyConstant","native crash occur");
                        } else {
                            L.info("BuglyConstant","crash occur");
                        }
                        L.error("BuglyConstant",String.format("%s \n %s",message,stackTrace));
                        // Flushing here writes out the buffered log lines, including the stack
                        // trace just logged, while the crash is still being handled.
                        LogProxy.flush();
                        return null;
                    }

                    @Override
                    public byte[] onCrashHandleStart2GetExtraDatas(
                            int type, String errorType, String message, String stackTrace) {
                        return null;
                    }
                });

        // The strategy must be fully configured before this call, because it is handed over here.
        Bugly.init(context, "YOUR_BUGLY_APP_ID", BasicConfig.INSTANCE.isDebuggable(),strategy);
    }
}
