/*
 * Pairs an action string with an Int report_info code; it is Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomReportAction(val action: String, val report_info: Int) : Serializable
