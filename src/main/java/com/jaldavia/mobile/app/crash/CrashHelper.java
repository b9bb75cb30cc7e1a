/*
 * Catches uncaught throwables, logs each with memory figures, and reports some of them as event
 * 500000 with device and activity details. initCrashHandler first requests the remote client
 * config, whose callback sets crashMonitor, then installs either a JVM default handler that chains
 * to the one it replaces or a Cockroach interceptor. Both paths end in handleException, which
 * logs, filters, skips a repeat of the last reported throwable, reports, and restarts the app for
 * VM-level errors. Until the config callback sets crashMonitor to 1, throwables are logged but not
 * reported.
 */
package com.jaldavia.mobile.app.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.DeadSystemException;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.base.core.BaseApp;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.utils.MemoryUtils;
import com.jaldavia.service.api.app.ClientConfig;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.callback.RequestCallBack;
import com.cork.Cockroach;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CrashHelper {
    /**
     * Only the last reported throwable is kept, so repeats are caught only back to back: A, B, A
     * reports three times.
     */
    private static Throwable lastException;
    private static Thread.UncaughtExceptionHandler previousHandler;

    private static boolean isRestartEnabled() {  //是否需要重启应用
        return true;
    }

    /**
     * Starts at 0 and is set only by the config callback; any value other than 1 turns reporting
     * off.
     */
    public static int crashMonitor;  //崩溃监控是否开启

    public static void handleException(final Thread thread, final Throwable e) {      //处理一般异常
        if (e == null) return;
        // Get system memory info.
        MemoryUtils memoryUtils = MemoryUtils.INSTANCE;
        String systemMemoryInfo = memoryUtils.getSystemMemoryInfo(BaseApp.getContext());
        String processMemoryInfo = memoryUtils.getProcessMemoryInfo();
        // Logging comes before every filter, so even throwables that are later skipped appear in
        // the log.
        L.error("CrashHelper", "handlerException: \nat_main_thread:" + (thread == Looper.getMainLooper().getThread()) + " \n"
                + "isFont: " + (BaseApp.gIsAppActive) + "\n"+"memoryInfo: " + "\n"
                +" system: " + systemMemoryInfo
                + " \n app: " + processMemoryInfo, e);

        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("pthread_create")) {
            return;            // 线程创建失败的异常不上报
        }

        if (e instanceof DeadSystemException) {    // 系统服务进程已死亡
            return;
        }

        if (crashMonitor != 1) return;
        if (lastException != null && isSameException(lastException, e)) {
            L.error("CrashHelper", "500000 same error!!! ", e);  //相同错误
            return;
        }

        // Set only after the filters pass, so a skipped throwable never becomes the reference for
        // the repeat check.
        lastException = e;
        Map<String, Object> monitorInfo = new HashMap<>();
        monitorInfo.put("action", 3);
        monitorInfo.put("exception_type", e.getClass().toString());
        monitorInfo.put("at_main_thread", (thread == Looper.getMainLooper().getThread()));
        // index rises only for live references, so keys stay contiguous: references to A, a
        // cleared one and B give activity_name_0 for A and activity_name_1 for B.
        int index = 0;
        //记录当前存活的Activity
        if (BaseApp.gStack.getAllActivity() != null) {
            for (WeakReference<Activity> activity : BaseApp.gStack.getAllActivity()) {
                if (activity.get() != null) {
                    monitorInfo.put("activity_name_" + index, activity.get().toString());
                    index += 1;
                }
            }
        }
        monitorInfo.put("exception_message", Log.getStackTraceString(e));
        monitorInfo.put("osVersion", Build.VERSION.RELEASE);
        monitorInfo.put("model", Build.MODEL);
        monitorInfo.put("isFront", BaseApp.gIsAppActive);

        //put memory info.
        monitorInfo.put("system_memory_info", systemMemoryInfo);
        monitorInfo.put("app_memory_info", processMemoryInfo);

        // Reported before the restart check because restartApp kills the process.
        SC.getService(IAppSvr.class).getLogCtrl().logEventMap("500000", monitorInfo);   //  报警
        try {
            if (shouldForceRestart(e) && isRestartEnabled()) {
                L.warn("CrashHelper", "shouldForceRestart: " + e);
                restartApp(BaseApp.getContext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            L.warn("CrashHelper", "shouldForceRestart error: " + ex.getMessage());
        }
    }

    public static void fetchCrashMonitorConfig() {  //获取崩溃监听配置
        SC.getService(IAppSvr.class).getConfigCtrl().setClientConfigCallBack(new RequestCallBack<ClientConfig>() {
            @Override
            public void onResponse(@Nullable ServiceResult<ClientConfig> response) {
                // With no response or no data, and on error where onError is empty, crashMonitor
                // keeps its current value.
                if (response != null && response.getData() != null) {
                    ClientConfig clientConfigRsp = response.getData();
                    L.info("CrashHelper", "crashMonitor:" + clientConfigRsp.getCrashMonitor() + " anrMonitor:" + clientConfigRsp.getAnrMonitor() + " perfMonitor:" + clientConfigRsp.getPerfMonitor());
                    crashMonitor = clientConfigRsp.getCrashMonitor();
                } else {
                    L.info("CrashHelper", "no client config");
                }
            }

            @Override
            public void onError(@Nullable Exception error) {
            }
        });
    }

    /**
     * 同一异常只报警一次
     */
    public static boolean isSameException(Throwable lastExce, Throwable newExce) {   //异常信息比较
        // Compares class names first, then the full stack trace strings, which include the message
        // and causes, so the same type thrown from another line counts as different.
        if (!lastExce.getClass().toString().equals(newExce.getClass().toString())) { //异常类型不同
            return false;
        }

        String lastMsg = Log.getStackTraceString(lastExce);
        String newMsg = Log.getStackTraceString(newExce);
        return lastMsg.equals(newMsg);
    }

    private static void onCockroachException(final Thread thread, final Throwable throwable) {  //被截获的异常处理
        handleException(thread, throwable); //处理一般线程异常
    }

    private static void onDefaultUncaughtException(final Thread thread, final Throwable ex) {  //默认的异常处理
        L.warn("CrashHelper", "setUncaughtExceptionHandler exception: " + ex);
        handleException(thread, ex);
        // Runs after local handling, so the handler that was installed before this one still
        // receives the throwable.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private static void restartApp(Context context) {    //重启应用
        try {
            Context app = context.getApplicationContext();
            PackageManager pm = app.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // NEW_TASK lets the launch start from the application context, and CLEAR_TASK with
                // CLEAR_TOP drops the old activity stack; the process is then killed. If no launch
                // intent exists, nothing happens and the process keeps running.
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                intent.addFlags(flags);
                app.startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } catch (Exception ex) {
            L.error("CrashHelper", "Restart failed", ex);
        }
    }

    public static void initCrashHandler(boolean defaultHandler) {  //初始化崩溃处理
        fetchCrashMonitorConfig();

        if (defaultHandler) {
            installDefaultHandler();
        } else {
            // On this path there is no chaining: onCockroachException only calls handleException.
            Cockroach.install((thread, throwable) -> onCockroachException(thread, throwable));  //异常截获回调
        }

    }

    private static void installDefaultHandler() {   //安装默认处理 ，即将 onDefaultUncaughtException 设置为回调传递进去
        // Replaces any default handler set earlier; the previous one is called after handling.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> onDefaultUncaughtException(thread, throwable));
    }

    private static boolean shouldForceRestart(Throwable throwable) {   //判断是否需要强制重启应用
        Throwable current = throwable;           //OutOfMemoryError： 内存耗尽, VirtualMachineError：VM相关错误, ThreadDeath：线程死亡
        // Walks the cause chain, so a RuntimeException caused by an OutOfMemoryError still returns
        // true; ArithmeticException counts only in the test environment.
        while (current != null) {
            if (current instanceof OutOfMemoryError
                    || current instanceof StackOverflowError
                    || current instanceof VirtualMachineError
                    || current instanceof ThreadDeath) {
                return true;
            }
            if (CoreUtils.isTestEnv() && current instanceof ArithmeticException) {
                return true;
            }
            current = current.getCause();
        }
        return false;
    }
}
