/*
 * Calls a presenter makes to drive a dress-up list screen. They cover the list with an empty flag,
 * per-position status and messages, warnings, an empty state, a maximum count, a title and a hint.
 */
package com.jaldavia.mobile.ui.me.shopping.view;

import com.base.core.user.bean.DressUpBean;
import com.pelridor.erban.libcommon.base.IMvpBaseView;

import java.util.List;

public interface IDressUpFragmentView extends IMvpBaseView {

    void showItemStatus(String errorMsg, int position);

    void showState(int errno);

    void showWarning(String warningMsg);

    void showEmpty();

    void showMessage(String errorMsg);

    void showItemMessage(int position, String errorMsg);

    void showDressUpList(List<DressUpBean> dressUpBeans, boolean isEmpty);

    void showCount(int maxCount);

    void showTitle(String titleRes);

    void showHint(String hintRes);
}
