/*
 * An internal singleton object with no members, visible only inside its module.
 */
package ru.rustore.sdk.activitylauncher

internal object ActivityLauncherErrorCodes
