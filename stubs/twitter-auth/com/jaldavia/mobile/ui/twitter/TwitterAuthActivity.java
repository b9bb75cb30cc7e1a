// Stand-in for the X (Twitter) sign-in page the app opens (the X SDK is not served), a sign-in
// service: it answers at once, as the page does after the user agrees, for the X account signed in
// on this device (the account manager's type com.twitter.android.auth.login): an access token
// made from the account's name. With no such account it answers cancelled.
package com.jaldavia.mobile.ui.twitter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands back "accessToken" with RESULT_OK, or "errorMsg" with RESULT_CANCELED.
 */
public class TwitterAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccountsByType("com.twitter.android.auth.login");
        Intent data = new Intent();
        if (accounts.length == 0) {
            data.putExtra("errorMsg", "no X account on this device");
            setResult(RESULT_CANCELED, data);
        } else {
            data.putExtra("accessToken", "twitter-" + accounts[0].name);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
