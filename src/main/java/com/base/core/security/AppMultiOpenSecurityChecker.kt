/*
 * Decides whether the app runs inside a cloning or multi-open environment and returns the findings
 * as an AppMultiOpenedAction. checkAppMultiOpenedInfo drives the work. It reads the top task's
 * package through getCurrentTopPagePkg and stops the app when the context package is unexpected.
 * It then checks the files directory path for known clone-app packages or foreign package names,
 * and hands the foreign names to checkMaps to look for in /proc/self/maps. The helpers report
 * errors through callbacks, and these are appended to the reported strings rather than thrown.
 */
package com.base.core.security

import android.app.ActivityManager
import android.content.Context
import com.base.core.utils.safeEle
import com.dalvenix.core.log.L
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.regex.Pattern
import kotlin.system.exitProcess

class AppMultiOpenSecurityChecker {
    private val TAG = "AppMultiOpen"

    /**
     * Appends each regex match in origin to list, in order of appearance; the pattern is compiled
     * anew on every call.
     */
    private fun collectByRegex(origin: String, regex: String, list: MutableList<String>) {
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(origin)
        while (matcher.find()) {
            val matchString = matcher.group()
            L.m(TAG, "collectByRegex: $matchString")
            list.add(matchString)
        }
    }


    /**
     * 多开检测：
     * （1）顶部任务的包名是否为当前包名
     * （2）私有文件路径是否为正常路径、是否含有已知多开应用包名或其他包名
     * （3）"/proc/self/maps"文件中是否出现路径中收集到的其他包名
     */
    @Throws(IOException::class)
    fun checkAppMultiOpenedInfo(context: Context): AppMultiOpenedAction {
        // Filled by the helper callbacks; a non-blank value is appended to the reported string
        // after #errMsg:.
        var topPageErrorMsg = ""
        var mapsErrorMsg = ""
        @Suppress("DEPRECATION")
        var topPagePkg = getCurrentTopPagePkg(context) { msg ->
            topPageErrorMsg = msg ?: ""
            L.f(TAG, "getCurrentTopPagePkg err msg: $msg")
        }
        val contextPkgName = context.packageName
        // Any other package ends the app: each listed process except this one is killed, then this
        // one, and exitProcess follows.
        if ("com.dallenex.mobile" != contextPkgName) {
            L.f(TAG, "error pkg: $contextPkgName")
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (process in activityManager.runningAppProcesses) {
                if (process.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(process.pid)
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
        // A blank top package counts as a pass, so a failed or empty task query never flags the
        // app; otherwise the compare ignores case.
        var topPageCheckedResult = topPagePkg.isBlank() || contextPkgName.equals(
            topPagePkg, true
        )
        L.m(
            TAG,
            "result: $topPageCheckedResult, context pkg: $contextPkgName, top pkg: $topPagePkg"
        )

        @Suppress("DEPRECATION")
        val filePath = context.filesDir?.path ?: ""
        var filePathResult = filePath.startsWith("/data/user/0/com.dallenex.mobile/files")
        L.m(TAG, "filePathResult: $filePathResult, filePath: $filePath")
        var isMultiResultFromList = false
        val multiOpenCache = arrayOf(
            "com.bly.dkplat",
            "com.dualspace.multispace.android",
            "com.by.chaos",
            "com.lbe.parallel",
            "com.lody.virtual",
            "com.qihoo.magic",
            "com.dual.dualgenius",
            "com.jiubang.commerce.gomultiple",
            "com.ludashi.dualspace",
            "com.cloneapp.parallelspace.dualspace",
            "com.polestar.super.clone",
            "com.ludashi.superboost",
            "com.excelliance.dualaid",
            "com.in.parallel.accounts",
            "com.excelliance.multiaccount.assist",
            "com.excean.parallelspace",
            "com.lbe.parallel.intl"
        )
        // Substring test, so a listed clone-app package anywhere in the path marks the
        // environment.
        for (i in multiOpenCache.indices) {
            if (filePath.contains(multiOpenCache[i])) {
                isMultiResultFromList = true
                break
            }
        }
        L.m(
            TAG,
            "isMultiResultFromList: $isMultiResultFromList, filePath: $filePath"
        )
        val list = mutableListOf<String>()
        // Matches dotted word runs: for /data/user/0/com.a.b/files only com.a.b is collected,
        // since the other segments contain no dot.
        val pattern = "((\\w)+\\.)+(\\w)*"
        collectByRegex(filePath, pattern, list)
        var hasTemPkg = false
        // Any collected name other than the hard-coded package sets hasTemPkg; this compare is
        // case-sensitive, unlike the filter below.
        list.forEach { pkgName ->
            if (pkgName != "com.dallenex.mobile") {
                hasTemPkg = true
            }
        }
        var packageCounts = list.size
        L.m(TAG, "collected list size: $packageCounts")
        var tempMutableList = mutableListOf<String>()
        // Builds the maps search list by dropping the context package (ignoring case) and then the
        // known clone-app names, so only unexplained packages are looked for.
        list.forEach { pkgName ->
            L.m(TAG, "pkg name: $pkgName")
            if (!contextPkgName.equals(pkgName, true)) {
                tempMutableList.add(pkgName)
            }
        }
        list.clear()
        list.addAll(tempMutableList)
        // tempMutableList now aliases list, so removeAll edits the very list passed to checkMaps.
        tempMutableList = list
        tempMutableList.removeAll(multiOpenCache)
        val loadedStr = checkMaps(tempMutableList) { msg ->
            mapsErrorMsg = msg ?: ""
            L.f(TAG, "check maps err msg: $msg")
        }
        // A blank result means no maps line mentioned a remaining package, or the read failed.
        var mapsCheckResult = loadedStr.isBlank()
        L.m(TAG, "loaded string: $loadedStr")
        topPagePkg = if (topPageErrorMsg.isNotBlank()) {
            "$topPagePkg#errMsg:$topPageErrorMsg"
        } else {
            topPagePkg
        }

        // The path result is true only when neither a clone-app name nor a foreign package was in
        // the path; after a helper error, a string reads like "com.a.b#errMsg:denied".
        return AppMultiOpenedAction(
            contextPkgName,
            topPageCheckedResult,
            topPagePkg,
            !isMultiResultFromList && !hasTemPkg,
            filePath,
            mapsCheckResult,
            if (mapsErrorMsg.isNotBlank()) "$loadedStr#errMsg:$mapsErrorMsg" else loadedStr
        )
    }

    /**
     * 解析map文件，判断App是否被重复安装了
     */
    @Throws(IOException::class)
    fun checkMaps(list: MutableList<String>, expMsgCallBack: (String?) -> Unit): String {
        L.m(TAG, "checkMaps: list size: ${list.size}")
        var bufferedReader: BufferedReader? = null
        try {
            val fileReader = FileReader("/proc/self/maps")
            bufferedReader = BufferedReader(fileReader)
            var line = bufferedReader.readLine()
            // Returns the first maps line containing any search entry; with an empty list, every
            // line is read and the result is empty.
            while (line != null) {
                list.forEach {
                    if (line.contains(it)) {
                        L.a(TAG, "checkMaps contain: $line")
                        bufferedReader.close()
                        // Because forEach is inline, this return leaves checkMaps directly.
                        return line
                    }
                }
                line = bufferedReader.readLine()
            }
            bufferedReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Read failures go to the callback and end in an empty result, which the caller counts
            // as a pass.
            expMsgCallBack(e.message)
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
            }
        }
        return ""
    }

    /**
     * 获取当前顶部页面的包名
     */
@Suppress("DEPRECATION")
    fun getCurrentTopPagePkg(context: Context, exceptionCB: (String?) -> Unit): String {
        var currentPkg: String = ""
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
        if (mActivityManager is ActivityManager) {
            try {
                // At most ten tasks are requested, and only the first two are used.
                var runningTasks: MutableList<ActivityManager.RunningTaskInfo>? = mActivityManager.getRunningTasks(10)
                runningTasks?.let {
                    L.m(TAG, "running task size: ${it.size}")
                    val f = it.safeEle(0)?.topActivity
                    currentPkg = f?.packageName ?: ""
                    // When the top package contains launcher, the second task's top package
                    // replaces it if present; for example, a launcher on top with the app below
                    // yields the app's package.
                    if (currentPkg.contains("launcher")) {
                        val secondTask = it.safeEle(1)
                        secondTask?.let { taskInfo ->
                            val activity = taskInfo.topActivity
                            activity?.let { topActivity ->
                                topActivity.packageName?.let { secondPkg ->
                                    currentPkg = secondPkg
                                    L.m(TAG, "second pkg: $currentPkg")
                                }
                            }
                        }
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
                // On failure, the callback gets the message, and the package found so far is still
                // returned, possibly empty.
                exceptionCB(e.message)
            }
        }
        return currentPkg
    }
}
