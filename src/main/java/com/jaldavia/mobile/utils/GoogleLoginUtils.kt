/*
 * Runs a Google sign-in through Credential Manager and reports the outcome as a GoogleTokenId
 * event sent with CoreUtils.send. startGoogleLogin records the login type and a weak reference to
 * the caller's scope, then launches a silent attempt limited to previously authorized accounts.
 * When that attempt reports TYPE_NO_CREDENTIAL, it falls back to the Sign in with Google flow in
 * the same scope, or in GlobalScope if none is held. One CredentialManager is cached across calls
 * until reset clears it together with the scope reference.
 */
package com.jaldavia.mobile.utils

import android.app.Activity
import android.text.TextUtils
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.LifecycleCoroutineScope
import com.jaldavia.service.api.user.bean.GoogleTokenId
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Tag for every L.a log line in this object.
 */
private const val TAG = "GoogleLoginUtils"

object GoogleLoginUtils {

    /**
     * Set by startGoogleLogin. sendResult drops results while it is zero or negative, and reset
     * leaves it unchanged.
     */
    private var loginType = 0
    /**
     * Weak, so this singleton does not keep a lifecycle scope alive. A null or collected reference
     * makes toLogin use GlobalScope.
     */
    private var scopeRef: WeakReference<LifecycleCoroutineScope?>? = null
    private var credentialManager: CredentialManager? = null

    /**
     * A success sends the token. TYPE_NO_CREDENTIAL hands off to registerGoogleLogin without
     * sending anything here. Any other GetCredentialException, including user cancellation, sends
     * a failure.
     */
    private suspend fun googleLogin(activity: Activity){
        //1.获取CredentialManager
        if (credentialManager == null) {
            // Created from the application context and reused by later calls until reset clears
            // it.
            credentialManager = CredentialManager.create(activity.applicationContext)
        }
        //2.创建 GetGoogleIdOption
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com") /* google client id */
            .setAutoSelectEnabled(true)
            .build()
        //3.创建 GetCredentialRequest
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        try {
            //4.获取凭证信息
            val credential: GetCredentialResponse = credentialManager?.getCredential(activity, request)?: return
            //5.获取 Response
            val result = credential.credential
            //6.根据返回类型处理凭证信息
            when (result) {
                //处理 CustomCredential
                is CustomCredential -> {
                    // Only this credential type carries data that
                    // GoogleIdTokenCredential.createFrom can read.
                    if (result.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                        // Use googleIdTokenCredential and extract the ID to validate and
                        // authenticate on your server.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(result.data)
                        val tokenId = googleIdTokenCredential.idToken
                        // An empty token falls out of the when block.
                        if (!TextUtils.isEmpty(tokenId)) {
                            //成功
                            sendResult(true, tokenId, null,null)
                            return
                        }
                    }
                }
            }
        } catch (e: GetCredentialException) {
            // Stays null when the exception has no message, so the event carries a null errMsg.
            var error: String? = null
            if (!TextUtils.isEmpty(e.errorMessage)) {
                error = e.errorMessage.toString()
            }
            // Adapt GetCredentialCancellationException type
            if ("android.credentials.GetCredentialException.TYPE_USER_CANCELED" == e.type) {
                // a cancellation is reported as a failed result below
            } else if ("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" == e.type) {
                // The interactive flow runs in its own coroutine, and its outcome is delivered by
                // registerGoogleLogin.
                toLogin(activity)
                L.a(TAG, "error:" + e.errorMessage + " type:" + e.type+"")
                return
            }
            L.a(TAG, "error:" + e.errorMessage + " type:" + e.type+"")
            // Cancellation and any unmatched exception type reach this failure.
            sendResult(false, null, error,null)
        }

    }

    /**
     * The object's stored loginType goes into the first field and the parameter into the last.
     * Every call here passes null for the parameter.
     */
    private fun sendResult(isSuccess: Boolean, tokenId: String?, errMsg: String?,loginType:Int?) {
        if(this.loginType > 0){
            CoreUtils.send(GoogleTokenId(this.loginType,isSuccess,tokenId,errMsg,loginType))
        }
    }


    /**
     * Shows the Sign in with Google flow instead of the filtered, auto-selected one. Every path
     * ends in exactly one sendResult: success with the token, or failure.
     */
    private suspend fun registerGoogleLogin(activity: Activity){

        //1.获取CredentialManager
        if (credentialManager == null) {
            credentialManager = CredentialManager.create(activity.applicationContext)
        }
        //2. 创建 GetSignInWithGoogleOption
        val signInWithGoogleOption = GetSignInWithGoogleOption
            .Builder("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
            .build()
        //3.创建 GetCredentialRequest
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(signInWithGoogleOption)
            .build()

        try {
            //4.获取凭证信息
            val credential = credentialManager?.getCredential(activity, request)
            //5.获取 Response
            val result = credential?.credential

            //6.根据返回类型处理凭证信息
            when (result) {

                //处理 CustomCredential
                is CustomCredential -> {
                    if (result.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                        // Use googleIdTokenCredential and extract the ID to validate and
                        // authenticate on your server.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(result.data)
                        val tokenId = googleIdTokenCredential.idToken
                        if (!TextUtils.isEmpty(tokenId)) {
                            //成功
                            sendResult(true, tokenId, null,null)
                            return
                        }
                    }
                }
            }
            // Reached when there is no response, the credential is of another type, or the token
            // is empty. It reports failure with no message.
            sendResult(false, null, null,null)
        } catch (e: GetCredentialException) {
            var error: String? = null
            if (!TextUtils.isEmpty(e.errorMessage)) {
                error = e.errorMessage.toString()
            }
            L.a(TAG, "error:" + e.errorMessage + " type:" + e.type+"")
            sendResult(false, null, error,null)
        }
    }

    /**
     * Reads the scope stored by the last startGoogleLogin call.
     */
    private fun toLogin(activity: Activity) {
        val scope = scopeRef?.get()
        if (scope == null) {
            GlobalScope.launch { registerGoogleLogin(activity) }
        } else {
            scope.launch { registerGoogleLogin(activity) }
        }
    }

    /**
     * Pass a loginType above zero, or no result is delivered. The activity is held by the launched
     * coroutine until the request finishes.
     */
    fun startGoogleLogin(
        activity: Activity,
        loginType: Int,
        scope: LifecycleCoroutineScope?
    ) {
        this.loginType = loginType
        // Replaces any earlier scope, even with a reference that holds null.
        scopeRef = WeakReference(scope)
        if (scope == null) {
            GlobalScope.launch { googleLogin(activity) }
        } else {
            scope.launch { googleLogin(activity) }
        }
    }

    /**
     * The next login creates a fresh CredentialManager and falls back to GlobalScope until
     * startGoogleLogin stores a new scope.
     */
    fun reset() {
        credentialManager = null
        scopeRef = null
    }
}
