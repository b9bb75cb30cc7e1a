/*
 * Empty view contract that only inherits IMvpBaseView's methods.
 */
package com.jaldavia.mobile.ui.me.setting.vew;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface IMsgNotDisturbView extends IMvpBaseView {
}
