/*
 * Wraps an owner item whose root view is a RoomOwnerView and which also keeps a RoomOwnerView
 * reference named ownerView.
 */
package com.jaldavia.room.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.room.audio.owner.RoomOwnerView;

public final class RoomItemOwnerViewBinding implements ViewBinding {
    @NonNull
    private final RoomOwnerView root;

    @NonNull
    public final RoomOwnerView ownerView;

    /**
     * Takes root and ownerView as separate arguments and stores each unchanged; nothing here
     * checks whether they are the same view.
     */
    private RoomItemOwnerViewBinding(@NonNull RoomOwnerView root, @NonNull RoomOwnerView ownerView) {
        this.root = root;
        this.ownerView = ownerView;
    }

    @Override
    @NonNull
    public RoomOwnerView getRoot() {
        return root;
    }

}
