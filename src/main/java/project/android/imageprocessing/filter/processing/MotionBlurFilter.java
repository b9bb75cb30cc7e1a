/*
 * Blurs along one direction using nine weighted taps. The step between taps is derived from a
 * distance in pixels and an angle in degrees, and it is recomputed whenever the output size
 * changes.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.MultiPixelRenderer;

public class MotionBlurFilter extends MultiPixelRenderer {

    private float blurDistance;
    private float blurAngle;

	public MotionBlurFilter(){
	}

	public MotionBlurFilter(float blurDistance, float blurAngle){
		this.blurDistance = blurDistance;
		this.blurAngle = blurAngle;
	}

	@Override
	protected void handleSizeChange() {
		super.handleSizeChange();
		// The pixel offset is divided by the current size to give texture units; for example,
		// distance 10 at angle 0 on a 1000-pixel width gives 0.01 and 0. With the no-argument
		// constructor both values stay 0, so every tap reads the same pixel.
		this.texelWidth = (float)(blurDistance * Math.cos(blurAngle * Math.PI / 180)) / getWidth();
		this.texelHeight = (float)(blurDistance * Math.sin(blurAngle * Math.PI / 180)) / getHeight();
	}

	@Override
	protected String getFragmentShader() {
		// The weights 0.18, 2x0.15, 2x0.12, 2x0.09 and 2x0.05 sum to 1.0, so overall brightness is
		// kept.
		String fs="precision mediump float;\n"
				+ "uniform sampler2D inputImageTexture0;\n"
				+ "varying vec2 textureCoordinate;\n"
				+ "uniform float u_TexelWidth;\n"
				+ "uniform float u_TexelHeight;\n"
				+ "void main(){\n"
				+ "   vec2 step = vec2(u_TexelWidth, u_TexelHeight);\n"
				+ "   vec4 fragColour = texture2D(inputImageTexture0, textureCoordinate) * 0.18;\n"
				+ "   fragColour += texture2D(inputImageTexture0, textureCoordinate + step) * 0.15;\n"
				+ "   fragColour += texture2D(inputImageTexture0, textureCoordinate - step) * 0.15;\n"
				+ "   fragColour += texture2D(inputImageTexture0, textureCoordinate + step * 2.0) * 0.12;\n"
				+ "   fragColour += texture2D(inputImageTexture0, textureCoordinate - step * 2.0) * 0.12;\n"
				+ "   fragColour += texture2D(inputImageTexture0, textureCoordinate + step * 3.0) * 0.09;\n"
				+ "   fragColour += texture2D(inputImageTexture0, textureCoordinate - step * 3.0) * 0.09;\n"
				+ "   fragColour += texture2D(inputImageTexture0, textureCoordinate + step * 4.0) * 0.05;\n"
				+ "   fragColour += texture2D(inputImageTexture0, textureCoordinate - step * 4.0) * 0.05;\n"
				+ "   gl_FragColor = fragColour;\n"
				+ "}\n";
		return fs;
	}
}
