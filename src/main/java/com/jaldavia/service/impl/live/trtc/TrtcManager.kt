/*
 * Drives a TRTC live room through the engine interface of CommonLiveEngineManager. onCreate
 * fetches the shared TRTCCloud and attaches a TrtcEventHandler. Until then, and between deinit and
 * the delayed re-create, every engine call is a no-op through safe calls on the null trtcCloud.
 * Joins, mute and role changes read and write flags on the shared LiveSession. Encoder settings
 * are kept in fields that two mappers overwrite, one keyed by configuration type and one by frame
 * height. Two SparseArrays record which local and remote uids already have a started view, so a
 * repeated setup only swaps the view.
 */
package com.jaldavia.service.impl.live.trtc

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.ViewGroup
import com.base.core.BaseApp
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.FileUtil
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.momo.VideoFrameData
import com.jaldavia.service.api.live.LiveConstant
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.live.agora.sound.SoundEffect
import com.jaldavia.service.api.live.beauty.BeautyParam
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.LiveRoomSnapshotTakenEvent
import com.jaldavia.service.impl.live.LiveSession
import com.jaldavia.service.impl.live.beauty.TrtcBeautyManager
import com.dalvenix.core.CoreApp
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Json
import com.tencent.liteav.audio.AudioEffectStandIn
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import io.agora.rtc2.video.BeautyOptions
import java.io.File
import java.lang.ref.WeakReference

class TrtcManager(liveSession: LiveSession) : CommonLiveEngineManager(liveSession) {
    companion object {
        private const val logTag3 = "TrtcManager"

        // TRTC SDK app ids for the test and release environments
        private const val SDK_APP_ID_TEST = 0
        private const val SDK_APP_ID_RELEASE = 0
    }

    /**
     * Set only by ensureEngineInit and cleared by deinit; isEngineReady is just a null check on
     * it.
     */
    private var trtcCloud: TRTCCloud? = null
    /**
     * Source for getAudioMixingDuration. A null filePath is stored as "", and stopAccompany resets
     * it to "".
     */
    private var accompanyPath = ""

    /**
     * Shared by buildVideoEncParam and applyVideoEncoderConfig, which each overwrite resolution
     * and bitrate. The minimum bitrate sent to the engine is always half of videoBitrate.
     */
    private var videoResolution = 112
    private var videoBitrate = 1800
    private var videoFps = 15

    /**
     * A true entry for a uid means its view was already started, so the next setup call updates
     * the view instead of starting it. removeRemoteVideo, resetRemote and removeLocalVideo clear
     * the entries.
     */
    private val remoteVideoStates = SparseArray<Boolean>()
    private val localVideoStates = SparseArray<Boolean>()
    private var configurationType = -1

    /**
     * Written by muteAllRemoteAudioStreams and reset by leaveChannel. While it is true,
     * muteRemoteAudioStream skips the per-user engine call.
     */
    private var remoteAudioMuted = false
    private var audioVolumeEnabled = false
    /**
     * Makes initBeautyIfNeeded register the video process listener once per preview.
     * removeLocalVideo and leaveChannel clear it so the next preview registers again.
     */
    private var beautyInitialized = false

