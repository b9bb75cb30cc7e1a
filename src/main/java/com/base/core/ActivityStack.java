/*
 * Tracks the app's activities through the Application lifecycle callbacks. onActivityCreated
 * appends a weak reference, and onActivityDestroyed removes that activity along with any cleared
 * references. onActivityStarted and onActivityStopped keep a count of started activities that sets
 * BaseApp.gIsAppActive. The query and finish methods run under the object's lock and walk snapshot
 * copies, so finishing an activity never edits the list being iterated.
 */
package com.base.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's living activities, in creation order, fed by the activity lifecycle callbacks; also
 * counts the started ones, so the app is active while one is started.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * Kept in creation order, so the last entry is the newest. A collected activity's entry stays
     * until prune or remove sweeps it.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Counts activities that are started and not yet stopped; onActivityStopped keeps it from
     * dropping below zero.
     */
    private int startActivityNum;

    public interface Matcher {
        boolean isMatch(Activity activity);
    }

    /**
     * A snapshot copy, so callers can iterate it while activities come and go; it may still hold
     * cleared references.
     */
    public synchronized List<WeakReference<Activity>> getAllActivity() {
        return new ArrayList<>(activities);
    }

    public synchronized int getActivityNum() {
        prune();
        return activities.size();
    }

    public int getStartActivityNum() {
        return startActivityNum;
    }

    /**
     * The newest activity that is not finishing, or null.
     */
    public synchronized Activity getTopActivity() {
        // Walks from newest to oldest, skipping cleared and finishing entries; e.g. with [A, B]
        // where B is finishing, A is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The top activity, else the application context.
     */
    public Context getTopContext() {
        Activity activity = getTopActivity();
        // Null until BaseApp.init has set the application context.
        return activity != null ? activity : BaseApp.gContext;
    }

    public synchronized void finishAllActivity() {
        // Skipping activities that are already finishing means finish() is not called twice on
        // one.
        for (WeakReference<Activity> ref : new ArrayList<>(activities)) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity other than keep that the matcher matches.
     */
    public synchronized void clearTop(Matcher matcher, Activity keep) {
        for (WeakReference<Activity> ref : new ArrayList<>(activities)) {
            Activity activity = ref.get();
            // keep is compared by identity, and the matcher is asked only about live,
            // non-finishing activities.
            if (activity != null && activity != keep && !activity.isFinishing() && matcher.isMatch(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * Callers must already hold the lock, as getActivityNum does.
     */
    private void prune() {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
    }

    private synchronized void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Matches by identity and also drops cleared references, so one pass tidies the list.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Appending at the end makes this the first candidate for getTopActivity.
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startActivityNum++;
        BaseApp.gIsAppActive = startActivityNum > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // If stops outnumber starts, the count stays at zero.
        if (startActivityNum > 0) {
            startActivityNum--;
        }
        BaseApp.gIsAppActive = startActivityNum > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }
}
