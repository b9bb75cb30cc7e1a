/*
 * Callbacks a presenter uses to show gift records or an empty state.
 */
package com.jaldavia.gift.record;

import com.base.core.gift.GiftRecordInfo;

import java.util.List;

interface IGiftRecordView {
  void showRecords(List<GiftRecordInfo> records);
  void showEmpty();
}
