/*
 * Exposes box progress, records and rule as MutableLiveData and forwards each load or action to
 * the entrance controller looked up from IRoomService through SC on every call. The observe
 * methods are given this model's LiveData objects, while loadBoxByLevel, refreshBoxData and
 * claimBoxReward pass nothing back and return no result.
 */
package com.jaldavia.room.box

import androidx.lifecycle.MutableLiveData
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.RoomBoxProgress
import com.jaldavia.service.api.room.bean.RoomBoxRecord
import com.jaldavia.service.api.room.bean.RoomBoxRule
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class RoomBoxVM : BaseViewModel<BaseRepository>() {
    /**
     * Handed to observeBoxRecords in loadBoxRecords; callers read it through getRecordsLiveData.
     */
    private val recordsLiveData = MutableLiveData<List<RoomBoxRecord>>()
    private val ruleLiveData = MutableLiveData<RoomBoxRule>()
    private val progressLiveData = MutableLiveData<RoomBoxProgress>()

    fun getProgressLiveData(): MutableLiveData<RoomBoxProgress> {
        return progressLiveData
    }

    fun getRecordsLiveData(): MutableLiveData<List<RoomBoxRecord>> {
        return recordsLiveData
    }

    fun getRuleLiveData(): MutableLiveData<RoomBoxRule> {
        return ruleLiveData
    }

    /**
     * 领奖
     */
    fun claimBoxReward() {
        // Calls noticeFans on the entrance controller; RoomBoxDialogFragment invokes this only
        // after its confirm prompt.
        SC.get(
            IRoomService::class.java
        ).roomBasicMgr.getEntranceCtrl().noticeFans()
    }

    /**
     * 获取宝箱进度
     */
    fun loadBoxProgress() {
        // The controller receives progressLiveData itself, so observers of getProgressLiveData
        // read whatever it posts there.
        SC.get(
            IRoomService::class.java
        ).roomBasicMgr.getEntranceCtrl().observeBoxProgress(progressLiveData)
    }

    /**
     * 获取宝箱数据
     */
    fun loadBoxByLevel(level: Int) {
        // Only a level is sent; any result is not returned through this model.
        SC.get(
            IRoomService::class.java
        ).roomBasicMgr.getEntranceCtrl().queryRoomBox(level)
    }

    /**
     * 获取宝箱开箱记录
     */
    fun loadBoxRecords() {
        SC.get(
            IRoomService::class.java
        ).roomBasicMgr.getEntranceCtrl().observeBoxRecords(recordsLiveData)
    }

    /**
     * 获取宝箱规则
     */
    fun loadBoxRule() {
        SC.get(
            IRoomService::class.java
        ).roomBasicMgr.getEntranceCtrl().observeBoxRule(this.ruleLiveData)
    }

    /**
     * 刷新宝箱数据
     */
    fun refreshBoxData() {
        // Takes no argument and returns nothing.
        SC.get(
            IRoomService::class.java
        ).roomBasicMgr.getEntranceCtrl().queryBoxValue()
    }
}
