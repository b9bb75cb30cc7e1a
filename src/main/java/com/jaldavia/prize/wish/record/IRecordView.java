/*
 * Callbacks through which wish records and loading state reach the record dialog.
 */
package com.jaldavia.prize.wish.record;

import com.jaldavia.service.api.prize.bean.WishRecord;

import java.util.List;

public interface IRecordView {

    void finishLoading();

    void showRecords(List<WishRecord> list, int totalCount);
}
