/*
 * Single-method callback that hands the clicked HomeTabBean to its receiver.
 */
package com.jaldavia.home.home.hall;

import com.jaldavia.service.api.home.bean.HomeTabBean;

public interface OnTagClickListener {

    void onTagClick(HomeTabBean homeTabBean);

}
