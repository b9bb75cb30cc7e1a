/*
 * View binding for the view_web_game layout, holding its root and four children as final fields.
 * inflate inflates the layout and passes the root to bind. bind looks each child up by id and
 * builds the binding only when all of them are found. The root itself is cast to RelativeLayout,
 * so a root of another type fails with ClassCastException.
 */
package com.mobile.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.game.R;
import com.mobile.game.ui.web.GameWebView;

/**
 * Holds the views of the web game layout. bind fails unless every listed child is present.
 */
public final class ViewWebGameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rlParent;
    @NonNull
    public final GameWebView webView;
    @NonNull
    public final FrameLayout flDownloadProgress;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvProgress;

    private ViewWebGameBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlParent,
            @NonNull GameWebView webView, @NonNull FrameLayout flDownloadProgress,
            @NonNull ImageView ivIcon, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.rlParent = rlParent;
        this.webView = webView;
        this.flDownloadProgress = flDownloadProgress;
        this.ivIcon = ivIcon;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWebGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWebGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so the root still gets layout params from
        // parent. It is then added by hand when attachToParent is set.
        View root = inflater.inflate(R.layout.view_web_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWebGameBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that when a child is missing the exception names the
        // view that was not found.
        int id;
        // Each break leaves the labeled block and falls through to the exception. The return
        // inside the block runs only when every lookup succeeds.
        missingId: {
            // rlParent is the root view itself, not a child, so it needs no lookup.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.web_view;
            GameWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.fl_download_progress;
            FrameLayout flDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (flDownloadProgress == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new ViewWebGameBinding((RelativeLayout) rootView, rlParent, webView,
                    flDownloadProgress, ivIcon, tvProgress);
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
