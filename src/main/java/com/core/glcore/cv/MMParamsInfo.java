/*
 * Builds one parameter object for a chosen detection type and exposes typed setters that write
 * into it. Type 1 makes a VideoParams that also fills the base and face fields. Type 2 makes a
 * FaceParams that is also the base, type 3 makes a FaceParams with no base, type 4 is
 * segmentation, type 5 body landmarks and type 6 expression. getParams returns the object for the
 * stored type. Each setter needs its target field, so a setter for a part the chosen type did not
 * build throws NullPointerException.
 */
package com.core.glcore.cv;

import com.momocv.BaseParams;
import com.momocv.FaceParams;
import com.momocv.bodylandmark.BodyLandmarkParams;
import com.momocv.express.ExpressParams;
import com.momocv.segmentation.SegmentationParams;
import com.momocv.videoprocessor.VideoParams;

/**
 * Parameter object for MMCV
 */
public class MMParamsInfo {

	BaseParams baseParams = null;
	VideoParams videoParams = null;
	FaceParams faceParams = null;
	SegmentationParams segmentationParams = null;
	BodyLandmarkParams bodyLandmarkParams = null;
	ExpressParams expressParams;
	/**
	 * Defaults to 1, but the int constructor overwrites it before building, and only the
	 * no-argument constructor relies on this value.
	 */
	int paramType = 1;

	public MMParamsInfo(){
		videoParams = new VideoParams();
		baseParams = videoParams;
		faceParams = videoParams;
		paramType = 1;
	}

	public MMParamsInfo(int paramType){
		this.paramType = paramType;
		// Any type outside 1 to 6 leaves every params field null, so getParams returns null and
		// every setter or degree accessor throws.
		switch (paramType){
			case 1:
				videoParams = new VideoParams();
				baseParams = videoParams;
				faceParams = videoParams;
				break;
			case 2:
				faceParams = new FaceParams();
				baseParams = faceParams;
				break;
			case 3:
				// Type 3 leaves baseParams null, so the restore, rotate and flip accessors throw
				// NullPointerException for it.
				faceParams = new FaceParams();
				break;
			case 4:
				segmentationParams = new SegmentationParams();
				baseParams = segmentationParams;
				break;
			case 5:
				bodyLandmarkParams = new BodyLandmarkParams();
				baseParams = bodyLandmarkParams;
				break;
			case 6:
				expressParams = new ExpressParams();
				baseParams = expressParams;
				break;
			default:
				break;
		}
	}

	public void setSkinSwitch(boolean skinSwitch) {
		// Only type 1 creates videoParams, so this setter and the other VideoParams setters work
		// only for that type.
		videoParams.skin_switch_ = skinSwitch;
	}

	public void setUseNpd(boolean useNpd) {
		// faceParams exists only for types 1, 2 and 3.
		faceParams.use_npd_ = useNpd;
	}

	public void setWarpLevel1(float warpLevel1) {
		videoParams.warp_level1_ = warpLevel1;
	}

	public void setWarpLevel2(float warpLevel2) {
		videoParams.warp_level2_ = warpLevel2;
	}

	public void setWarpType(int warpType){
		videoParams.warp_type_ = warpType;
	}

	public void setZFar(double zFar){
		faceParams.zFar_ = zFar;
	}

	public void setZNear(double zNear){
		faceParams.zNear_ = zNear;
	}

	public ExpressParams getExpressParams() {
		// Null unless the object was built with type 6.
		return expressParams;
	}

	public FaceParams getFaceParams() {
		return faceParams;
	}

	public BaseParams getParams() {

		BaseParams params = null;

		// Type 3 returns faceParams, and unknown types return null.
		switch (paramType){
			case 1:
				params = videoParams;
				break;
			case 2:
				params = faceParams;
				break;
			case 3:
				params = faceParams;
				break;
			case 4:
				params = segmentationParams;
				break;
			case 5:
				params = bodyLandmarkParams;
				break;
			case 6:
				params = expressParams;
				break;
		}

		return params;
	}

	public int getRestoreDegree() {
		// Reads from baseParams, which types 1, 2, 4, 5 and 6 set.
		return baseParams.restore_degree_;
	}

	public int getRotateDegree() {
		return baseParams.rotate_degree_;
	}

	public VideoParams getVideoParams() {
		return videoParams;
	}

	public boolean isFlippedShow() {
		return baseParams.fliped_show_;
	}

	public void setAsynchronousFaceDetect(boolean asyncFaceDetect) {
		faceParams.asynchronous_face_detect_ = asyncFaceDetect;
	}

	public void setBeautySwitch(boolean beautySwitch) {
		videoParams.beauty_switch_ = beautySwitch;
	}

	public void setDetectSingleFrame(boolean detectSingleFrame) {
		faceParams.detect_single_frame_ = detectSingleFrame;
	}

	public void setExpressionSwitch(boolean exprSwitch) {
		videoParams.expression_switch_ = exprSwitch;
	}

	public void setEyeClassifySwitch(boolean eyeClassifySwitch) {
		videoParams.eye_classify_switch_ = eyeClassifySwitch;
	}

	public void setFaceAlignmentVersion(int version) {
		videoParams.face_alignment_version_ = version;
	}

	public void setFaceWarpGradualSwitch(boolean gradualSwitch) {
		videoParams.face_warp_gradual_switch_ = gradualSwitch;
	}

	public void setFlippedShow(boolean flippedShow) {
		baseParams.fliped_show_ = flippedShow;
	}

	public void setFov(double fov) {
		faceParams.fov_ = fov;
	}

	public void setVideoProcessorFrameSkip(int faceAlignFrameSkip) {
		videoParams.video_processor_frame_skip_ = faceAlignFrameSkip;
	}

	public void setMouthSg(boolean mouthSg) {
		faceParams.mouth_sg = mouthSg;
	}

	public void setNpdAccelerate(boolean npdAccelerate) {
		faceParams.npd_accelerate_ = npdAccelerate;
	}

	public void setOrigFaceRect(float[][] origFaceRect) {
		// Only type 6 creates expressParams; the 2D array is stored by reference.
		expressParams.orig_face_rect_ = origFaceRect;
	}

	public void setOriginLandmarks96(float[][] originLandmarks96) {
		expressParams.origin_landmarks96_ = originLandmarks96;
	}

	public void setVideoPoseEstimationType(int poseType) {
		videoParams.pose_estimation_type_ = poseType;
	}

	public void setFacePoseEstimationType(int poseType) {
		faceParams.pose_estimation_type_ = poseType;
	}

	public void setRestoreDegree(int restoreDegree) {
		baseParams.restore_degree_ = restoreDegree;
	}

	public void setRotateDegree(int rotateDegree) {
		baseParams.rotate_degree_ = rotateDegree;
	}

	public void setVideoMode(boolean videoMode) {
		// Only type 4 creates segmentationParams.
		segmentationParams.video_mode_ = videoMode;
	}
}
