// Stand-in for androidx.credentials:credentials-play-services-auth: the manifest service that
// carries the provider's class name for Credential Manager to find; it is never started.
package androidx.credentials.playservices

import android.app.Service
import android.content.Intent
import android.os.IBinder

class CredentialProviderMetadataHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
