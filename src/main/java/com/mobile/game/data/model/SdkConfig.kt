/*
 * Holds the settings an SDK client is built from, with two preset factories that differ only in
 * app ID, gateway address and debug flag, while the caller picks the language.
 */
package com.mobile.game.data.model

data class SdkConfig(
    val appId: String? = null,
    val baseUrl: String,
    val language: String,
    val isDebug: Boolean
) {
    companion object {

        /**
         * Debug is off here; language falls back to en_US when no other tag is passed.
         */
        fun release(language: String = "en_US"): SdkConfig {
            return SdkConfig(
                appId = "YOUR_RELEASE_APP_ID",
                baseUrl = "https://gate.sdk-provider.example",
                language = language,
                isDebug = false
            )
        }

        /**
         * Same shape as release but with debug on, so a caller switches environments just by
         * choosing which factory to call.
         */
        fun test(language: String = "en_US"): SdkConfig {
            return SdkConfig(
                appId = "YOUR_TEST_APP_ID",
                baseUrl = "http://test-gate.sdk-provider.example",
                language = language,
                isDebug = true
            )
        }
    }
}
