/*
 * A view contract for a shop banner that adds no methods to IMvpBaseView.
 */
package com.jaldavia.mobile.ui.me.shopping.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface IShopBannerView extends IMvpBaseView {
}
