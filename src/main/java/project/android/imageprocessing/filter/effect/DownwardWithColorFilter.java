/*
 * Plays a timed transition: a DownwardFilter combines the first image with the second, and the
 * second image first passes through a lookup-based colour filter whose intensity ramps up later.
 * setTimeStamp stores the latest time, and newTextureReady turns the elapsed time since the first
 * frame after setBitmaps into both values. loadLookup supplies the lookup image, and destroy
 * recycles it.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.ImageColorChangingFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class DownwardWithColorFilter extends GroupFilter implements
		IVideoTrackTime {
	/**
	 * The colour ramp begins 1000 after the start and lasts 500, in the units setTimeStamp
	 * receives; DURATION is the length of the downward progress.
	 */
	private static final long LOOKUP_START_TIME = 1000;
	private static final long LOOKUP_DURATION = 500;
	private static final long DURATION = 500;
	private boolean animating = false;
	/**
	 * -1 means no start has been latched yet, so the next frame copies the current timestamp in.
	 */
	private long startTime = -1;
	private long timeStamp = -1;
	private float progress = 0.0f;
	private ImageColorChangingFilter colorFilter;
	private DownwardFilter downwardFilter;
	private FrameAdpterBlurFilter firstBlur, secondBlur;

	public DownwardWithColorFilter() {
		colorFilter = new ImageColorChangingFilter();
		firstBlur = new FrameAdpterBlurFilter();
		secondBlur = new FrameAdpterBlurFilter();

		downwardFilter = new DownwardFilter();

		downwardFilter.setNeedReset(true);

		firstBlur.addTarget(downwardFilter);
		secondBlur.addTarget(colorFilter);
		colorFilter.addTarget(downwardFilter);

		downwardFilter.registerFilterLocation(firstBlur, 0);
		downwardFilter.registerFilterLocation(colorFilter, 1);

		downwardFilter.addTarget(this);

		registerInitialFilter(firstBlur);
		registerInitialFilter(secondBlur);

		registerTerminalFilter(downwardFilter);
	}

	private boolean fileExists(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return new File(path).exists();
	}

	synchronized private void resetAnimation() {
		startTime = -1;
		animating = true;
		colorFilter.setIntensity(0.0f);
		downwardFilter.setProgress(0.0f);
	}

	@Override
	public synchronized void destroy() {
		if (lookupBitmap != null && !lookupBitmap.isRecycled()) {
			lookupBitmap.recycle();
		}
		super.destroy();

	}

	Bitmap lookupBitmap;
	String lookupPath;

	public synchronized void loadLookup(String workPath) {
		lookupPath = workPath + "/" + "lookup2.jpg";
		// If the file is missing, a bitmap left from an earlier call is reused and handed to the
		// colour filter again.
		if (fileExists(lookupPath)) {
			lookupBitmap = BitmapFactory.decodeFile(lookupPath);
		}
		if (lookupBitmap != null) {
			colorFilter.setLookupBitmap(lookupBitmap);
			colorFilter.setIntensity(0.0f);
		}
	}

	public void setBitmaps(Bitmap firstBitmap, Bitmap secondBitmap) {
		if (firstBlur != null && secondBlur != null) {
			firstBlur.setBitmap(firstBitmap);
			secondBlur.setBitmap(secondBitmap);
		}
		resetAnimation();
	}

	@Override
	public synchronized void newTextureReady(int texture,
			GLTextureOutputRenderer source, boolean newData) {
		if(startTime == -1){
			startTime = timeStamp;
		}
		// animating stays false until setBitmaps runs, so before then frames pass through without
		// touching progress or intensity.
		if (animating) {
			long delta = timeStamp - startTime;
			// For example, delta 250 gives progress 0.5, and delta 1250 gives intensity
			// (1250-1000)/500 = 0.5; past 1500 both hold at 1, because animating is never cleared.
			if(delta < DURATION){
				progress = delta / (float)DURATION;
			}else{
				progress = 1.0f;
			}
			downwardFilter.setProgress(progress);
			if (delta < LOOKUP_START_TIME) {
				colorFilter.setIntensity(0);
			} else if (delta < (LOOKUP_START_TIME + LOOKUP_DURATION)) {
				colorFilter.setIntensity((delta - LOOKUP_START_TIME)
						/ (float) LOOKUP_DURATION);

			} else {
				colorFilter.setIntensity(1);
			}
		}
		super.newTextureReady(texture, source, newData);
	}

	@Override
	public void setTimeStamp(long timestamp) {
		timeStamp = timestamp;

	}
}
