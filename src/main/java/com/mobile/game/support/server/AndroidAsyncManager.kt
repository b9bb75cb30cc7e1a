/*
 * Serves local files over HTTP on a port from a fixed range, through one shared, lazily created
 * instance that is set up by chained calls. create() must run before initService(), whose
 * mServer!! throws otherwise. The GET handler reads the root path and game name only when a
 * request arrives. It maps each request to index.html or to a file under the root, and rejects any
 * path containing a ".." segment. It then streams the file from assets or disk, or answers 404.
 */
package com.mobile.game.support.server

import com.koushikdutta.async.http.server.AsyncHttpServer
import com.koushikdutta.async.http.server.AsyncHttpServerResponse
import com.mobile.game.support.log.ILog
import com.mobile.game.utils.AppUtils

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

import kotlin.LazyThreadSafetyMode
import kotlin.random.Random

class AndroidAsyncManager : ILog {
    companion object {
        private const val MIN_RANDOM = 30001
        private const val MAX_RANDOM = 40001 // nextInt为左闭右开 需传入+1

        //本地
        const val URL = "http://127.0.0.11:"

        val instance: AndroidAsyncManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AndroidAsyncManager()
        }
    }

    /**
     * Starts at MIN_RANDOM, so the first listen uses port 30001 unless generateRandom has already
     * run.
     */
    private var mPort = MIN_RANDOM
    private var isAssets = false
    private var mServiceRootPath = ""
    private var mGameName = ""

    private var mServer: AsyncHttpServer? = null

    private fun generateRandom() {
        // nextInt(10001) yields 0..10000, so the port falls in 30001..40001 inclusive.
        mPort = Random.nextInt(MAX_RANDOM - MIN_RANDOM + 1) + MIN_RANDOM
        logI("mPort=$mPort")
    }

    fun create(): AndroidAsyncManager {
        if (mServer == null) {
            mServer = AsyncHttpServer()
        }
        return this
    }

    fun initService(): AndroidAsyncManager {
        mServer!!.get("/.*?") { request, response ->
            var pathTemp = request.path
            logD("request  uri  :$pathTemp")
            //优先判断 新文件夹 无 文件夹先拿root index
            //拿去index.html
            var path = "${mServiceRootPath}index.html"
            // Any request whose path, with slashes removed, is a substring of mGameName gets the
            // root index.html. For example, "/" strips to "", which every string contains.
            if (!mGameName.contains(pathTemp.replace("/", ""))) {
                if (pathTemp.startsWith("/")) {
                    pathTemp = pathTemp.substring(1, pathTemp.length)
                }
                //文件后缀不予截取
                path = "$mServiceRootPath$pathTemp"
            }
            try {
                // The check splits the request path into segments, so "/a/../b" gets 403 before
                // any file is opened.
                if (pathTemp.split("/").contains("..")) {
                    response.code(403)
                    response.end()
                } else {
                    doFile(response, path)
                }
            } catch (e: Exception) {
                logE("doFile  catch  :${e.message}")
                e.printStackTrace()
            }
        }
        return this
    }

    private fun doFile(response: AsyncHttpServerResponse, pathTemp: String) {
        //1.判断文件存不存在
        val f = File(pathTemp)
        logD("doFile :$pathTemp}")
        // Existence is tested against the filesystem path even when the content is then read from
        // assets.
        if (f.isFile || f.exists()) {
            //文件存在、发送文件内容
            if (isAssets) {
                sendAssignFile(response, pathTemp)
            } else {
                sendSdCard(response, pathTemp)
            }
        } else {
            response.code(404)
            response.end()
        }
    }

    private fun sendSdCard(response: AsyncHttpServerResponse, pathTemp: String) {
        try {
            val inputStream = FileInputStream(pathTemp)
            response.setContentType(AsyncHttpServer.getContentType(pathTemp))
            // The stream's available() count is sent as the body length.
            response.sendStream(inputStream, inputStream.available().toLong())
        } catch (e: java.lang.Exception) {
            logE("sendSdCard ${e.message}")
            response.code(404)
            response.end()
        }
    }

    private fun sendAssignFile(response: AsyncHttpServerResponse, pathTemp: String) {
        try {
            val app = AppUtils.getApp()
            if (app != null) {
                val inputStream: InputStream = app.assets.open(pathTemp)
                response.setContentType(AsyncHttpServer.getContentType(pathTemp))
                response.sendStream(inputStream, inputStream.available().toLong())
            }
        } catch (e: java.lang.Exception) {
            logE("sendAssignFile ${e.message}")
        }
    }

    fun setErrorCallback(): AndroidAsyncManager {
        // On a server error, a new port is drawn and listening restarts. URLs returned by getUrl
        // before this still carry the old port.
        mServer?.setErrorCallback { e ->
            logE("ErrorCallback ${e.message}")
            generateRandom()
            startService()
        }
        return this
    }

    fun getUrl(fileName: String): String {
        return "$URL$mPort/${fileName}"
    }

    fun setGameName(name: String): AndroidAsyncManager {
        mGameName = name
        return this
    }

    fun setPath(path: String): AndroidAsyncManager {
        mServiceRootPath = path
        return this
    }

    fun startService() {
        logI("startService  mServer null check :${mServer != null}")
        // Does nothing if create() was never called.
        mServer?.listen(mPort)
    }

    fun stopService() {
        mServer?.stop()
        this.logI(" stopService  ")
    }
}
