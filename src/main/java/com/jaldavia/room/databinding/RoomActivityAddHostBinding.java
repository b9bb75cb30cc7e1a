/*
 * View binding for a LinearLayout-rooted screen built from R.layout.e, with a toolbar, an EditText
 * for host input, two child layouts, a RecyclerView and four text views. inflate builds the tree
 * and passes it to bind, which resolves all nine required children by id and fails on the first
 * one that is absent. Several ids (X7, m8, rc, ff, gf) are the same ones the accompany binding
 * resolves, but here the RecyclerView uses R.id.ba rather than aa.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.jaldavia.ui.BaseToolBar;

public final class RoomActivityAddHostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseToolBar toolBar;
    /**
     * Editable field found under R.id.T2; it is the only input view in this binding.
     */
    @NonNull
    public final EditText hostInput;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView actionText;

    private RoomActivityAddHostBinding(@NonNull LinearLayout rootView,
            @NonNull BaseToolBar toolBar,
            @NonNull EditText hostInput,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView hintText,
            @NonNull TextView actionText) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.hostInput = hostInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomActivityAddHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomActivityAddHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation, and attaching happens below. A
        // null parent with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.e, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomActivityAddHostBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This order is the failure order: each id is stored before its lookup, so the thrown
            // message names the first missing view. Example: with the toolbar present but R.id.T2
            // absent, bind throws naming T2's resource and never checks the other seven.
            id = R.id.b2;
            BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.T2;
            EditText hostInput = ViewBindings.findChildViewById(rootView, id);
            if (hostInput == null) {
                break missingId;
            }

            id = R.id.X7;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.m8;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.ba;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rc;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.ff;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.gf;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Last required lookup; the binding is constructed only after it succeeds.
            id = R.id.nf;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast. Constructor order is root, toolbar,
            // input, the two layouts, the list, then the four texts.
            return new RoomActivityAddHostBinding((LinearLayout) rootView, toolBar, hostInput,
                    firstLayout, secondLayout, recyclerView, titleText, subtitleText, hintText,
                    actionText);
        }
        // Reachable only after a break, with id still holding the value of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
