/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.jaldavia.mobile.router.devhelper

object DevMgRouterHelper
