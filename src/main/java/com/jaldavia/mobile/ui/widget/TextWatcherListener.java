/*
 * Implements every TextWatcher callback as empty, so a subclass overrides just the one it uses.
 */
package com.jaldavia.mobile.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher whose callbacks do nothing until overridden.
 */
public class TextWatcherListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
