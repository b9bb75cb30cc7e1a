/*
 * Interpolates a PointF along a cubic Bézier curve for property animations. The two control points
 * are fixed when the evaluator is built, and the start and end points are supplied on each frame.
 */
package com.jaldavia.mobile.ui.praise;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线估值器
 */

public class BezierEvaluator implements TypeEvaluator<PointF> {

	PointF startControl;
	PointF endControl;

	public BezierEvaluator(PointF startControl, PointF endControl) {
		this.startControl = startControl;
		this.endControl = endControl;
	}

	@Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        PointF point = new PointF();
        float over = 1 - fraction;
        // Cubic Bernstein weights: at fraction 0 the result is startValue and at 1 it is endValue.
        // At 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125.
        point.x = over * over * over * startValue.x + 3 * fraction * over * over * startControl.x + 3 * fraction
                * fraction * over * endControl.x + fraction * fraction * fraction * endValue.x;
        point.y = over * over * over * startValue.y + 3 * fraction * over * over * startControl.y + 3 * fraction
                * fraction * over * endControl.y + fraction * fraction * fraction * endValue.y;
        return point;
    }
}
