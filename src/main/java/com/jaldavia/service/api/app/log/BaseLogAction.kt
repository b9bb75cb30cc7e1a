/*
 * Holds an action name and can render one as a one-field JSON object.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class BaseLogAction(
    val action: String
) : Serializable {
    companion object {
        /**
         * toJson("open") returns {"action":"open"}, with the value placed between the quotes
         * unchanged.
         */
        fun toJson(action: String): String {
            return "" +
                "{" +
                "\"action\":\"" + action + "\"" +
                "}"
        }
    }
}
