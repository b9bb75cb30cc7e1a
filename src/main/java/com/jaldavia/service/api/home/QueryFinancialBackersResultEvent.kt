package com.jaldavia.service.api.home

import com.jaldavia.service.api.home.bean.FinancialBackersInfoRsp

/**
 * 查询金主信息结果事件
 * @param data 金主信息
 */
class QueryFinancialBackersResultEvent(val data: FinancialBackersInfoRsp?)
