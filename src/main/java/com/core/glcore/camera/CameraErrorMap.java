/*
 * Static table from small integer camera error codes to readable messages, filled once when the
 * class is first loaded.
 */
package com.core.glcore.camera;

import java.util.HashMap;
import java.util.Map;

public class CameraErrorMap {
    /**
     * Public and mutable. Codes 1 through 11 are filled in, and get returns null for any other
     * code.
     */
    public static Map<Integer,String> errorMessages;
    static {
        errorMessages=new HashMap<>();

        errorMessages.put(1,"Open Camera Error");
        errorMessages.put(2,"Start Preview Error");
        errorMessages.put(3,"Start Camera Preview Error");
        errorMessages.put(4,"Open Camera  Adjust Orietation Error");
        errorMessages.put(5,"Switch Camera Error");
        errorMessages.put(6,"Camera Check Is Front Error");
        errorMessages.put(7,"Camera Check  ERROR_KEY_ISSUPPORT_FLASH Error");
        errorMessages.put(8,"Open Camera Torch  Error");
        errorMessages.put(9,"Close Camera Torch Error");
        errorMessages.put(10,"Camera Check  AE Mode Error");
        errorMessages.put(11,"Camera Set flash mode Error");
    }
}
