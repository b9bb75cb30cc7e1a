/*
 * Common contract for the background effect groups: a strength setter plus camera frame input.
 */
package com.talvetra.doki.filter.effect.blur;

import com.core.glcore.cv.FaceDetectInterface;

public interface IBackgroundBlurFilter extends FaceDetectInterface {
    void setIntensity(float intensity);
}
