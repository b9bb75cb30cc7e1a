// Stand-in for the TikTok sign-in page the app opens (the TikTok SDK is not served), a sign-in
// service: it answers at once, as the page does after the user agrees, for the TikTok account
// signed in on this device (the account manager's type com.zhiliaoapp.musically): an authorization
// code made from the account's name, with a new code verifier. With no such account it answers
// cancelled.
package com.jaldavia.mobile.ui.tiktok;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * Hands back "authCode" and "codeVerifier" with RESULT_OK, or "errorMsg" and "errorCode" with
 * RESULT_CANCELED.
 */
public class TikTokAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccountsByType("com.zhiliaoapp.musically");
        Intent data = new Intent();
        if (accounts.length == 0) {
            data.putExtra("errorMsg", "no TikTok account on this device");
            data.putExtra("errorCode", -2);
            setResult(RESULT_CANCELED, data);
        } else {
            data.putExtra("authCode", "tiktok-" + accounts[0].name);
            data.putExtra("codeVerifier", UUID.randomUUID().toString());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
