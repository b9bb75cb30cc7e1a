/*
 * Contract for face messages in a room: an on/off switch, lookups by uid, and the room emoticon
 * setting.
 */
package com.jaldavia.service.api.room.manager;

import com.jaldavia.service.api.home.bean.RoomEmoticon;
import com.jaldavia.service.api.room.face.FaceInfo2;
import com.jaldavia.service.api.room.face.FaceInfoBean;

import java.util.List;

/**
 * description：表情消息处理
 */
public interface IFaceCtrl2 {
    boolean isFaceEnabled();
    /**
     * The uid is an int here, unlike the long uids taken by the chair and user-list contracts.
     */
    FaceInfo2 getFaceInfo(int uid);
    List<FaceInfoBean> getFaceInfoBeans();
    void setFaceEnabled(boolean isEnabled);
    List<FaceInfo2> getFaceInfoList(int uid);
    void setRoomEmoticon(RoomEmoticon emoticon);
}
