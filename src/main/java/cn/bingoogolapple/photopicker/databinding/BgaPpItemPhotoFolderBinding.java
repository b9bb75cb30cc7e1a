/*
 * Holds the views of one folder row in a LinearLayout: a cover BGAImageView, a name text and a
 * count text, so the row is filled through fields rather than lookups.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

public final class BgaPpItemPhotoFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BGAImageView coverView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView countView;

    /**
     * Private constructor; each reference is final, so one binding always maps to the same row
     * views.
     */
    private BgaPpItemPhotoFolderBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView coverView, @NonNull TextView nameView,
            @NonNull TextView countView) {
        this.rootView = rootView;
        this.coverView = coverView;
        this.nameView = nameView;
        this.countView = countView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
