/*
 * Nests WebUrlType and WebLocalValues, two interfaces with no declared members at all.
 */
package com.jaldavia.mobile.constant;

public interface Values {

    interface WebUrlType {


    }

    interface WebLocalValues {

    }

}
