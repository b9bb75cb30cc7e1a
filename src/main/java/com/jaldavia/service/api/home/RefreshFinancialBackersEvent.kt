package com.jaldavia.service.api.home

/**
 * 刷新金主信息事件
 */
class RefreshFinancialBackersEvent
