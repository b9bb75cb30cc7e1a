/*
 * Declares EventType, an empty singleton object with no members.
 */
package com.jaldavia.service.api.app.metrics

object EventType
