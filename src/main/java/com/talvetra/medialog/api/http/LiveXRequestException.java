/*
 * A checked exception carrying a numeric code and a display message; the constructor also logs the
 * cause when one is given.
 */
package com.talvetra.medialog.api.http;

import com.talvetra.medialog.util.log.Logger;

public class LiveXRequestException extends Exception {

	public int code = 0;
	public String showMsg = "";

	public LiveXRequestException(int code, Throwable throwable, String formatShowMsg) {
		this.code = code;
		// The pattern receives code as its only argument; for example, "Error %d" with 500 gives
		// "Error 500".
		showMsg = String.format(formatShowMsg, code);

		if (throwable != null) {

			Logger.error("Exception", throwable);
		}
	}
}
