/*
 * Declares an empty class with no members or behavior.
 */
package com.jaldavia.mobile.app

class AppDeviceParamKeyProviderKt {

}
