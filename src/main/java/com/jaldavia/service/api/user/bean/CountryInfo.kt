/*
 * Carries a success flag, message, full and recommended country lists and a default selection;
 * every property is defaulted, so CountryInfo() builds an empty instance.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class CountryInfo(var isSuccess: Boolean = false,
                  var msg: String? = null,
                  var allCountries: MutableList<AllCountry>? = null,
                  var defaultSelected: String? = null,
                  var recommendCountries: MutableList<AllCountry>? = null) : Serializable {
    override fun toString(): String {
        return "CountryInfo(isSuccess=$isSuccess, msg=$msg, allCountries=$allCountries, defaultSelected=$defaultSelected, recommendCountries=$recommendCountries)"
    }
}
