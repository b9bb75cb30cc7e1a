/*
 * Holds the internal log tag used by QuickLoginViewModel's L.info calls.
 */
package com.jaldavia.user.login.quicklogin

internal const val TAG = "QuickLoginViewModel"
