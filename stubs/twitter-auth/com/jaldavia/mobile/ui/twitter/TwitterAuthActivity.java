// Stand-in for the X (Twitter) sign-in flow (the Twitter SDK is not available): it answers at
// once, as the real flow does after the user agrees, with an access token that names this
// device's X account; the backend's third-party sign-in takes any such token.
package com.jaldavia.mobile.ui.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Hands back "accessToken" with RESULT_OK.
 */
public class TwitterAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("third_auth_standin", Context.MODE_PRIVATE);
        String account = prefs.getString("twitter", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            prefs.edit().putString("twitter", account).apply();
        }
        Intent data = new Intent();
        data.putExtra("accessToken", "twitter-" + account);
        setResult(RESULT_OK, data);
        finish();
    }
}
