/*
 * Report type with an optional open flag and room type, defaulting to false and 0.
 */
package com.jaldavia.service.api.im

class ReportHistoryShow(val type : Int,val isOpenReport : Boolean = false,val roomType : Int = 0)
