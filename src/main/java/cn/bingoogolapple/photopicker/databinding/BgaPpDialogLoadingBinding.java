/*
 * Wraps only the LinearLayout root of a loading dialog layout, exposing it through getRoot with no
 * child view fields.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BgaPpDialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so only this class builds one.
     */
    private BgaPpDialogLoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
