/*
 * Builds readable and map-form snapshots of process and device memory. Byte counts become MB by
 * dividing by 1048576.0, and PSS, which is reported in KB, by 1024.0. The formatted strings use
 * Locale.US, so decimals always use a period. getProcessMemoryInfo and getSystemMemoryInfo wrap
 * the format functions and fall back to simpler heap strings if they throw. getMemoryStats
 * combines those strings with raw byte counts, the active thread count and a millisecond
 * timestamp.
 */
package com.jaldavia.mobile.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import androidx.annotation.RequiresApi
import java.util.Locale

object MemoryUtils {

    private fun getRuntimeMemoryInfo(): String = try {
        val runtime = Runtime.getRuntime()
        "系统内存(基础): 堆最大:${runtime.maxMemory() / 1048576.0}MB" + " | 已分配:${runtime.totalMemory() / 1048576.0}MB" + " | 空闲:${runtime.freeMemory() / 1048576.0}MB"
    } catch (ignore: Exception) {
        "系统内存信息不可用"
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getDeviceMemoryClass(context: Context): String = try {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A low-RAM device reports only this label, without its memory class figures.
        if (am.isLowRamDevice) {
            "低内存设备"
        } else {
            "普通(${am.memoryClass} MB)/大(${am.largeMemoryClass} MB)"
        }
    } catch (ignore: Exception) {
        "未知"
    }

    fun formatProcessMemory(): String {
        val rt = Runtime.getRuntime()
        // Heap in use is the allocated heap minus its free part, measured against the most the
        // heap may grow to: total 64MB with 16MB free gives 48.0.
        val javaHeapUsed = (rt.totalMemory() - rt.freeMemory()) / 1048576.0
        val javaHeapTotal = rt.maxMemory() / 1048576.0
        val memInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memInfo)
        val nativeHeapTotal = Debug.getNativeHeapSize() / 1048576.0
        val nativeHeapAlloc = Debug.getNativeHeapAllocatedSize() / 1048576.0
        val nativeHeapFree = Debug.getNativeHeapFreeSize() / 1048576.0
        return String.format(Locale.US, "Java堆:%.1fMB/%.1fMB" + " | Native堆:%.1fMB(已用)/%.1fMB(空闲)/%.1fMB(总)" + " | PSS:%.1fMB", javaHeapUsed, javaHeapTotal, nativeHeapAlloc, nativeHeapFree, nativeHeapTotal, memInfo.totalPss / 1024.0)
    }

    fun formatSystemMemory(context: Context): String = try {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
        String.format(Locale.US, "系统总内存:%.1fMB" + " | 可用内存:%.1fMB" + " | 低内存阈值:%.1fMB" + " | 是否低内存:%s" + " | 内存压力:%s", memoryInfo.totalMem / 1048576.0, memoryInfo.availMem / 1048576.0, memoryInfo.threshold / 1048576.0, memoryInfo.lowMemory, getDeviceMemoryClass(context))
    } catch (ignore: Exception) {
        "系统内存: ${getRuntimeMemoryInfo()}"
    }

    /**
     * system and process are strings while runtime and native are raw bytes. Each value is queried
     * separately, so they are not one consistent snapshot.
     */
    fun getMemoryStats(context: Context): Map<String, Any> = mapOf(
        "system" to getSystemMemoryInfo(context), "process" to getProcessMemoryInfo(), "runtime" to mapOf(
            "freeMemory" to Runtime.getRuntime().freeMemory(), "totalMemory" to Runtime.getRuntime().totalMemory(), "maxMemory" to Runtime.getRuntime().maxMemory()
        ), "native" to mapOf(
            "size" to Debug.getNativeHeapSize(), "allocated" to Debug.getNativeHeapAllocatedSize(), "free" to Debug.getNativeHeapFreeSize()
        ), "threads" to Thread.activeCount(), "timestamp" to System.currentTimeMillis()
    )

    /**
     * If the full report throws, only the Java heap figures are kept.
     */
    fun getProcessMemoryInfo(): String = try {
        formatProcessMemory()
    } catch (e: Exception) {
        val rt = Runtime.getRuntime()
        val used = (rt.totalMemory() - rt.freeMemory()) / 1048576.0
        val max = rt.maxMemory() / 1048576.0
        "进程内存(基础): Java堆:${used}MB/${max}MB"
    }

    fun getSystemMemoryInfo(context: Context): String = try {
        formatSystemMemory(context)
    } catch (ignore: Exception) {
        "系统内存(基础): Java堆最大:${Runtime.getRuntime().maxMemory() / 1048576.0}MB"
    }
}
