/*
 * Contract for one nullable value per supported locale, kept from shrinking by @Keep.
 */
package com.jaldavia.service.api.language.bean

import androidx.annotation.Keep

@Keep
interface IMultiLanguage<E> {
    var en_US: E?
    var pt_BR: E?
    var ar_AE: E?
    var in_ID: E?
    var zh_HK: E?
    var th_TH: E?
    var ru_RU: E?
}
