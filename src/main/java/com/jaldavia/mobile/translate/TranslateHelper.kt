/*
 * Sends text to a remote translation service and reports each result through a caller-set
 * callback. translateText and translateWithKey first log a stat, then pass requestTranslation a
 * pair of lambdas. requestTranslation runs the network call on the IO dispatcher, inside the
 * lifecycle's coroutine scope, and delivers the outcome on the main thread to the notify methods.
 * Those methods wrap the result in a Translation. The target language code is cached in the
 * companion, shared by every instance, and persisted in Config.
 */
package com.jaldavia.mobile.translate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.translate.Translation
import com.base.http.api.AC
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.translate.TranslateApiService
import com.jaldavia.service.api.translate.model.TranslateRequest
import com.dalvenix.core.util.Config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TranslateHelper(
    private var lifecycle: Lifecycle? = null,
    private var eventLocation: Int,
) {
    /**
     * Receives the results of translateText: a Translation on success, or null on failure, along
     * with the caller's tag.
     */
    var translationCallback: ((translation: Translation?, tag: String?) -> Unit)? = null
    /**
     * Receives both successful and failed results of translateWithKey, with the Translation set to
     * null on failure. The key is passed back so the caller can match a result to its request.
     */
    var translationErrorCallback: ((translation: Translation?, tag: String?, key: String) -> Unit)? = null

    init {
        // On destroy, the lifecycle reference is dropped so later requests launch nothing, and
        // translationCallback is cleared.
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                release()
                lifecycle = null
                translationCallback = null
            }
        })
    }

    private fun release(){
    }

    private fun requestTranslation(
        text: String?,
        success: (translation: String) -> Unit,
        failure: () -> Unit
    ) {
        // Null or empty text fails at once on the caller's thread, and no request is made.
        if (text.isNullOrEmpty()) {
            failure()
            return
        }
        // If no lifecycle was given, or it has been destroyed, launch is skipped and neither
        // success nor failure runs. Work still in flight is cancelled with the lifecycle's scope.
        lifecycle?.coroutineScope?.launch(Dispatchers.Main) {
            // flowOn moves only the emit, which holds the network call, onto IO. catch and
            // collectLatest stay on Main, so the callbacks run on the main thread.
            flow {
                emit(
                    AC.create(TranslateApiService::class.java).translate(
                        url = NewUrl.getTranslateUrl(),
                        head = ParamUtil.getHeaders(),
                        body = ParamUtil.getDefaultParam(),
                        TranslateRequest(
                            language = getLanguageCode(),
                            text = text
                        )
                    )
                )
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Any exception thrown by the request or by building its parameters ends up
                    // here as a single failure call.
                    failure()
                }
                .collectLatest {
                    // A response that is not a success counts as a failure. On success, a null
                    // translated text becomes an empty string.
                    if (it.isSuccess) {
                        success(it.data.text.orEmpty())
                    } else {
                        failure()
                    }
                }
        }
    }

    private fun notifyTranslatedWithKey(originText: String?, tag: String?, key: String, result: String) {
        // The Translation carries the current language code, the original text, the result and a
        // true flag. The tag and key are passed through unchanged.
        translationErrorCallback?.run {
            this(
                Translation(
                    getLanguageCode(),
                    originText,
                    result,
                    true
                ),
                tag,
                key
            )
        }
    }

    private fun notifyFailedWithKey(tag: String?, key: String) {
        translationErrorCallback?.run {
            this(null, tag, key)
        }
    }

    private fun notifyTranslated(originText: String?, tag: String?, result: String) {
        translationCallback?.run {
            this(
                Translation(
                    getLanguageCode(),
                    originText,
                    result,
                    true
                ),
                tag
            )
        }
    }

    private fun notifyFailed(tag: String?) {
        translationCallback?.run {
            this(null, tag)
        }
    }

    fun translateText(text: String?, tag: String?) {
        // The stat is reported on every call, even when empty text then fails without a request.
        StatHelper.reportTranslation(getLanguageCode(),eventLocation)
        requestTranslation(
            text,
            success = {
                notifyTranslated(text, tag, it)
            },
            failure = {
                notifyFailed(tag)
            }
        )
    }
    fun translateWithKey(text: String?, tag: String?, key: String) {
        StatHelper.reportTranslation(getLanguageCode(),eventLocation)
        requestTranslation(
            text,
            success = {
                notifyTranslatedWithKey(text, tag, key, it)
            },
            failure = {
                notifyFailedWithKey(tag, key)
            }
        )
    }

    companion object{
        /**
         * Loaded lazily from Config on the first getLanguageCode call. After that, every instance
         * reads this cached value.
         */
        private var languageCode: String? = null

        fun getLanguageCode(): String? {
            if (languageCode == null) {
                // Falls back to "en" when Config holds no stored code.
                languageCode = Config.getInstance(BaseApp.gContext).getString("translateTagCode", "en")
            }
            return languageCode
        }
        fun setLanguageCode(value: String?) {
            // The cache and the stored value change together. Setting null clears the cache, so
            // the next get reads Config again.
            languageCode = value
            Config.getInstance(BaseApp.gContext).setString("translateTagCode", value)
        }
    }

}
