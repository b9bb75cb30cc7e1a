/*
 * Finds methods by name through reflection and calls them, opening private ones first. The
 * name-only overloads run the first declared method whose parameter count matches and whose
 * parameter types accept each non-null argument, with primitive types matched through their
 * wrappers. The overload that takes parameter types asks for that exact signature instead.
 */
package cn.zenbedex.mobrisk.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Calls a method by name; a static one when target is null. Failures are thrown to the caller. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static Object invoke(String className, Object target, String methodName, Object... args) throws Exception {
        return invoke(Class.forName(className), target, methodName, args);
    }

    /** The first method of that name whose parameters take the arguments. */
    public static Object invoke(Class<?> clazz, Object target, String methodName, Object... args) throws Exception {
        // getDeclaredMethods lists only this class's own methods, none inherited, in no fixed
        // order, so when two overloads accept the same arguments, the one that runs can vary.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)
                    && (target != null || Modifier.isStatic(method.getModifiers()))) {
                // setAccessible makes private methods callable, and a non-static match is taken
                // only when target is non-null.
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName);
    }

    public static Object invoke(Class<?> clazz, Object target, String methodName, Class<?>[] parameterTypes, Object[] args)
            throws Exception {
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument passes any parameter type; otherwise box decides, so an Integer 5
            // passes an int parameter but a Long 5 does not.
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