    /**
     * Enters the room from session state. A null or non-positive channel id only logs. Mute state
     * is restored and volume evaluation enabled before enterRoom, so they apply from the first
     * moment in the room.
     */
    private fun joinAudioRoom() {
        try {
            val channelId = session.channelId
            // toInt throws NumberFormatException for text such as "abc" or for values above
            // Int.MAX_VALUE; the catch below logs it and no join happens.
            val roomId = channelId?.toInt() ?: 0
            if (roomId > 0) {
                val userId = session.uid.toString()
                restoreMuteStates()
                enableVolumeEvaluation()
                trtcCloud?.let {
                    val params = TRTCCloudDef.TRTCParams().apply {
                        sdkAppId = if (CoreUtils.isTestEnv()) SDK_APP_ID_TEST else SDK_APP_ID_RELEASE
                        this.userId = userId
                        this.roomId = roomId
                        userSig = session.permissionKey
                        // The role is 20 only when the session uid equals a non-zero roomOwnerUid.
                        // For example, uid 7 with owner 7 gives 20, while uid 7 with owner 0 or
                        // owner 9 gives 21.
                        role = if (session.roomOwnerUid == 0L || session.uid != session.roomOwnerUid) 21 else 20
                    }
                    // Differs from joinVideoChannel only in this scene argument, 3 here and 1
                    // there.
                    it.enterRoom(params, 3)
                }
            } else {
                L.error(logTag3, "channel id is abnormal $roomId")
            }
        } catch (e: Exception) {
            L.error(logTag3, "doJoinAudioRoom error: ${e.message}")
        }
    }

    /**
     * Asks the engine for volume reports every 1000 ms.
     */
    private fun enableVolumeEvaluation() {
        if (!audioVolumeEnabled) {
            trtcCloud?.enableAudioVolumeEvaluation(1000, true)
        }
    }

    /**
     * The early return keeps one engine instance across repeated onCreate calls. A null context
     * leaves the engine unset. The log directory is created before it is handed to RtcHelper.
     */
    private fun ensureEngineInit(mContext: Context?) {
        if (isEngineReady()) return
        mContext?.let { ctx ->
            val dir = File(L.getLogDir())
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val path = L.getLogDir()
            try {
                RtcHelper.setLogDir(path)
                L.info(logTag3, "ensureEngineInit path: $path")
                trtcCloud = TRTCCloud.sharedInstance(ctx)
            } catch (e: LinkageError) {
                // Without the engine's native library the engine stays null and engine tasks are
                // skipped, as when it is not ready.
                L.error(logTag3, "ensureEngineInit failed: ${e.message}")
            }
        }
    }

    /**
     * Maps the room's mirror setting to 1 when enabled and 2 otherwise; refreshMirrorMode uses the
     * result as the local render mirrorType.
     */
    private fun getMirrorType(): Int {
        val mirror = SC.getService(IRoomService::class.java).roomBasicMgr.getVideoCtrl().isMirrorEnabled()
        return if (mirror) 1 else 2
    }

    /**
     * Chooses resolution and bitrate by frame height. For example, 960 gives resolution 110,
     * bitrate 1300 and a minimum of 650. 2160 is treated like 1080 and 1440. An unlisted height
     * such as 720 falls back to 112 and 1800, with a minimum of 900. The log labels the height as
     * width.
     */
    private fun buildVideoEncParam(height: Int): TRTCCloudDef.TRTCVideoEncParam {
        val param = TRTCCloudDef.TRTCVideoEncParam()
        when (height) {
            1080, 1440 -> {
                videoResolution = 114
                videoBitrate = 3000
            }
            960 -> {
                videoResolution = 110
                videoBitrate = 1300
            }
            640 -> {
                videoResolution = 108
                videoBitrate = 900
            }
            480 -> {
                videoResolution = 7
                videoBitrate = 500
            }
            360, 312 -> {
                videoResolution = 5
                videoBitrate = 300
            }
            2160 -> {
                videoResolution = 114
                videoBitrate = 3000
            }
            else -> {
                videoResolution = 112
                videoBitrate = 1800
            }
        }
        param.enableAdjustRes = true
        param.minVideoBitrate = videoBitrate / 2
        param.videoBitrate = videoBitrate
        // Uses the current videoFps field, so callers set the frame rate before building.
        param.videoFps = videoFps
        param.videoResolutionMode = 1
        param.videoResolution = videoResolution
        L.info(logTag3,
            "getVideoEncParam width: $height, mVideoBitrate: $videoBitrate, " +
                "mVideoFps: $videoFps, mVideoResolution: $videoResolution")
        return param
    }

