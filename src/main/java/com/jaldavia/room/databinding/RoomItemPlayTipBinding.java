/*
 * Binds an already inflated play-tip layout: bind looks up the icon and text children by id,
 * treats the root LinearLayout itself as the container, and returns a binding or throws a
 * NullPointerException naming the id it could not find.
 */
package com.jaldavia.room.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomItemPlayTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text;

    private RoomItemPlayTipBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull LinearLayout container, @NonNull TextView text) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoomItemPlayTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.play_tip_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root doubles as the container, so rootView must be a LinearLayout or this cast
            // throws ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.play_tip_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new RoomItemPlayTipBinding((LinearLayout) rootView, icon, container, text);
        }
        // After a break, id still holds the id of the failed lookup, and getResourceName turns it
        // into a readable package:type/entry name for the message; with both children absent, the
        // icon's id is reported because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
