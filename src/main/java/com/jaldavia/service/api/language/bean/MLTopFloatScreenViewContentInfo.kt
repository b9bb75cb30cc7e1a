/*
 * Concrete serializable holder of ViewContentInfo lists for each of the ten locales, all taken by
 * the constructor without defaults, so every argument must be passed, even as null. Serializing a
 * non-null list also needs the list and its elements to be serializable.
 */
package com.jaldavia.service.api.language.bean

import com.jaldavia.service.api.app.ViewContentInfo

import java.io.Serializable

class MLTopFloatScreenViewContentInfo(
    override var en_US: List<ViewContentInfo>?,
    override var pt_BR: List<ViewContentInfo>?,
    override var ar_AE: List<ViewContentInfo>?,
    override var in_ID: List<ViewContentInfo>?,
    override var id_ID: List<ViewContentInfo>?,
    override var zh_HK: List<ViewContentInfo>?,
    override var th_TH: List<ViewContentInfo>?,
    override var ru_RU: List<ViewContentInfo>?,
    override var tr_TR: List<ViewContentInfo>?,
    override var vi_VN: List<ViewContentInfo>?
) : IMultiLanguageList<ViewContentInfo>, Serializable {

}
