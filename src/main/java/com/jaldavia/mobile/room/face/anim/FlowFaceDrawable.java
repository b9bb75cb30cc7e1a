/*
 * Draws up to five face images as a small centred grid inside a fixed width by height box. The
 * constructor decodes each path, scales the image to a cell size that depends on how many paths
 * there are, and gives each image its cell rectangle. It also stores the offsets that centre the
 * block. draw only paints the stored bitmaps, so all decoding and scaling cost is paid when the
 * drawable is created.
 */
package com.jaldavia.mobile.room.face.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavia.mobile.ui.widget.marqueeview.Utils;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

public class FlowFaceDrawable extends Drawable {

    private List<String> facePaths;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One entry per image that decoded, in path order; files that fail to decode get no entry.
     */
    private List<Pair> pairs = new ArrayList<>();
    private int width;
    private int height;
    /**
     * Offsets that centre the whole grid in the box; they stay 0 when nothing decoded.
     */
    private int offsetX, offsetY;

    private Context context;

    private class Pair {
        private Bitmap bitmap;
        private Rect rect;

        Pair(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }

    FlowFaceDrawable(Context context, List<String> paths, int width, int height) {
        this.facePaths = paths;
        this.width = width;
        this.height = height;
        this.context = context;
        // An empty list loads nothing, so there are no bitmaps.
        if (paths.size() > 0) {
            loadBitmaps();
        }
    }

    /**
     * Uses the scaled bitmap's own size as the cell size, so the layout assumes every scaled image
     * has the same size. For three images, the first sits alone on the top row, shifted by half a
     * cell, and the other two fill the second row. With 20 px cells, index 0 is at (10, 0), index
     * 1 at (0, 20) and index 2 at (20, 20). For five images, two sit on the top row shifted by
     * half a cell and three fill the second row. Any other count leaves the rect at zero, so every
     * image is drawn at the offset.
     */
    private Rect computeRect(Bitmap bitmap, int index) {
        int count = facePaths.size();
        Rect rect = new Rect();

        switch (count) {
            case 1:
                rect.left = 0;
                rect.top = 0;
                rect.right = bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
                break;
            case 2:
                rect.left = index * bitmap.getWidth();
                rect.top = 0;
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
                break;
            case 3:
                if (0 == index) {
                    rect.left = bitmap.getWidth() / 2;
                    rect.top = 0;
                    rect.right = rect.left + bitmap.getWidth();
                    rect.bottom = bitmap.getHeight();
                } else {
                    rect.left = (index - 1) * bitmap.getWidth();
                    rect.top = bitmap.getHeight();
                    rect.right = rect.left + bitmap.getWidth();
                    rect.bottom = rect.top + bitmap.getHeight();
                }
                break;
            case 4:
                if (index < 2) {
                    rect.left = index * bitmap.getWidth();
                    rect.top = 0;
                    rect.right = rect.left + bitmap.getWidth();
                    rect.bottom = bitmap.getHeight();
                } else {
                    rect.left = (index - 2) * bitmap.getWidth();
                    rect.top = bitmap.getHeight();
                    rect.right = rect.left + bitmap.getWidth();
                    rect.bottom = rect.top + bitmap.getHeight();
                }
                break;
            case 5:
                if (index < 2) {
                    rect.left = bitmap.getWidth() / 2 + index * bitmap.getWidth();
                    rect.top = 0;
                    rect.right = rect.left + bitmap.getWidth();
                    rect.bottom = bitmap.getHeight();
                } else {
                    rect.left = (index - 2) * bitmap.getWidth();
                    rect.top = bitmap.getHeight();
                    rect.right = rect.left + bitmap.getWidth();
                    rect.bottom = rect.top + bitmap.getHeight();
                }
                break;

        }
        return rect;
    }

    private void loadBitmaps() {
        pairs = new ArrayList<>();
        int count = facePaths.size();
        int rows = 0, columns = 0;
        // Rows: one for 1 or 2 images, two for 3 to 5, three for 6 or more. Columns: one for a
        // single image, two for 2 or 3, three for 4 or more.
        if (count < 3) {
            rows = 1;
        }else if (count < 6) {
            rows = 2;
        }else {
            rows = 3;
        }
        if (count <= 3) {
            if (count == 1) {
                columns = 1;
            }else {
                columns = 2;
            }
        }else {
            columns = 3;
        }
        // The larger of rows and columns sets how many cells divide the box, and the scale runs
        // along the width when rows is at least as large as columns.
        int type = Math.max(rows, columns);

        Bitmap originalBitmap = null;
        for (int i = 0; i < count; ++i) {
            // Count and index come from the path list, so a path that fails to decode leaves its
            // cell empty instead of moving the others.
            Bitmap decoded = BitmapFactory.decodeFile(facePaths.get(i));
            if (decoded == null) {
                continue;
            }
            originalBitmap = decoded;
            float scaleTimes = 1.0f;
            if (type == rows) {
                // Example: for three images, rows and columns are both 2 and the scale runs along
                // the width. A 100 px wide source in an 80 px box gives scaleTimes 100 / 80 * 2 =
                // 2.5, which is a 40 px cell.
                scaleTimes = ((float) originalBitmap.getWidth()) / (this.width + 0.0f) * (type + 0.0f);
            }else {
                scaleTimes = ((float) originalBitmap.getHeight()) / (this.height + 0.0f) * (type + 0.0f);
            }
            int realWidth = (int) (originalBitmap.getWidth() / scaleTimes);
            // The width is capped at 28 dp, and scaleTimes grows by the same ratio so the height
            // shrinks with it. For example, 40 px against a 28 px cap multiplies scaleTimes by 40
            // / 28.
            int realWidth1 = Utils.dp2px(context, 28f);
            // cap the face width and shrink the height by the same ratio
            if (realWidth > realWidth1) {
                scaleTimes *= (float) realWidth / (realWidth1 + 0f);
            }
            if (realWidth > realWidth1) {
                realWidth = realWidth1;
            }
            Bitmap bitmap = Bitmap.createScaledBitmap(originalBitmap, realWidth, (int) (originalBitmap.getHeight() / scaleTimes), true);
            Pair pair = new Pair(bitmap, computeRect(bitmap, i));
            pairs.add(pair);
        }
        // If nothing decoded, the offsets are left unset and draw paints nothing.
        if (pairs.isEmpty()) {
            return;
        }
        // The offsets use the first bitmap's size; four images use two columns here, matching the
        // 2 by 2 layout in computeRect rather than the three counted above. The offsets go
        // negative when the grid is larger than the box.
        this.offsetX = (width - pairs.get(0).bitmap.getWidth() * (count == 4 ? 2 : columns)) / 2;
        this.offsetY = (height - pairs.get(0).bitmap.getHeight() * rows) / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        L.info("drawable", "rows: " + rows + " columns: " + columns + ", max: " + type + ", mWidth: " + width + ", mHeight: " + height + ", mSpaceX: " + offsetX + ", mSpaceY: " + offsetY + ", bitmap.getWidth(): " + pairs.get(0).bitmap.getWidth() + ", bitmap.getHeight(): " + pairs.get(0).bitmap.getHeight() + "originalBitmap.getWidth(): " + originalBitmap.getWidth() + ", originalBitmap.getHeight(): " + originalBitmap.getHeight());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        for (int i = 0; i < pairs.size(); ++i) {
            // Each bitmap is drawn at the shared centring offset plus its own cell position.
            canvas.drawBitmap(pairs.get(i).bitmap, offsetX + pairs.get(i).rect.left, offsetY + pairs.get(i).rect.top, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
