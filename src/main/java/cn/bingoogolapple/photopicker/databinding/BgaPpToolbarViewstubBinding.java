/*
 * Holds a RelativeLayout root with a Toolbar and a ViewStubCompat, so a screen can set up its
 * toolbar and inflate the stub through typed fields.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.viewbinding.ViewBinding;

public final class BgaPpToolbarViewstubBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewStubCompat viewStub;

    /**
     * Private, so only this class builds it; all three fields are final.
     */
    private BgaPpToolbarViewstubBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar, @NonNull ViewStubCompat viewStub) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
