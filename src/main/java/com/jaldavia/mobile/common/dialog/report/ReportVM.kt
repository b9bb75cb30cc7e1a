/*
 * View model type for ReportDialog, adding nothing to its base class.
 */
package com.jaldavia.mobile.common.dialog.report

import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class ReportVM : BaseViewModel<BaseRepository>()
