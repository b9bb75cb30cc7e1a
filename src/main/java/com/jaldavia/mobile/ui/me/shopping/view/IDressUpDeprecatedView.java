/*
 * Calls a presenter makes to give the screen a dress-up list with a warning, a state code, a
 * message or an error.
 */
package com.jaldavia.mobile.ui.me.shopping.view;

import com.base.core.user.bean.DressUpBean;
import com.pelridor.erban.libcommon.base.IMvpBaseView;

import java.util.List;

public interface IDressUpDeprecatedView extends IMvpBaseView {
  void showDressUps(List<DressUpBean> dressUps, String warning);

  void showState(int errno);

  void showMessage(String errorMsg);

  void showError(String errorMsg);
}
