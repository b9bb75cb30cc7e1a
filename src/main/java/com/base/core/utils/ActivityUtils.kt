/*
 * Helpers that check whether the top activity of the most recent task matches a class or class
 * name, and that start an activity with optional extras.
 */
package com.base.core.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

object ActivityUtils {

    fun isActivityTop(cls: Class<*>, context: Context): Boolean {

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Reads only the first running task, so an empty task list or a null topActivity throws.
        val topActivity = am.getRunningTasks(1)[0].topActivity!!
        val name = topActivity.className
        return name == cls.name
    }

    fun isActivityTop(className: String, context: Context): Boolean {

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val topActivity = am.getRunningTasks(1)[0].topActivity!!
        val name = topActivity.className
        return name == className
    }

    /**
     * Does nothing when context is null, and a null bundle starts the activity without extras.
     */
    fun startActivity(context: Context?, cls: Class<*>, bundle: Bundle? = null) {
        context?.let {
            val intent = Intent(context, cls)
            bundle?.run {
                intent.putExtras(this)
            }
            it.startActivity(intent)
        }
    }

}
