/*
 * Holds non-null picture, selected and unselected icon, route and color strings for one topic.
 */
package com.jaldavia.service.api.home.bean

data class HomeTopicConf(
    val bgPicture: String,
    val iconSelected: String,
    val iconUnselected: String,
    val schemeRoute: String,
    val topColor:String
)
