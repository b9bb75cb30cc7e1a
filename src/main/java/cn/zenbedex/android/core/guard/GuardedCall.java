package cn.zenbedex.android.core.guard;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.zenbedex.android.remote.ContextHolder;

/**
 * Runs a named system call for a context, with any failure caught: NAMES[0] gives the package name,
 * NAMES[1] the package's info with its signing certificates. A failure or an unknown name gives null.
 */
public final class GuardedCall {
    public static final String[] NAMES = {"packageName", "packageSignatures"};

    private GuardedCall() {
    }

    @SuppressWarnings("deprecation")
    public static Object run(String name, ContextHolder holder) {
        try {
            Context context = holder.getContext();
            if (NAMES[0].equals(name)) {
                return context.getPackageName();
            }
            if (NAMES[1].equals(name)) {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            }
        } catch (Throwable e) {
            // falls through to null
        }
        return null;
    }
}
