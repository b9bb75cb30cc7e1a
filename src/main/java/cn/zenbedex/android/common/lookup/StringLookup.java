package cn.zenbedex.android.common.lookup;

import cn.zenbedex.android.common.util.PropertyUtil;

/** Looks a named value up in the system properties. */
public final class StringLookup {
    private StringLookup() {
    }

    public static String lookup(String key) {
        return PropertyUtil.get(key);
    }
}
