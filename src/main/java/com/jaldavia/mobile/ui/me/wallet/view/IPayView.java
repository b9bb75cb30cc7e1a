/*
 * Extends IMvpBaseView and declares no methods of its own.
 */
package com.jaldavia.mobile.ui.me.wallet.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface IPayView extends IMvpBaseView {
}
