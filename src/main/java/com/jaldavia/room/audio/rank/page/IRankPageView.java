/*
 * Receives rank page changes and loaded consumer lists tagged with a date and type.
 */
package com.jaldavia.room.audio.rank.page;

import com.jaldavia.service.api.room.info.RoomConsumeInfo;

import java.util.List;

public interface IRankPageView {
    void onPageChanged(int page);

    void onConsumeListLoaded(List<RoomConsumeInfo> dayWealthList, int date, int type);
}
