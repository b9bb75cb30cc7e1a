package com.mobile.game.support.store

/**
 * Key-value storage of strings.
 */
interface IDataStoreOwner {

    fun get(key: String, default: String): String

    fun put(key: String, value: String?)
}
