/*
 * Field-less marker class; not a data class, so equality is identity.
 */
package com.jaldavia.service.api.im

class UpdateTeamChatInfoNotificationEvent