    /**
     * Same steps as joinAudioRoom except the scene passed to enterRoom.
     */
    private fun joinVideoChannel() {
        L.info(logTag3, "joinVideoChannel")
        try {
            val channelId = session.channelId
            val roomId = channelId?.toInt() ?: 0
            if (roomId > 0) {
                val userId = session.uid.toString()
                restoreMuteStates()
                enableVolumeEvaluation()
                trtcCloud?.let {
                    val params = TRTCCloudDef.TRTCParams().apply {
                        sdkAppId = if (CoreUtils.isTestEnv()) SDK_APP_ID_TEST else SDK_APP_ID_RELEASE
                        this.userId = userId
                        this.roomId = roomId
                        userSig = session.permissionKey
                        role = if (session.roomOwnerUid == 0L || session.uid != session.roomOwnerUid) 21 else 20
                    }
                    it.enterRoom(params, 1)
                }
            } else {
                L.error(logTag3, "channel id is abnormal $roomId")
            }
        } catch (e: Exception) {
            L.error(logTag3, "doJoinAudioRoom error: ${e.message}")
        }
    }

    /**
     * Reapplies the all-remote mute first, then each per-user mute. Because muteRemoteAudioStream
     * skips the engine while remoteAudioMuted is true, per-user entries reach the engine only when
     * all-remote mute is off.
     */
    private fun restoreMuteStates() {
        if (session.isJoinPending){
            return
        }
        if (trtcCloud != null) {
            L.infoFormat(logTag3, "resetMuteState mute localAudio:%b,remoteAudio:%b",
                session.isLocalAudioMuted,
                session.isRemoteMuteActive
            )
            muteAllRemoteAudioStreams(session.isRemoteMuteActive)
            for (entry in session.mutedRemoteUsers.entries) {
                // Keys must be Long and values Boolean; anything else throws ClassCastException,
                // which the caller's catch turns into a logged, abandoned join.
                val (key, value) = entry as Map.Entry<*, *>
                muteRemoteAudioStream(key as Long, value as Boolean)
            }
        }
    }

    /**
     * leaveChannel removes it from the handler. When run, it passes the session's connectState to
     * switchRole only when that state is 1.
     */
    private val clientRoleRunnable = Runnable {
        L.debugFormat(
            logTag3,
            "real setClientRole %d:%s",
            liveSession.connectState,
            liveSession.permissionKey
        )
        if (session.connectState == 1) {
            trtcCloud?.switchRole(liveSession.connectState)
        }
    }


    /**
     * Session flags are written before the engine call, so they change even when trtcCloud is
     * null.
     */
    private fun applyClientRoleState(isBroadcaster: Boolean, forceSet: Boolean) {
        session.isBroadcaster = isBroadcaster
        session.connectState = if (isBroadcaster) 20 else 21
        L.infoFormat(logTag3, "setClientRole isBroadcaster: %b", isBroadcaster)
        trtcCloud?.switchRole(session.connectState)
    }

    /**
     * Example: type 1 at 15 fps gives resolution 110 and bitrate 1300. Repeating type 1 with
     * frameRate 0 keeps 15 fps and returns early. Types 6, 7 and 8 share one setting; any other
     * unlisted type uses 112 and 1800.
     */
    private fun applyVideoEncoderConfig(configurationType: Int, forceSet: Boolean, frameRate: Int){
        L.infoFormat(logTag3,"setVideoEncoderConfiguration mConfigurationType = %d, type = %d, force = %b, frame = %d", this.configurationType, configurationType, forceSet, frameRate)
        // configurationType starts at -1, so the first call always applies. After that, a repeated
        // type at the same frame rate is ignored unless forceSet is true. A non-positive frame
        // rate keeps the current one.
        val fps = if (frameRate > 0) frameRate else videoFps
        if (!forceSet && this.configurationType == configurationType && videoFps == fps) {
            return
        }
        this.configurationType = configurationType
        videoFps = fps
        when (configurationType) {
            8, 7, 6 -> {
                videoResolution = 114
                videoBitrate = 3000
            }
            1 -> {
                videoResolution = 110
                videoBitrate = 1300
            }
            2 -> {
                videoResolution = 108
                videoBitrate = 900
            }
            3 -> {
                videoResolution = 106
                videoBitrate = 550
            }
            else -> {
                videoResolution = 112
                videoBitrate = 1800
            }
        }
        val param = TRTCCloudDef.TRTCVideoEncParam()
        param.enableAdjustRes = true
        param.minVideoBitrate = videoBitrate / 2
        param.videoBitrate = videoBitrate
        param.videoFps = videoFps
        param.videoResolutionMode = 1
        param.videoResolution = videoResolution

        // When the engine is null, the fields and configurationType are still updated, so a later
        // identical call is skipped.
        trtcCloud?.setVideoEncoderParam(param)
        L.info(logTag3, "setVideoEncoderConfiguration mVideoResolution: $videoResolution, mVideoBitrate: $videoBitrate, mVideoFps: $videoFps")
    }

