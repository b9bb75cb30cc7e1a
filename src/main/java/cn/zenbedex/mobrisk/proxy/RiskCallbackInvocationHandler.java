package cn.zenbedex.mobrisk.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import cn.zenbedex.mobrisk.TDRiskCallback;

/** Stands in for the SDK's event listener: each event it is called with goes to the callback as text. */
public class RiskCallbackInvocationHandler implements InvocationHandler {
    private final TDRiskCallback callback;

    public RiskCallbackInvocationHandler(TDRiskCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        callback.onEvent(args == null || args.length == 0 ? null : String.valueOf(args[0]));
        return null;
    }
}
