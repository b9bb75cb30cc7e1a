// Stand-in for androidx.credentials:credentials-play-services-auth, the Credential Manager provider
// that answers Google sign-in through Google Play services (served, but this host has no Play
// services), a sign-in service: a get request signs in the Google account of this device (the
// account manager's type com.google) and answers its ID token credential, the token made from the
// account's name; with no such account it answers "no credential", as a device where nobody has
// signed in. Create is unsupported and clear succeeds. The app's manifest names this class under
// androidx.credentials.CREDENTIAL_PROVIDER_KEY, as the library's own manifest would.
package androidx.credentials.playservices

import android.accounts.AccountManager
import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

class CredentialProviderPlayServicesImpl(private val context: Context) : CredentialProvider {

    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val account = AccountManager.get(context.applicationContext).getAccountsByType("com.google").firstOrNull()
        executor.execute {
            if (account == null) {
                callback.onError(NoCredentialException("no Google account is signed in"))
            } else {
                callback.onResult(GetCredentialResponse(
                    GoogleIdTokenCredential.Builder().setId(account.name).setIdToken("google-" + account.name).build()))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("no Google account is signed in")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }
}
