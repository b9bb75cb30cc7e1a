/*
 * Event carrying a new total count whose equality, hash code and string form all derive solely
 * from that one count, so two events with equal totals compare equal.
 */
package com.jaldavia.family.event

/**
 * 家族申请列表数量变化
 *
 */
class FamilyApplyReqTotalCountNotificationEvent(val totalCount: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyApplyReqTotalCountNotificationEvent) return false

        if (totalCount != other.totalCount) return false

        return true
    }

    override fun hashCode(): Int {
        return totalCount.hashCode()
    }

    override fun toString(): String {
        return "FamilyApplyReqTotalCountNotificationEvent(totalCount=$totalCount)"
    }
}
