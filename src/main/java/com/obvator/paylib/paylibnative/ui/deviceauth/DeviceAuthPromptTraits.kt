package com.obvator.paylib.paylibnative.ui.deviceauth

/**
 *  Содержит информацию для отображения диалога с запросом
 *  на вход в приложение с помощью параметров устройства
 *
 *  @property title Заголовок
 *  @property cancelButtonTitle Подпись для кнопки отмены
 *  @property subtitle Подзаголовок (необязательный)
 *  @property description Описание (необязательный)
 */
internal data class DeviceAuthPromptTraits(
    val title: String,
    val cancelButtonTitle: String,
    val subtitle: String? = null,
    val description: String? = null
) {
    /**
     * Hand-written in the data class layout, and nulls print as "null". A new property will not
     * appear here unless it is added to this string as well.
     */
    override fun toString(): String {
        return "DeviceAuthPromptTraits(" +
            "title=$title, " +
            "cancelButtonTitle=$cancelButtonTitle, " +
            "subtitle=$subtitle, " +
            "description=$description" +
            ")"
    }
}
