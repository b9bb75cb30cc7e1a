/*
 * Collects camera and video settings as mutable public fields, with defaults such as 20 frames per
 * second, a bitrate limit of 30000 and a 16:9 aspect ratio, plus lists of the camera's supported
 * fps ranges and preview sizes.
 */
package com.core.glcore.config;

import android.hardware.Camera;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class MRCoreParameters {

	public int cameraFacing;
	public int videoWidth, videoHeight;

	public int previewWidth, previewHeight;
	public int targetFrameRate = 20;
	public int videoBitrate;

	public int bitRateLimit = 30000;
	public int rotation = 0;
	public float aspectRatio = 16.0f / 9.0f;
	/** The supported fps ranges of the camera */
	public List<int[]> supportedFpsRanges = new ArrayList<int[]>();
	/** The supported preview sizes of the camera */
	public List<Camera.Size> supportedPreviewSizes = new ArrayList<Camera.Size>();

	public boolean useFrontCamera = false;

	public int gopSize = 0;

	public boolean enableFaceDetect = false;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ResParameter:");
		// Reflection yields this class's declared fields, and static ones are skipped; the int[]
		// entries of supportedFpsRanges print as array identity strings, not as their numbers.
		final Field fields[] = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // If get throws IllegalAccessException, the name and '=' are already appended, so that
            // field shows up with no value and no ';'.
            field.setAccessible(true);
            try {
                builder.append(field.getName()).append('=').append(field.get(this)).append(';');
            } catch (IllegalAccessException e) {
            }
        }
		return builder.toString();
	}

}
