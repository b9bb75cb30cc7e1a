/*
 * Adds the deletion of the input texture held in texture_in to the inherited cleanup.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

public class FlipFilter extends BasicFilter {


    public FlipFilter() {
    }


    @Override
    public void destroy() {
        super.destroy();
        // Zero means there is no texture. Resetting it afterwards keeps a second destroy from
        // deleting the same name again.
        if (texture_in != 0) {
            GLES20.glDeleteTextures(1, new int[]{
                    texture_in
            }, 0);
            texture_in = 0;
        }
    }


}
