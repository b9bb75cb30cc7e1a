/*
 * Receives the CV center's detector start-up result and only writes it to MDLog: an info line for
 * each created detector type, or an error line on failure.
 */
package com.galravan.beauty

import com.galravan.mdlog.MDLog
import com.talvetra.cvcenter.interfaces.DetectorListener

/**
 * Logs the outcome of the CV center's start-up.
 */
class CvInitCallback : DetectorListener.OnDetectorCreatedListener {
    override fun onDetectorCreated(type: Int, detector: Any?) {
        MDLog.i("CvInitCallback", "detector $type created")
    }

    override fun onFailed(msg: String?) {
        MDLog.e("CvInitCallback", "cv init failed: $msg")
    }
}
