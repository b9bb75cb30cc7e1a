/*
 * Holds one search result: the matched users as a list, plus one matched room.
 */
package com.jaldavia.service.api.search;

import com.jaldavia.service.api.home.bean.HomeRoomModel;
import com.jaldavia.service.api.user.bean.UserBaseInfo;

import java.io.Serializable;
import java.util.List;

public class Search implements Serializable {
    public List<UserBaseInfo> searchUserList;
    public HomeRoomModel searchRoom;
}
