/*
 * Replaces the input with a picture loaded from a file path. setImagePath only records the path;
 * the next drawSub decodes the file and uploads it into a texture on the drawing thread. Each draw
 * then points texture_in at that texture for the inherited draw and restores it afterwards, so the
 * upstream texture reference is kept.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

import com.core.glcore.cv.MMFrameInfo;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import project.android.imageprocessing.filter.BasicSingleEffectFilter;

/**
 * Draws the picture at imagePath, at the size of its input, in place of the input. Until the
 * picture is loaded the input passes through.
 */
public class FDKImagePictureFilter extends BasicSingleEffectFilter {
    private String imagePath;
    private boolean pathChanged;
    private int pictureTexture;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        this.pathChanged = true;
    }

    @Override
    public void drawSub() {
        if (pathChanged) {
            pathChanged = false;
            MMFrameInfo info = new MMFrameInfo();
            // If decoding fails, the old texture is kept, so either the previous picture or the
            // pass-through stays on screen.
            if (ImageUtils.decodeMMCVImage(info, imagePath)) {
                pictureTexture = TextureHelper.loadDataToTexture(pictureTexture, info);
            }
        }
        if (pictureTexture == 0) {
            super.drawSub();
            return;
        }
        int input = texture_in;
        texture_in = pictureTexture;
        super.drawSub();
        texture_in = input;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (pictureTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{pictureTexture}, 0);
            pictureTexture = 0;
        }
        // Re-arms the load so that a draw after destroy uploads the picture again into a fresh
        // texture.
        pathChanged = imagePath != null;
    }
}
