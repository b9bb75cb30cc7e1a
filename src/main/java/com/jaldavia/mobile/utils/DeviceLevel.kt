/*
 * Rates the device LOW, MID or HIGH from RAM, screen pixels and CPU cores, logs the inputs as
 * event 500005, and caches the result for the process. Each public query first runs
 * ensureLevelDetected with the app context, then resolves the stored level. Both HIGH and MID
 * treat a missing level as a match.
 */
package com.jaldavia.mobile.utils

import android.app.ActivityManager
import android.content.Context
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.dalvenix.core.log.L

object DeviceLevel {

    enum class Level {
        LOW, MID, HIGH
    }

    @Volatile
    private var cachedLevel: Level? = null

    @Volatile
    private var overrideLevel: Level? = null

    /**
     * 计算设备的档次
     * @param context Context
     * @return Level (LOW, MID, HIGH)
     */
    private fun evaluateLevel(context: Context): Level {
        try {
            // Total RAM in gigabytes, e.g. 6144 MB gives 6.0.
            val ramBytes = getTotalMemoryMb(context) / 1024.0
            val displayMetrics = context.resources.displayMetrics
            // Megapixels times 1.5: 1080x2400 is 2.592 MP, giving about 3.89.
            val resScore = (displayMetrics.widthPixels * displayMetrics.heightPixels) / 1_000_000.0 * 1.5

            val cpuCores = Runtime.getRuntime().availableProcessors()
            val cpuScore = when {
                cpuCores in 1..2 -> 1.0
                cpuCores in 3..4 -> 2.0
                cpuCores in 5..7 -> 3.0
                else -> 4.0
            }

            // E.g. 6 GB, 1080x2400 and 8 cores give 12 + 3.89 + 4 = 19.89, so HIGH. 3 GB, 720x1600
            // and 4 cores give 6 + 1.73 + 2 = 9.73, so MID.
            val rawScore = ramBytes * 2 + resScore + cpuScore
            L.info("DeviceLevel", "CPU: $cpuCores, RAM: ${"%.1f".format(ramBytes)}, Res: ${"%.2f".format(resScore / 1.5)}, Score: ${"%.2f".format(rawScore)}")
            val ctrl = SC.get(IAppSvr::class.java).logCtrl
            val map = LinkedHashMap<String, Any>()
            map["action"] =  1



            map["cpuCores"] = cpuCores



            map["ramGb"] =  String.format("%.1f", ramBytes)



            // Dividing by 1.5 logs the plain megapixel count, not the weighted score.
            map["resScore"] =  String.format("%.2f", resScore / 1.5)


            map["score"] =  String.format("%.2f", rawScore)


ctrl.logEventMap("500005", map)


        return when {
                rawScore < 8 -> Level.LOW
                rawScore < 16 -> Level.MID
                else -> Level.HIGH
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.error("DeviceLevel", "获取设备等级失败", e)
            val ctrl = SC.get(IAppSvr::class.java).logCtrl
            val map = LinkedHashMap<String, Any>()
            map["action"] =  1

            map["errorMsg"] =  e.message.toString()


            ctrl.logEventMap("500005", map)
            return Level.HIGH
        }
    }

    private fun resolveLevel(): Level? {
        return overrideLevel ?: cachedLevel
    }

    /**
     * 获取总内存大小
     * @param context Context
     * @return Long
     */
    private fun getTotalMemoryMb(context: Context): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        // Whole megabytes, truncated: 6,442,450,944 bytes gives 6144.
        return memoryInfo.totalMem / (1024 * 1024)
    }

    /**
     * 确保已经检测过设备等级
     * @param context Context
     */
    fun ensureLevelDetected(context: Context) {
        // Once set, cachedLevel is never re-evaluated, even after a fallback.
        if (cachedLevel != null) return
        cachedLevel = evaluateLevel(context)
    }


    fun isHighLevel(): Boolean {
        ensureLevelDetected(BaseApp.gContext)
        val level = resolveLevel()
        // A null level counts as HIGH, but it is non-null whenever ensureLevelDetected returns
        // normally.
        return level == null || level == Level.HIGH
    }

    fun isLowLevel(): Boolean {
        ensureLevelDetected(BaseApp.gContext)
        return resolveLevel() == Level.LOW
    }

    fun isMidLevel(): Boolean {
        ensureLevelDetected(BaseApp.gContext)
        val level = resolveLevel()
        return level == null || level == Level.MID
    }
}
