/*
 * Registers an HmsCoreManager under the key "huawei" with the channel service provider when the
 * system creates this content provider, so registration happens during app startup without an
 * explicit call.
 */
package com.belrelor

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.base.core.channel.ChannelServiceProvider

internal class HuaweiInitiallizer: ContentProvider() {
    override fun onCreate(): Boolean {
        ChannelServiceProvider.registerCoreManager("huawei", HmsCoreManager())
        return true
    }

    /**
     * The provider serves no data: query, insert and getType return null, and update and delete
     * report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