    /**
     * Does nothing if it already succeeded. If isBeautySuccess is false, the flag stays false and
     * the next local setup tries again. beautyManager must be a TrtcBeautyManager for the listener
     * cast.
     */
    private fun initBeautyIfNeeded() {
        L.info(logTag3, "setVideoProcess mIsInitBeauty: $beautyInitialized, isBeautySuccess: ${LiveConstant.isBeautySuccess()}")
        if (beautyInitialized) {
            return
        }
        if (LiveConstant.isBeautySuccess()) {
            beautyManager.initBeauty()
            beautyInitialized = true

            trtcCloud?.setLocalVideoProcessListener(2, 3, beautyManager as TrtcBeautyManager )
        }
    }

    /**
     * A null bitmap is ignored. Each snapshot overwrites the same cache file, and the event is
     * sent only when the save reports success.
     */
    private fun saveSnapshot(bitmap: Bitmap?){
        bitmap?.let {
            val dir = BaseApp.getContext().externalCacheDir
            val filePath = File(dir, "vide_live_room_snapshot.jpg").absolutePath
            val ret = FileUtil.saveBitmap2File(filePath, bitmap)
            if (ret) {
                CoreUtils.send(LiveRoomSnapshotTakenEvent(filePath))
            }
        }
    }

    override fun adjustAudioMixingVolume(volume: Int) {
        super.adjustAudioMixingVolume(volume)
        musicPlayer.setAllMusicVolume(volume)
    }

    override fun adjustPlaybackSignalVolume(volume: Int) {
        super.adjustPlaybackSignalVolume(volume)
        // Like the other volume and mute setters, the engine call runs inside runEngineTask after
        // super has run.
        runEngineTask("adjustPlaybackSignalVolume") {
            trtcCloud?.setAudioPlayoutVolume(volume)
        }
    }

    override fun adjustRecordingSignalVolume(volume: Int) {
        super.adjustRecordingSignalVolume(volume)
        runEngineTask("adjustRecordingSignalVolume") {
            trtcCloud?.audioEffectManager?.setVoiceCaptureVolume(volume)
        }
    }

    /**
     * If init failed, trtcCloud is null and no listener is attached.
     */
    override fun onCreate() {
        ensureEngineInit(CoreApp.appContext)
        trtcCloud?.setListener(TrtcEventHandler(this, session))
    }

    override fun changeRoomType(roomType: Int) {
        super.changeRoomType(roomType)
        runEngineTask("changeRoomType")
    }

    override fun checkFaceAtOnce(shouldCheck: Boolean, callback: ((Boolean) -> Unit)?) {
        beautyManager.checkFaceAtOnce(shouldCheck, callback)
    }

    /**
     * roomId is put as a number and userId as a string, and the JSON text goes to
     * ConnectOtherRoom.
     */
    override fun connectOtherRoom(roomId: Long, userId: Long) {
        val jsonObject = Json().apply {
            put("roomId", roomId)
            put("userId", userId.toString())
        }
        L.info(logTag3, "connectOtherRoom roomId: $roomId, uid: $userId, json: $jsonObject")
        trtcCloud?.ConnectOtherRoom(jsonObject.toString())
    }

