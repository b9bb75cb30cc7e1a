/*
 * Declares what a seat screen must display: the chair player list, seat and chair states by
 * position, messages tied to a user id, received faces, a menu of button items for a user, and
 * loading, empty and dialog states. Implementers draw these calls; the interface holds no state.
 */
package com.jaldavia.room.audio.chair;

import com.jaldavia.service.api.room.face.FaceReceiveInfo;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.util.List;

/**
 * 规定显示view接口
 */
public interface IRoomChairView {

    /**
     * 设置座位
     *
     * @param chairPlayers 座位信息
     */
    void showChairPlayers(List<ChairPlayer> chairPlayers);

    void refreshSeats();

    void showMessage(long uid, int resource, String customMsg);

    void showChairIndex(int num);

    void resetChairs();

    void clearChairs();

    /**
     * 加载进度
     */
    void showLoading();

    /**
     * 隐藏
     */
    void hideLoading();

    /**
     * 关闭dialog
     */
    void dismissDialog();

    /**
     * 当前的表情列表
     */
    void showFaceReceive(List<FaceReceiveInfo> faceReceiveInfoList);

    /**
     * 显示菜单栏
     *
     * @param buttons     数据
     * @param currentUser
     */
    void showMenu(List<ButtonItem> buttons, int currentUser);

    /**
     * 更新麦位状态
     */
    void updateSeatState(int position, boolean isCloseMe);

    /**
     * 显示空载图片
     */
    void showEmptyView();

    void setMenuVisible(boolean isVisible);

    void updateChairState(int position, int state);
}
