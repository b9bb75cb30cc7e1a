/*
 * Lifecycle callbacks shared by the base layouts, their delegate and the activity-level manager,
 * so one event passes from activity to delegate to view through the same methods.
 */
package com.jaldavia.ui.baseview;

import android.content.Intent;

public interface IViewLifecycle {

    void onCreateView2();

    IViewLifecycle getLifecycleDelegate();

    void onCreate();

    void onDestroyView();

    void onDestroy();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onWindowFocusChanged(boolean hasFocus);

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
