package cn.zenbedex.mobrisk.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import cn.zenbedex.mobrisk.TDErrorCodeCallback;

/** Stands in for the SDK's error listener: the code and message it is called with go to the callback. */
public class ErrorCodeInvocationHandler implements InvocationHandler {
    private final TDErrorCodeCallback callback;

    public ErrorCodeInvocationHandler(TDErrorCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        int code = args != null && args.length > 0 && args[0] instanceof Number ? ((Number) args[0]).intValue() : 0;
        String message = args != null && args.length > 1 ? String.valueOf(args[1]) : null;
        callback.onErrorCode(code, message);
        return null;
    }
}
