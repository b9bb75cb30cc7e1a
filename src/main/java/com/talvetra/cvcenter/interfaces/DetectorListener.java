/*
 * Callbacks that report either a created detector with its integer type or a failure message, and
 * the preparation results for each type.
 */
package com.talvetra.cvcenter.interfaces;

import java.util.Map;

public interface DetectorListener {

    interface OnDetectorCreatedListener {
        void onDetectorCreated(int type, Object detector);
        void onFailed(String msg);
    }

    interface OnDetectorPreparedListener {
        void onDetectorPrepared(Map<Integer, Boolean> results);
    }

}
