package com.jaldavia.room.widget.danmu

/**
 * Description : 弹幕上下文
 */
interface DanmuContext {
}
