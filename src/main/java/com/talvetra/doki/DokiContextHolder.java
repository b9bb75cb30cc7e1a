/*
 * Keeps the application Context in a static field and, each time it is set, starts preparing
 * filter resources with that context.
 */
package com.talvetra.doki;

import android.content.Context;

import com.talvetra.doki.filter.FilterResourceLoadHelper;
import com.mm.mmutil.task.ThreadUtils;

public class DokiContextHolder {

  private static Context context;

  public static Context getAppContext() {
    return context;
  }

  public static void setContext(Context context) {
    DokiContextHolder.context = context;
    loadFilterResources();
  }

  private static void loadFilterResources() {
    // Preparation is handed to ThreadUtils, so setContext returns without waiting for resources to
    // load.
    ThreadUtils.execute(2, new Runnable() {
      @Override
      public void run() {
        FilterResourceLoadHelper.INSTANCE.prepareResources(context);
      }
    });
  }
}
