/*
 * A presenter bound to IShopBannerView that adds nothing beyond what AbstractMvpPresenter
 * provides.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.jaldavia.mobile.ui.me.shopping.view.IShopBannerView;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;

public class ShopBannerPresenter extends AbstractMvpPresenter<IShopBannerView> {

}
