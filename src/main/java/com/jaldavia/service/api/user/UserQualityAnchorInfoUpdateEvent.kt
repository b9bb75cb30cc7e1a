/*
 * Class with no fields or methods; instances carry only their type.
 */
package com.jaldavia.service.api.user

class UserQualityAnchorInfoUpdateEvent
