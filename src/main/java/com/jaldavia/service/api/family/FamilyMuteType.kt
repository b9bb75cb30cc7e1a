/*
 * Has no members of its own except an empty companion object.
 */
package com.jaldavia.service.api.family

class FamilyMuteType {
    companion object
}
