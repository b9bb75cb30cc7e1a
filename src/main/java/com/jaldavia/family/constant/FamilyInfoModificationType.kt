/*
 * Declares nothing but an empty companion object, so no modification type values are defined here.
 */
package com.jaldavia.family.constant

/**
 * 修改家族信息类型
 *
 */
class FamilyInfoModificationType {
    companion object
}
