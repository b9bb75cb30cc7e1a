/*
 * Reports how a download ended: with the saved file path on success, and with nothing on failure.
 */
package com.jaldavia.service.api.gift

interface  DownloadCallback {
    fun onDownloadSuccess(path: String)
    fun onDownloadFail()
}
