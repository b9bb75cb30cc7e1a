package com.jaldavia.ui.baseview;

/**
 * A lifecycle view that is told which register holds it, so it can leave the old one.
 */
public interface IRegisterTag {
    void setLifecycleRegister(IViewLifecycleRegister lifecycleRegister);
}
