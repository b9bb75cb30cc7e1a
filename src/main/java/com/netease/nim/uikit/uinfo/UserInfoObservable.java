/*
 * Keeps a list of user info observers and tells them of changed accounts. Methods are
 * synchronized, and each notification works on a copy of the observer list posted to the main
 * looper, so it runs on the main thread even when called from another thread.
 */
package com.netease.nim.uikit.uinfo;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers of user info changes, told on the main thread with the accounts whose info changed.
 */
public class UserInfoObservable {

    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }

    private final List<UserInfoObserver> observers = new ArrayList<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public synchronized void registerObserver(UserInfoObserver observer) {
        // A null or an observer already in the list is ignored, so each is told once per change.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregisterObserver(UserInfoObserver observer) {
        observers.remove(observer);
    }

    public synchronized void notifyUserInfoChanged(final List<String> accounts) {
        // The copy is taken under the lock: an observer added or removed after this call does not
        // change who is told this time.
        final List<UserInfoObserver> copy = new ArrayList<>(observers);
        uiHandler.post(() -> {
            for (UserInfoObserver o : copy) {
                o.onUserInfoChanged(accounts);
            }
        });
    }
}
