// Stand-in for the Cockroach crash guard (com.cork): hands every uncaught exception to the installed handler instead of letting it end the process.
package com.cork;

public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static boolean installed;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler handler) {
        if (installed) {
            return;
        }
        installed = true;
        Thread.setDefaultUncaughtExceptionHandler(handler::handlerException);
    }
}
