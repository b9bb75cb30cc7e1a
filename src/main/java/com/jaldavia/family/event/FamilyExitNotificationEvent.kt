package com.jaldavia.family.event

/**
 * The user left the family: the family screens close.
 */
class FamilyExitNotificationEvent
