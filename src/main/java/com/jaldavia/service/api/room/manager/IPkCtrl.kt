/*
 * Declares the two calls that start and stop a PK.
 */
package com.jaldavia.service.api.room.manager

/**
 *  PK相关service
 */


interface IPkCtrl {

    fun startPk()

    fun stopPk()

    companion object
}
