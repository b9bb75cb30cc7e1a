/*
 * Listens for connectivity broadcasts on the application context as a single shared receiver. It
 * turns a burst of changes into one delayed network check. The first broadcast schedules
 * handleNetworkState one second later, and later broadcasts are ignored until that check runs. The
 * check posts ConnectEvent.OnNetWorkChange only if the network is available. Any broadcast that
 * carries a "state" extra also posts an earphone state event. onStartListening and onStopListening
 * must be paired so that the same context registers and unregisters it.
 */
package com.jaldavia.mobile.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.base.core.BaseApp;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.util.util.NetworkUtils;

/**
 * 自定义监听网络变化的广播接收器
 */
public class ConnectiveChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "ConnectiveChangedReceiver";

    private IntentFilter intentFilter;

    /**
     * There is one eager instance, and the constructor is private, so every register and
     * unregister call acts on the same receiver object.
     */
    private static final ConnectiveChangedReceiver instance = new ConnectiveChangedReceiver();

    private ConnectiveChangedReceiver() { }

    public static ConnectiveChangedReceiver getInstance() {
        return instance;
    }

    public interface ConnectiveChangedListener {

    }

    /**
     * This flag is true from the moment a check is scheduled until it runs, which is how duplicate
     * scheduling is suppressed.
     */
    boolean pendingCheck;
    final long delayMillis = 1000;
    private Handler handler;

    /**
     * 处理网络变化的task
     */
    private void handleNetworkState(Context context) {
        // The flag is cleared first, so a broadcast arriving after this point schedules a new
        // check.
        this.pendingCheck = false;
        L.logFormat(TAG, "onReceive networkState: %d", NetworkUtils.getNetworkState(context));
        if (NetworkUtils.isNetworkAvailable(context)) {
            CoreUtils.send(new ConnectEvent.OnNetWorkChange());
        }
    }

    public void createIntentFilter() {
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    }

    /** The context the receiver is registered with while listening. */
    private Context listeningContext;

    /**
     * Builds a fresh filter on each call, then registers with BaseApp.gContext. That context is
     * remembered so onStopListening can unregister from it.
     */
    public void onStartListening() {
        createIntentFilter();
        listeningContext = BaseApp.gContext;
        listeningContext.registerReceiver(this, intentFilter);
    }

    public void onStopListening() {
        // A null context means the receiver is not listening, so repeated stop calls do nothing.
        if (listeningContext != null) {
            try {
                listeningContext.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                // Its registrations dropped (a host that resets them): nothing to undo.
                L.warn(TAG, "onStopListening: " + e.getMessage());
            }
            listeningContext = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            // A state of 0 reports earphones out and 1 reports them in; any other value sends
            // nothing.
            if (intent.getIntExtra("state", 0) == 0) {
                CoreUtils.send(new CommonAction.OnEarPhoneStateChange(false));
            } else if (intent.getIntExtra("state", 0) == 1) {
                CoreUtils.send(new CommonAction.OnEarPhoneStateChange(true));
            }
        }

        L.log("ConnectiveChangedReceiver", "onReceive hasChanged: " + this.pendingCheck);
        if (!this.pendingCheck) {
            this.pendingCheck = true;
            // The Handler is created lazily on the thread of the first onReceive and reused after
            // that.
            if (this.handler == null) {
                this.handler = new Handler();
            }
            // Example: three broadcasts within 1000 ms schedule a single check, which runs one
            // second after the first of them.
            this.handler.postDelayed(() -> this.handleNetworkState(context), this.delayMillis);
        }
    }
}
