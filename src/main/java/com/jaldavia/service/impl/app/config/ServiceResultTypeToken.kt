/*
 * Gson type token that captures ServiceResult with a wildcard type argument.
 */
package com.jaldavia.service.impl.app.config

import com.google.gson.reflect.TypeToken
import com.pelridor.xchat_framework.http_image.result.ServiceResult

internal class ServiceResultTypeToken : TypeToken<ServiceResult<*>>()
