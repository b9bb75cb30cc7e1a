/*
 * Holds integer codes for share payload types, which the share dialog switches on.
 */
package com.jaldavia.mobile.share

/**
 * 分享数据类型
 *
 */
object ShareType {
    const val SHARE_TYPE_LINK =  2

}
