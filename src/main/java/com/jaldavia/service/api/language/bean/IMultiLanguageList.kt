/*
 * Contract holding a nullable list per locale; unlike IMultiLanguage it also covers id_ID, tr_TR
 * and vi_VN, ten locales in all.
 */
package com.jaldavia.service.api.language.bean

import androidx.annotation.Keep

@Keep
interface IMultiLanguageList<E> {
    var en_US: List<E>?
    var pt_BR: List<E>?
    var ar_AE: List<E>?
    var in_ID: List<E>?
    var id_ID: List<E>?
    var zh_HK: List<E>?
    var th_TH: List<E>?
    var ru_RU: List<E>?
    var tr_TR: List<E>?
    var vi_VN: List<E>?

}
