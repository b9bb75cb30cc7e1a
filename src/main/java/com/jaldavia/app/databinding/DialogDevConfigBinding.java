/*
 * Binds a configuration dialog layout with a ConstraintLayout root, a Button, an EditText and a
 * RecyclerView. inflate builds the tree and bind looks up the three children. A binding is
 * returned only when all three are present; otherwise bind throws a NullPointerException naming
 * the first missing id.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

public final class DialogDevConfigBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final EditText inputText;

    /**
     * A RecyclerView reference only; the binding attaches no adapter or layout manager, so callers
     * must set those up themselves.
     */
    @NonNull
    public final RecyclerView itemList;

    private DialogDevConfigBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
                                   @NonNull EditText inputText, @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.inputText = inputText;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Only this three-argument form exists, so callers without a parent must pass null and false
     * explicitly. Passing null with true fails at addView.
     */
    @NonNull
    public static DialogDevConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false, so parent contributes only layout params and attaching is left to
        // the check below.
        View root = inflater.inflate(R.layout.V0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDevConfigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The Button is looked up first, so a layout missing all three children reports the
            // Button's id.
            id = R.id.a;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.j3;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.e8;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException here, after
            // all three lookups have passed.
            return new DialogDevConfigBinding((ConstraintLayout) rootView, actionButton, inputText, itemList);
        }
        // Reached only through a break, with id still holding the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
