/*
 * The static initializer builds a HashMap without keeping any reference to it.
 */
package com.dorviria.widget;

import java.util.HashMap;

public class XUITypefaces {
    static {
        new HashMap<>();
    }
}
