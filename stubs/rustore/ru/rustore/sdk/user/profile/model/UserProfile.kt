// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.user.profile.model

class UserProfile(private val userId: String?) {
    /** The store user's id. */
    fun a(): String? = userId
}
