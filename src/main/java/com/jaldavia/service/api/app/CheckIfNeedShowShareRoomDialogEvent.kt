/*
 * Declares an empty class with no fields, so only its type identifies it.
 */
package com.jaldavia.service.api.app

class CheckIfNeedShowShareRoomDialogEvent // 检查是否展示分享房间弹窗
