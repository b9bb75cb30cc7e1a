package com.pelridor.erban.libcommon.base.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class a screen creates for itself (read by reflection): an
 * AbstractMvpPresenter for the BaseMvp screens, a BasePresenter for BaseMvpFragment.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<?> value();
}
