/*
 * Shows level-upgrade animations for a room by posting RoomEvent.OnLevelUpgradeAnimation with a
 * local file path. Wealth upgrades first set the local user's experLevel when the upgrade is
 * theirs, then use a cached file under lv_up_anim or download it through a DownloadTask whose
 * state flow posts the event on success. Room upgrades go ahead only for the current session's
 * room, using FileUtil's cache lookup or the gift manager's download, which reports back through
 * this class's DownloadCallback methods. release removes the tracked DownloadTask.
 */
package com.jaldavia.service.impl.room.basicmgr

import android.text.TextUtils
import com.belrelor.download.State
import com.belrelor.download.core.DownloadTask
import com.belrelor.download.download
import com.base.core.BaseApp
import com.base.core.utils.CoroutineJavaUtil
import com.base.core.utils.FileUtil
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.gift.DownloadCallback
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.WealthLevelUpgrade
import com.jaldavia.service.api.room.info.AnimInfo
import com.jaldavia.service.api.room.manager.ILevelSystemCtrl
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LevelSystemCtrl : BaseCtrl(), ILevelSystemCtrl, DownloadCallback {
    override fun showWealthLevelUpgrade(wealthLevelUpgrade: WealthLevelUpgrade) {
        L.a(tag, "handleWealthLevelUpAnimation")
        //本地更新下自己的数据
        SC.getService(IUserService::class.java)?.profile?.userInfo?.run {
            // Only the logged-in user's own profile is updated; upgrades for other users still
            // play the animation.
            if (uid == wealthLevelUpgrade.uid) {
                SC.getService(IUserService::class.java)?.profile?.userInfo?.experLevel =
                    wealthLevelUpgrade.experLevel
            }
        }
        wealthLevelUpgrade.upgradeAnimationUrl?.run {

            //动画网址
            val split = FileUtil.getUrlFileName(this)
            val baseFile = File(animCachePath)
            // The cache name is the URL's file name, so a repeated URL finds the file and skips
            // the download.
            val desFile = File(animCachePath, split)
            if (desFile.exists()) {
                val animInfo =
                    AnimInfo(
                        desFile.getAbsolutePath(),
                        data = wealthLevelUpgrade
                    )
                CoreUtils.send(RoomEvent.OnLevelUpgradeAnimation(animInfo))
            } else {
                val coroutineJavaUtil = CoroutineJavaUtil
                val task =
                    coroutineJavaUtil.download(
                        this,
                        split,
                        baseFile.absolutePath
                    )
                // Only the latest task is kept here; starting another download replaces the
                // reference without removing the earlier task.
                downloadTask = task
                task?.state()
                    ?.onEach {
                        when (it) {
                            is State.Succeed -> {
                                val info =
                                    AnimInfo(
                                        desFile.absolutePath,
                                        data = wealthLevelUpgrade
                                    )
                                CoreUtils.send(RoomEvent.OnLevelUpgradeAnimation(info))
                                // The identity check stops an older task that finishes late from
                                // clearing the reference to a newer one, for example when two
                                // upgrades arrive in quick succession.
                                if (downloadTask === task) downloadTask = null
                            }

                            is State.Failed, is State.Cancel, is State.Stopped -> {
                                // Failed, cancelled or stopped tasks are removed and post no
                                // event, so that animation is skipped.
                                task?.removeTask(true)
                                if (downloadTask === task) downloadTask = null
                            }

                            else -> {

                            }
                        }
                    }
                    ?.launchIn(coroutineJavaUtil)
                // Starts the task through the field, which still points to the task created above.
                downloadTask?.start()
            }

        }
    }


    override fun showRoomUpgradeAnimation(url: String?, roomId: String?) {
        url ?: return
        roomId ?: return
        val session = roomSession ?: return
        // Room ids are compared as strings, so an upgrade for any room other than the current
        // session's is ignored.
        if (session.roomInfo.roomId.toString() != roomId) return
        L.a(tag, "handleLevelUpAnimation")
        try {
            val localFileCacheFilePath = FileUtil.checkFileExit(1, url)
            // An empty path from the cache lookup means the file is not stored locally yet.
            if (TextUtils.isEmpty(localFileCacheFilePath)) {
                if (!TextUtils.isEmpty(url)) {
                    // 否则通过礼物管理器下载
                    SC.getService(IGiftService::class.java)
                        .giftManager.downloadFile(
                            url, "mp4",
                            this
                        )
                }
            } else {
                val animInfo =
                    AnimInfo(localFileCacheFilePath)
                CoreUtils.send(RoomEvent.OnLevelUpgradeAnimation(animInfo))
            }
        } catch (e: Exception) {
            // Any exception is logged, and no event is sent for that upgrade.
            L.g(tag, "handleLevelUpAnimation exception: ", e)
        }
    }

    private var downloadTask: DownloadTask? = null
    private val animCachePath = BaseApp.gContext.cacheDir.absolutePath + "/lv_up_anim"

    /**
     * Called by the gift manager's download started in showRoomUpgradeAnimation.
     */
    override fun onDownloadSuccess(path: String) {
        // Animations from showRoomUpgradeAnimation carry no WealthLevelUpgrade.
        val animInfo = AnimInfo(path, null)
        CoreUtils.send(RoomEvent.OnLevelUpgradeAnimation(animInfo))
        L.a(tag, "onDownloadSuccess path: $path ")
    }

    /**
     * A failed download is only logged, so no animation plays.
     */
    override fun onDownloadFail() {
        L.m(tag, "handleLevelUpAnimation onDownloadFail")
    }

    override fun release() {
        super.release()
        SC.getService(IGiftService::class.java).giftManager?.run {
            downloadGiftRes(this@LevelSystemCtrl)
        }
        // Removes only the task still tracked; tasks whose reference was already replaced are left
        // alone.
        downloadTask?.remove(true)
    }

}
