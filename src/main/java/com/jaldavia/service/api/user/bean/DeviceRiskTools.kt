/*
 * Holds two read-only lists of risk-tool type entries, one for installed tools and one for running
 * tools; either list may be null.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class DeviceRiskTools(
        val installed_risk_tools_type: List<Any?>?,
        val running_risk_tools_type: List<Any?>?
): Serializable {
        override fun toString(): String {
                return "DeviceRiskTools(installed_risk_tools_type=$installed_risk_tools_type, running_risk_tools_type=$running_risk_tools_type)"
        }
}
