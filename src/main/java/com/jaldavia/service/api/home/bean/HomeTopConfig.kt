/*
 * Wraps an optional topic config and, unlike its neighbors, is not Serializable.
 */
package com.jaldavia.service.api.home.bean

data class HomeTopConfig(
    val homeTopicConf: HomeTopicConf?,
)