    /**
     * Chooses the join path by isJoinPending. In the pending case restoreMuteStates returns early,
     * so the video join does not reapply mute state.
     */
    override fun onDestroy() {
        if (session.isJoinPending){
            joinVideoChannel()
        }else{
            joinAudioRoom()
        }
    }

    /**
     * Destroys the shared instance and nulls the field. onCreate is posted 300 ms later to build a
     * new instance and listener; isEngineReady is false in between.
     */
    override fun deinit() {
        runEngineTask("deinit") {
            TRTCCloud.destroySharedInstance()
            trtcCloud = null
            getHandler().postDelayed({ onCreate() }, 300)
        }
    }

    override fun disableMic() {
        L.info(logTag3, "disableMic")
        // Stops audio capture rather than muting the published stream.
        trtcCloud?.stopLocalAudio()
    }

    override fun downloadSoundEffectData() {

    }

    override fun enableInEarMonitoring(enabled: Boolean) {
        super.enableInEarMonitoring(enabled)
        runEngineTask("adjustAudioMixingVolume") {
            trtcCloud?.audioEffectManager?.enableVoiceEarMonitor(enabled)
        }
    }

    override fun enableLocalVideo(enable: Boolean) {

    }

    override fun enableMic() {
        L.info(logTag3, "enableMic")
        // Volume evaluation is enabled before capture starts at music quality.
        enableVolumeEvaluation()
        trtcCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
    }

    override fun enableVideo(enable: Boolean) {

    }

    /** The engine's music player; without the engine's native library (a JVM host), the TRTC stand-in's. */
    private val musicPlayer: TXAudioEffectManager
        get() = trtcCloud?.audioEffectManager ?: AudioEffectStandIn.INSTANCE

    override fun isEngineReady(): Boolean {
        return trtcCloud != null
    }

    override fun getAudioMixingCurrentPosition(): Int {
        // Music id 0 is the only id this class starts, pauses, resumes, seeks and stops, so this
        // is the accompaniment's position. The Long value is narrowed with toInt.
        val position = musicPlayer.getMusicCurrentPosInMS(0).toInt()
        runEngineTask("adjustRecordingSignalVolume $position")
        return position
    }

    override fun getAudioMixingDuration(): Int {
        // Measured by the stored path, which is "" after stopAccompany.
        val duration = musicPlayer.getMusicDurationInMS(accompanyPath).toInt()
        runEngineTask("getAudioMixingDuration $duration")
        return duration
    }

    override fun getSoundEffectList(): MutableList<SoundEffect>? {
        return ArrayList()
    }

    override fun initBeauty() {
        beautyManager.initBeauty()
    }

    override fun initBeautySdk(beautyParam: BeautyParam) {
        beautyManager.initBeauty(beautyParam)
    }

    /**
     * Marks local video enabled, enables the proxy, posts the event and reapplies the session's
     * role. The join callback fires once and is cleared, but only when the channel ids match; on a
     * mismatch it is kept for a later success.
     */
    override fun onJoinChannelSuccess(channelId: String, isRejoin: Boolean) {
        super.onJoinChannelSuccess(channelId, isRejoin)
        L.infoFormat(logTag3, "onJoinChannelSuccess  channelId %s,rejoin:%b ", channelId, isRejoin)
        session.isLocalVideoEnabled = true
        session.setProxyEnabled(true)
        CoreUtils.send(LiveEvent.OnJoinChannelSuccess())
        switchRole(session.isBroadcaster)
        if (session.joinCallback != null) {
            if (session.channelId != channelId) {
                L.infoFormat(logTag3, "channelId not equip %s-%s", session.channelId, channelId)
                return
            }
            session.joinCallback?.onJoinSuccess()
            session.joinCallback = null
        }
    }

