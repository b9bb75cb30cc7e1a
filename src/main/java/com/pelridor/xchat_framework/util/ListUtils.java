package com.pelridor.xchat_framework.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks (a is a short name used by some callers).
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean a(Collection<?> list) {
        return isEmpty(list);
    }
}
