/*
 * Callbacks for a muted-user list screen: page results, query and send errors, and a mute-change
 * result.
 */
package com.jaldavia.room.audio.setting.muting;

import com.jaldavia.service.api.room.bean.MutingInfo;

import java.util.List;

public interface IMutingView {

    void showMutingList(List<MutingInfo> mutingList);

    void showMutingError(String error);

    void showSendError(String error);

    void onSendMutingSuccess(int count, long userId);
}