    override fun leaveChannel() {
        L.info(logTag3, "leaveChannel")
        // Engine teardown runs only when the engine exists. The role is lowered and the mic
        // stopped before exitRoom. Remote views and flags below are reset either way.
        trtcCloud?.let {
            super.leaveChannel()
            handler?.removeCallbacks(clientRoleRunnable)
            applyClientRoleState(false, false)
            disableMic()
            trtcCloud?.exitRoom()
        }
        resetRemote()
        beautyInitialized = false
        remoteAudioMuted = false
    }

    override fun muteAllRemoteAudioStreams(isMuted: Boolean) {
        // Set outside the task, so muteRemoteAudioStream sees the new value even if the task does
        // not run the engine call.
        remoteAudioMuted = isMuted
        runEngineTask("muteAllRemoteAudioStreams") {
            super.muteAllRemoteAudioStreams(isMuted)
            trtcCloud?.muteAllRemoteAudio(isMuted)
        }
    }

    override fun muteLocalAudioStream(isMuted: Boolean) {
        runEngineTask("muteLocalAudioStream") {
            // Both super and the engine call sit inside the task here, unlike
            // muteAllRemoteAudioStreams, which sets its flag outside.
            super.muteLocalAudioStream(isMuted)
            trtcCloud?.muteLocalAudio(isMuted)
        }
    }

    override fun muteRemoteAudioStream(uid: Long, isMuted: Boolean) {
        // super always runs. The engine call is skipped while all remote audio is muted.
        super.muteRemoteAudioStream(uid, isMuted)
        if(!remoteAudioMuted) {
            runEngineTask("muteRemoteAudioStream") {
                trtcCloud?.muteRemoteAudio(uid.toString(), isMuted)
            }
        }
    }

    override fun pauseAccompany(): Int {
        // Always returns 0, whatever the player does.
        musicPlayer.pausePlayMusic(0)
        return 0
    }

    /**
     * Render and encoder mirroring come from the same setting. The encoder takes the boolean,
     * while rendering takes the 1 or 2 from getMirrorType.
     */
    override fun refreshMirrorMode() {
        trtcCloud?.let {
            val renderParams = TRTCCloudDef.TRTCRenderParams()
            renderParams.mirrorType = getMirrorType()
            trtcCloud?.setLocalRenderParams(renderParams)
        }
        trtcCloud?.setVideoEncoderMirror(SC.getService(IRoomService::class.java).roomBasicMgr.getVideoCtrl().isMirrorEnabled())
    }

    override fun releaseBeauty() {

    }

    override fun removeLocalVideo() {
        trtcCloud?.stopLocalPreview()
        L.info(logTag3, "removeLocalVideo")
        // Clearing every local uid and the beauty flag makes the next setupLocalVideo start
        // preview and beauty again.
        localVideoStates.clear()
        beautyInitialized = false
    }

    override fun removeRemoteVideo(uid: Int) {
        // With isCloseRender false, only the bookkeeping entry is dropped and the engine view
        // keeps running.
        removeRemoteVideo(uid, false)
    }

    override fun renewToken(token: String?) {
        super.renewToken(token)
        runEngineTask("renewToken") {}
    }

    override fun resetLocal() {
        removeLocalVideo()
    }

    /**
     * Stops the engine view for every recorded remote uid. Any exception is swallowed, so a
     * failure leaves the remaining entries in place.
     */
    override fun resetRemote() {
        try {
            if (remoteVideoStates.size() > 0) {
                val size = remoteVideoStates.size()
                // backwards, since removeRemoteVideo drops the entry from remoteVideoStates
                for (i in size - 1 downTo 0) {
                    removeRemoteVideo(remoteVideoStates.keyAt(i) ,true)
                }
                remoteVideoStates.clear()
            }
        } catch (ignored: Exception) {}
    }

    override fun resumeAccompany(): Int {
        musicPlayer.resumePlayMusic(0)
        return 0
    }

