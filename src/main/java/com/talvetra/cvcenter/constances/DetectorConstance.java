/*
 * Holds detector constants; its nested annotation is kept only in source code.
 */
package com.talvetra.cvcenter.constances;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DetectorConstance {

    @Retention(RetentionPolicy.SOURCE)
    @interface DetectorType {
    }

}
