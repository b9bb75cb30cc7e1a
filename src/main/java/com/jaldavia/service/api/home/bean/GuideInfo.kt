package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * The answer to a buried-point report; the callers read only whether it arrived.
 */
class GuideInfo : Serializable
