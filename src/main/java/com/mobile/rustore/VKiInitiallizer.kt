/*
 * Registers a VKCoreManager with ChannelServiceProvider under the key "rustore" as soon as Android
 * creates this ContentProvider; the provider serves no data.
 */
package com.mobile.rustore

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.base.core.channel.ChannelServiceProvider

class VKiInitiallizer : ContentProvider() {
    /**
     * When the provider is declared in the manifest, Android calls onCreate at process start
     * before Application.onCreate, so registration needs no explicit call. Returning true reports
     * a successful load.
     */
    override fun onCreate(): Boolean {
        ChannelServiceProvider.registerCoreManager(
            "rustore", VKCoreManager()
        )
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Every data method returns null or 0, so queries, inserts, deletes and updates have no
        // effect.
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
