/*
 * Declares nothing but an empty companion object.
 */
package com.jaldavia.service.api.family

/**
 * @功能描述: 家族角色类型.
 */
class FamilyRoleType {
    companion object
}
