/*
 * The calls the attention presenter makes: page change, load failure and the loaded room list.
 */
package com.jaldavia.home.home.hall.attention;

import com.jaldavia.service.api.home.bean.HallRoomBean;

import java.util.List;

public interface IAttentionView {

    void onPageChanged(int page);

    void onLoadFailed();

    void showAttentionList(List<HallRoomBean> rooms);
}
