/*
 * Runs a local HTTP server that serves H5 game pages and their files, either from disk or from the
 * app's assets. A caller configures the shared instance by chaining initServer, registerRoute,
 * registerErrorCallback, setRootPath and setAssetDir, then calls startServer. Every GET request
 * goes to handleRequest. It maps a loaded game's name to that game's index.html, maps any other
 * path to a file under the root and asset directory, and rejects paths that resolve outside that
 * directory. On a server error it picks a new random port and listens again, and getUrl always
 * reports whichever port is current.
 */
package com.core.h5

import com.common.funGameSdk.FunGameSdk
import com.common.funGameSdk.core.log.GameLogManager
import com.koushikdutta.async.http.server.AsyncHttpServer
import com.koushikdutta.async.http.server.AsyncHttpServerRequest
import com.koushikdutta.async.http.server.AsyncHttpServerResponse
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlin.random.Random

class AndroidAsyncManager {
    /**
     * Starting port; randomizePort replaces it with a value in 30001..40001, and getUrl reads
     * whatever value is current.
     */
    private var mPort: Int = 30001
    /**
     * When true, serveFile streams from the app's assets instead of from the filesystem.
     */
    private var mUseAssets = false
    private var mServer: AsyncHttpServer? = null
    private var mRootPath = ""
    private var mAssetDir = ""

    companion object {
        val instance: AndroidAsyncManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AndroidAsyncManager()
        }
    }

    private fun serveFile(response: AsyncHttpServerResponse, pathTemp: String) {
        GameLogManager.logWarn("AndroidAsyncManager", "doFile  $pathTemp")
        val localFile = File(pathTemp)
        // The path must exist on the local filesystem in both modes; otherwise the client gets a
        // 404.
        if (localFile.isFile || localFile.exists()) {
            if (mUseAssets) {
                sendAssetFile(response, pathTemp)
            } else {
                sendSdCardFile(response, pathTemp)
            }
        } else {
            response.code(404)
            response.end()
        }
    }

    private fun randomizePort() {
        // nextInt(10001) yields 0..10000, so the port always falls in 30001..40001.
        mPort = Random.nextInt(10001) + 30001
        GameLogManager.logWarn("AndroidAsyncManager", "mPort=$mPort")
    }

    private fun handleRequest(request: AsyncHttpServerRequest, response: AsyncHttpServerResponse) {
        var pathTemp = request.path
        val addGameList = FunGameSdk.getLoadedGameNames()
        // All slashes are stripped before matching, so "/snake" and "/snake/" both match a loaded
        // game named "snake".
        if (addGameList.contains(pathTemp.replace("/", ""))) {
            pathTemp = pathTemp.replace("/", "")
            // Joined by plain concatenation: with mRootPath "/data/games/", "snake" becomes
            // "/data/games/snake/index.html".
            pathTemp = "${mRootPath + pathTemp}/index.html"
            try {
                serveFile(response, pathTemp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The leading slash is removed so the request path is appended relative to the asset
            // base directory.
            pathTemp = if (pathTemp.startsWith("/")) {
                pathTemp.substring(1, pathTemp.length)
            } else {
                pathTemp
            }
            val baseDir = "${mRootPath + mAssetDir}/"
            pathTemp = "$baseDir$pathTemp"
            try {
                // The check runs on canonical paths, so a request like "/../secret" resolves
                // outside baseDir and gets a 403 instead of a file.
                if (!isWithinDir(baseDir, pathTemp)) {
                    GameLogManager.logWarn("AndroidAsyncManager", "outside root $pathTemp")
                    response.code(403)
                    response.end()
                    return
                }
                serveFile(response, pathTemp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun isWithinDir(baseDir: String, target: String): Boolean {
        val basePath = File(baseDir).canonicalPath
        val targetPath = File(target).canonicalPath
        // The trailing separator stops a sibling such as "/a/bc" from counting as inside "/a/b".
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath == basePath || targetPath.startsWith(prefix)
    }

    private fun sendAssetFile(response: AsyncHttpServerResponse, pathTemp: String) {
        try {
            FunGameSdk.getAppContext()?.let {
                // The same path is used as the asset name; if there is no app context, nothing is
                // sent.
                val inputStream: InputStream = it.assets.open(pathTemp)
                response.setContentType(AsyncHttpServer.getContentType(pathTemp))
                // The content length comes from available(), the byte count the stream reports as
                // readable up front.
                response.sendStream(inputStream, inputStream.available().toLong())
            }
        } catch (e: Exception) {
            GameLogManager.logWarn("AndroidAsyncManager", "sendAssignFile ${e.message}")
        }
    }

    private fun sendSdCardFile(response: AsyncHttpServerResponse, pathTemp: String) {
        try {
            val `is` = FileInputStream(pathTemp)
            response.setContentType(AsyncHttpServer.getContentType(pathTemp))
            response.sendStream(`is`, `is`.available().toLong())
        } catch (e: Exception) {
            GameLogManager.logWarn("AndroidAsyncManager", "sendSdCard ${e.message}")
            // Any failure to open or send the file is answered with a 404.
            response.code(404)
            response.end()
        }
    }

    // Restarts the server on a new random port after an error
    private fun onServerError(e: Exception) {
        GameLogManager.logError("AndroidAsyncManager", "ErrorCallback ${e.message}")
        // The port changes before startServer runs because listen reads mPort.
        randomizePort()
        startServer()
    }

    fun initServer(): AndroidAsyncManager {
        // Creates the server only once; repeated calls keep the same instance.
        if (mServer == null) {
            mServer = AsyncHttpServer()
        }
        return this
    }

    fun getUrl(fileName: String): String {
        return "http://127.0.0.1:$mPort/$fileName"
    }

    fun registerRoute(): AndroidAsyncManager {
        // The non-null assertion means initServer must run first, and the lazy pattern matches
        // every GET path.
        mServer!!.get("/.*?") { request, response ->
            handleRequest(request, response)
        }
        return this
    }

    fun registerErrorCallback(): AndroidAsyncManager {
        mServer?.setErrorCallback {
            onServerError(it)
        }
        return this
    }

    fun setAssetDir(name: String): AndroidAsyncManager {
        mAssetDir = name
        return this
    }

    fun setRootPath(path: String): AndroidAsyncManager {
        mRootPath = path
        return this
    }

    fun startServer() {
        // Without initServer nothing listens; only a log line is written.
        if (mServer != null) {
            GameLogManager.logWarn("AndroidAsyncManager", "startService")
            mServer?.listen(mPort)
        } else {
            GameLogManager.logWarn("AndroidAsyncManager", "startService   has run")
        }
    }

    fun stopServer() {
        // Stops listening but keeps the server object, so a later startServer listens again on the
        // current mPort.
        mServer?.let {
            mServer?.stop()
        }
        GameLogManager.logWarn("AndroidAsyncManager", "stopService")
    }
}