    override fun setAudioMixingPosition(pos: Int) {
        musicPlayer.seekMusicToPosInMS(0, pos)
    }

    override fun setBeautyEffectOptions(enabled: Boolean, options: BeautyOptions?) {

    }

    override fun setExternalVideoSource(enable: Boolean, useTexture: Boolean, pushMode: Boolean) {

    }

    override fun setRemoteRenderMode(isSmall: Boolean) {

    }

    override fun setSoundType(resource: SoundEffect?) {

    }

    override fun setVideoEncoderConfiguration(configurationType: Int) {
        // Passes the current videoFps, so only a change of type, or forceSet, reapplies the
        // encoder.
        applyVideoEncoderConfig(configurationType, false, videoFps)
    }

    /**
     * Adds a new TXCloudVideoView that fills the container (-1 is MATCH_PARENT). The local val
     * keeps the view strongly reachable, so get() returns it for the whole method. A null
     * container does nothing.
     */
    override fun setupLocalVideo(container: ViewGroup?, uid: Int) {
        container?.let {
            L.info(logTag3, "setupLocalVideo uid = $uid")
            val view = TXCloudVideoView(it.context)
            val textureView : WeakReference<TXCloudVideoView> = WeakReference(view)
            it.addView(textureView.get(), -1, -1)
            // A uid already started only moves preview to the new view, without restarting audio,
            // beauty or mirroring.
            if (localVideoStates[uid] == true) {
                L.info(logTag3, "setupLocalVideo return uid = $uid")
                trtcCloud?.updateLocalView(textureView.get())
            } else {
                initBeautyIfNeeded()
                localVideoStates.append(uid, true)
                trtcCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
                refreshMirrorMode()

                val code = trtcCloud?.startLocalPreview(true, textureView.get())
                L.info(logTag3, "setupLocalVideo code = $code, isEnableMic: ${session.isMicEnabled}")

                // Auto-focus is turned on only when the device manager reports it as enabled.
                trtcCloud?.deviceManager?.let { deviceManager ->
                    L.info(logTag3, "setupLocalVideo isAutoFocusEnabled = ${deviceManager.isAutoFocusEnabled}")
                    if (deviceManager.isAutoFocusEnabled) {
                        deviceManager.enableCameraAutoFocus(true)
                    }
                }

                // Disable Gravity Sensor adaptive mode
                trtcCloud?.setGravitySensorAdaptiveMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE)

                // Local audio is always started above. When the mic is meant to be off, it is
                // stopped afterwards from a posted task, which runs after this method returns. The handler
                // is LiveManager's getHandler (its field stays null: nothing calls setHandler).
                if (!session.isMicEnabled){
                    getHandler().post{
                        disableMic()
                    }
                }
            }
        }
    }

    override fun setupRemoteVideo(container: ViewGroup, uid: Int) {
        // Delegates with state true; state is only logged.
        setupRemoteVideo(container, uid, true)
    }

    /**
     * Plays on music id 0. cycle becomes loopCount, loopback becomes isShortFile, and publish is
     * true so the music is sent into the room. replace reaches only super. Always returns 0.
     */
    override fun startAccompany(filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int): Int {
        super.startAccompany(filePath, loopback, replace, cycle)
        accompanyPath = filePath ?: ""
        musicPlayer.let {
            val param = TXAudioEffectManager.AudioMusicParam(0, filePath)
            param.loopCount = cycle
            param.isShortFile = loopback
            param.publish = true
            it.startPlayMusic(param)
        }
        // The observer is set after playback starts. On completion it posts OnAudioMixingFinished.
        musicPlayer.setMusicObserver(0, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onStart(id: Int, errCode: Int) {
                L.info(logTag3, "on play music start $errCode")
            }

            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {

            }

            override fun onComplete(id: Int, errCode: Int) {
                L.info(logTag3, "on play music completed $errCode")
                CoreUtils.send(LiveEvent.OnAudioMixingFinished())
            }

        })
        return 0
    }

    override fun startChannelMediaRelay(srcChannel: String?, destChannel: String?, srcToken: String?, destToken: String?, destUid: Int) {

    }

    override fun startLocalAudio(mAudioProfile: Int) {
        // The profile is passed to the engine as is.
        trtcCloud?.startLocalAudio(mAudioProfile)
    }

    override fun startScreenCapture(mAudioProfile: Int) {

    }

    override fun stopAccompany(cycle: Int) {
        L.info(logTag3, "stopAccompany")
        super.stopAccompany(cycle)
        // Cleared before stopping, so duration queries see "" from here on.
        accompanyPath = ""
        musicPlayer.stopPlayMusic(0)
    }

    override fun stopChannelMediaRelay() {
        L.info(logTag3, "stopChannelMediaRelay")
        trtcCloud?.DisconnectOtherRoom()
    }

    override fun stopScreenCapture() {

    }

    override fun switchCamera() {
        trtcCloud?.switchCamera()
    }

    override fun switchRole(isBroadcaster: Boolean) {
        // super runs first, then the session role and engine role are updated.
        super.switchRole(isBroadcaster)
        applyClientRoleState(isBroadcaster,false)
    }

    override fun takeLocalVideoSnapshot() {
        // The bitmap from the engine callback goes to saveSnapshot, which writes it and posts
        // LiveRoomSnapshotTakenEvent.
        CorWrapUtils.coroutineTask(30L) {
            trtcCloud?.snapshotVideo("", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) { bitmap -> saveSnapshot(bitmap) }
        }
    }

    override fun updateScreenCaptureParameter(screenWidth: Int, screenHeight: Int) {

    }

    /**
     * Uids of 0 or below are ignored entirely. For a positive uid the entry is always dropped, but
     * the engine view stops only when isCloseRender is true.
     */
    override fun removeRemoteVideo(uid: Int, isCloseRender: Boolean) {
        L.info(logTag3, "removeRemoteVideo uid: $uid, state: $isCloseRender")
        if (uid > 0) {
            remoteVideoStates.remove(uid)
            if (isCloseRender){
                trtcCloud?.stopRemoteView(uid.toString(),TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
            }
        }
    }

    override fun setVideoEncoderConfiguration(configurationType: Int, frameRate: Int) {
        // Unlike the one-argument overload, this uses the caller's frame rate, so a new rate with
        // the same type still reapplies.
        applyVideoEncoderConfig(configurationType,false,frameRate)
    }

    /**
     * With no engine, nothing happens and no view is added. Remote users are addressed by
     * uid.toString().
     */
    override fun setupRemoteVideo(container: ViewGroup, uid: Int, state: Boolean) {
        if (trtcCloud != null) {
            val view = TXCloudVideoView(container.context)
            val textureView : WeakReference<TXCloudVideoView>  = WeakReference(view)
            container.addView(textureView.get(), -1, -1)
            if (remoteVideoStates[uid] == true) {
                L.info(logTag3, "setupRemoteVideo return uid = $uid, state = $state")
                trtcCloud?.updateRemoteView(uid.toString(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, textureView.get())
            } else {
                remoteVideoStates.put(uid, true)
                L.info(logTag3, "setupRemoteVideo uid = $uid, state = $state")
                trtcCloud?.startRemoteView(uid.toString(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, textureView.get())
            }
        }
    }

    /**
     * A null frame is ignored. The frame rate is stored first so buildVideoEncParam uses it.
     * configurationType is left alone, so a later applyVideoEncoderConfig compares against the old
     * type with the new fps.
     */
    override fun setVideoEncoderConfiguration(frame: VideoFrameData?) {
        frame?.let { videoFrameData ->
            videoFps = videoFrameData.frameRate
            trtcCloud?.setVideoEncoderParam(buildVideoEncParam(videoFrameData.height))
        }
    }
}
