package com.jaldavia.service.api.room.bean

/**
 * 游戏登录信息
 */
class SudGameLogin(code: String?) : GameLoginInfo(code)
