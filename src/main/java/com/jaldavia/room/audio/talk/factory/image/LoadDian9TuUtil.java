/*
 * Downloads an image with Glide into a cached File and decodes it. Only when the decoded bitmap
 * carries a nine-patch chunk is it set as the target view's stretchable background, using the
 * padding that NinePatchChunk parses from the raw chunk bytes.
 */
package com.jaldavia.room.audio.talk.factory.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;

public class LoadDian9TuUtil {
    public static void loadNinePatchFromUrl(final Context context, final View targetView, String url) {
        if (context == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed Activity, so that case returns before the
        // request is made.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // Stream errors and chunk parsing errors end up in this catch and only
                        // print a stack trace; the view keeps its current background.
                        try (FileInputStream fis = new FileInputStream(resource)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            applyNinePatch(context, targetView, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public static void applyNinePatch(Context context, View targetView, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // A plain image has no chunk, so isNinePatchChunk fails and the view's background is left
        // unchanged.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (NinePatch.isNinePatchChunk(chunk)) {
            NinePatchChunk npc = NinePatchChunk.fromBytes(chunk);
            // fromBytes returns null when the chunk's first byte is 0; requireNonNull then throws
            // NullPointerException instead of passing on a null padding.
            Rect padding = Objects.requireNonNull(npc).padding;
            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, padding, null);
            targetView.setBackground(ninePatchDrawable);
        }
    }

}
