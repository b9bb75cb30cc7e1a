/*
 * Serializable rank payload in which both the MicUser list and rankType may be null.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class RankVo(val items: List<MicUser>?, val rankType: String?):Serializable
