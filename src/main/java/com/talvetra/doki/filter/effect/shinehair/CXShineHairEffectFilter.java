/*
 * Runs every frame through one inner hair-colouring filter, which serves as both the entry and the
 * exit of this group. It points that filter at a fixed overlay image on external storage and
 * passes CV info on to it.
 */
package com.talvetra.doki.filter.effect.shinehair;

import android.os.Environment;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;

import project.android.imageprocessing.filter.GroupFilter;

public class CXShineHairEffectFilter extends GroupFilter implements FaceDetectInterface {
    private HairColorizedFilter hairFilter = new HairColorizedFilter();

    public CXShineHairEffectFilter() {
        registerInitialFilter(hairFilter);
        registerTerminalFilter(hairFilter);

        hairFilter.addTarget(this);

        hairFilter.setImagePath(Environment.getExternalStorageDirectory() +
                "/android/data/com.talvetra.camerax/files/effect/shine_hair/180/1.jpg");
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        hairFilter.setMMCVInfo(info);
    }
}
