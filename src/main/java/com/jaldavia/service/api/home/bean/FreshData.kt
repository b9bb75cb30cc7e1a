package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * The answer to seizing the headline; the caller reads only whether it succeeded.
 */
class FreshData : Serializable
