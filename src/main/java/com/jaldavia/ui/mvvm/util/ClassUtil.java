package com.jaldavia.ui.mvvm.util;

import androidx.lifecycle.ViewModel;

import com.jaldavia.ui.mvvm.IBase;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the first type argument that a class's generic superclass names, walking up the class
 * chain until one is found (e.g. the view model class of an MVVM screen).
 */
public class ClassUtil {

    @SuppressWarnings("unchecked")
    public static <T> Class<T> getClass(Object obj) {
        Class<?> cls = obj.getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 0) {
                    Type arg = args[0];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        return (Class<T>) arg;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * The view model class of an MVVM screen or view.
     */
    @SuppressWarnings("unchecked")
    public static Class<ViewModel> getClass(IBase owner) {
        return (Class<ViewModel>) (Class<?>) getClass((Object) owner);
    }

    public static <T> Class<T> getViewModel(Object obj) {
        return getClass(obj);
    }
}
