// Stand-in for the TikTok sign-in flow (the TikTok SDK is not available): it answers at once, as
// the real flow does after the user agrees, with an authorization code and its code verifier that
// name this device's TikTok account; the backend's third-party sign-in takes any such code.
package com.jaldavia.mobile.ui.tiktok;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Hands back "authCode" and "codeVerifier" with RESULT_OK.
 */
public class TikTokAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("third_auth_standin", Context.MODE_PRIVATE);
        String account = prefs.getString("tiktok", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            prefs.edit().putString("tiktok", account).apply();
        }
        Intent data = new Intent();
        data.putExtra("authCode", "tiktok-" + account);
        data.putExtra("codeVerifier", UUID.randomUUID().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
