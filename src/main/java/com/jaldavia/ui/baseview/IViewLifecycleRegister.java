package com.jaldavia.ui.baseview;

/**
 * Something that dispatches its lifecycle to registered views.
 */
public interface IViewLifecycleRegister {
    void registerLifecycleView(IViewLifecycle lifecycleView);

    void unregisterLifecycleView(IViewLifecycle lifecycleView);
}
