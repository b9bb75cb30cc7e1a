package com.jaldavia.service.api.app

/**
 * 检查是否要显示金主的弹窗
 */
class CheckIfNeedShowFinancialBackersDialogEvent
