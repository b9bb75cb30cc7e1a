/*
 * Holds a layout made of a LinearLayout root, an inner LinearLayout for content and a
 * RecyclerView, each kept as a final field.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BgaPpPwPhotoFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private BgaPpPwPhotoFolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the outer LinearLayout, not contentLayout, which callers reach through its own
     * field.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
