package com.app.couple

import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

/**
 * 亲密关系vm
 */
class CoupleInviteVM : BaseViewModel<BaseRepository>() {
}
