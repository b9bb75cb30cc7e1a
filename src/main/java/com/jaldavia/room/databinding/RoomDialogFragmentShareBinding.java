/*
 * Binds layout R.layout.j0, whose LinearLayout root has three required LinearLayout children.
 * inflate and inflateWithAttach both end in bind, which finds the three by id in order and either
 * builds the holder or throws a NullPointerException naming the first id not found.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

/**
 * 分享
 */
public final class RoomDialogFragmentShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    
    /**
     * The three children are final and non-null once bind returns.
     */
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    
    private RoomDialogFragmentShareBinding(@NonNull LinearLayout rootLayout,
                                           @NonNull LinearLayout firstLayout,
                                           @NonNull LinearLayout secondLayout,
                                           @NonNull LinearLayout thirdLayout) {
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static RoomDialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }
    
    @NonNull
    public static RoomDialogFragmentShareBinding inflateWithAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that bind gets the layout root; addView below requires a
        // non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.j0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull
    public static RoomDialogFragmentShareBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup breaks out to the throw with id still set. If f9 is found but g9 is
        // not, the message names g9 and h9 is never looked up.
        missingId: {
            id = R.id.f9;
            LinearLayout firstLayout = ViewBindings.findChildViewById(view, id);
            if (firstLayout == null) {
                break missingId;
            }
            
            id = R.id.g9;
            LinearLayout secondLayout = ViewBindings.findChildViewById(view, id);
            if (secondLayout == null) {
                break missingId;
            }
            
            id = R.id.h9;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(view, id);
            if (thirdLayout == null) {
                break missingId;
            }
            
            // The root cast requires the bound view to be a LinearLayout.
            return new RoomDialogFragmentShareBinding((LinearLayout) view, firstLayout, secondLayout, thirdLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
