/*
 * Binds the chat_activity_msg_box layout to typed fields, with a LinearLayout root. Callers get an
 * instance only through inflate or bind, and inflate always goes through bind. bind resolves six
 * children by id, from the back icon down to the status-bar view. Any child that is not found
 * stops the process with an exception naming that id. This layout has no nested binding; every
 * field is a plain view.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class ChatActivityMsgBoxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView chatIvBack;

    @NonNull
    public final ImageView chatIvHelp;

    @NonNull
    public final LinearLayout chatLlEmpty;

    @NonNull
    public final RecyclerView chatRvMsg;

    @NonNull
    public final TextView chatTvTitle;

    @NonNull
    public final View viewStateBar;

    /**
     * Only bind calls this constructor, and only with non-null views, so the public fields need no
     * null checks.
     */
    private ChatActivityMsgBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatIvBack,
            @NonNull ImageView chatIvHelp, @NonNull LinearLayout chatLlEmpty,
            @NonNull RecyclerView chatRvMsg, @NonNull TextView chatTvTitle,
            @NonNull View viewStateBar) {
        this.rootView = rootView;
        this.chatIvBack = chatIvBack;
        this.chatIvHelp = chatIvHelp;
        this.chatLlEmpty = chatLlEmpty;
        this.chatRvMsg = chatRvMsg;
        this.chatTvTitle = chatTvTitle;
        this.viewStateBar = viewStateBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatActivityMsgBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and no attachment, so addView is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatActivityMsgBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root instead of parent, while parent still
        // decides its layout params. A true attachToParent adds the root afterwards and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.chat_activity_msg_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatActivityMsgBoxBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.chatIvBack;
            ImageView chatIvBack = ViewBindings.findChildViewById(rootView, id);
            if (chatIvBack == null) {
                break missingId;
            }

            id = R.id.chatIvHelp;
            ImageView chatIvHelp = ViewBindings.findChildViewById(rootView, id);
            if (chatIvHelp == null) {
                break missingId;
            }

            id = R.id.chatLlEmpty;
            LinearLayout chatLlEmpty = ViewBindings.findChildViewById(rootView, id);
            if (chatLlEmpty == null) {
                break missingId;
            }

            id = R.id.chatRvMsg;
            RecyclerView chatRvMsg = ViewBindings.findChildViewById(rootView, id);
            if (chatRvMsg == null) {
                break missingId;
            }

            id = R.id.chatTvTitle;
            TextView chatTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatTvTitle == null) {
                break missingId;
            }

            // viewStateBar is typed as View, so this lookup accepts any view class under that id.
            id = R.id.viewStateBar;
            View viewStateBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStateBar == null) {
                break missingId;
            }

            // Casting to LinearLayout ties this binding to a layout whose root is a LinearLayout;
            // any other root fails here with ClassCastException.
            return new ChatActivityMsgBoxBinding((LinearLayout) rootView, chatIvBack, chatIvHelp,
                    chatLlEmpty, chatRvMsg, chatTvTitle, viewStateBar);
        }
        // Only a break reaches this line. Because the lookups run in order, the message names the
        // earliest missing id. For example, if chatIvHelp and chatRvMsg are both absent, it names
        // chatIvHelp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
