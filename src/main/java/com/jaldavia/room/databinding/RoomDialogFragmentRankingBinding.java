/*
 * Binds layout R.layout.h0, whose FrameLayout root holds one required child FrameLayout. inflate
 * and inflateWithAttach both end in bind, which looks up that child and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

/**
 * 排行榜页面
 */
public final class RoomDialogFragmentRankingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    
    @NonNull
    public final FrameLayout frameLayout;
    
    private RoomDialogFragmentRankingBinding(@NonNull FrameLayout rootLayout,
                                             @NonNull FrameLayout frameLayout) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static RoomDialogFragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }
    
    @NonNull
    public static RoomDialogFragmentRankingBinding inflateWithAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that bind gets the layout root; parent, when given, only supplies
        // layout parameters unless attachToParent adds the view.
        View view = inflater.inflate(R.layout.h0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull
    public static RoomDialogFragmentRankingBinding bind(@NonNull View view) {
        // With only one lookup there is no labeled block. The id stays in a local so the failure
        // message can name it through getResourceName.
        int id = R.id.W;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast requires the bound view to be a FrameLayout.
        return new RoomDialogFragmentRankingBinding((FrameLayout) view, frameLayout);
    }
}
