/*
 * Plays a looping animation of image frames, read from a directory, over the detected face through
 * the face-blend base program. isReady lists the frame files once per directory and must succeed
 * before onPreDraw, because getFramePath assumes a non-empty list. On each draw the frame for the
 * current time is decoded into one reused texture. The face points are copied into scaled buffers
 * and queued with the template landmarks.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.beauty.program.FaceBlendProgram
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.constant.MediaConstants
import com.talvetra.doki.media.entity.FaceParameter
import java.io.File

class FaceDetectProgram : FaceBlendProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_137)!!.indexes!!, FaceBlendProgram.FACE_137_MODE) {

    /**
     * Directory of frame images; must exist and hold at least one non-hidden file for isReady to
     * pass.
     */
    private var animDir: String? = null

    // A new directory drops the frame list, so isReady builds it again from that directory.
    fun setAnimDir(animDir: String?) {
        this.animDir = animDir
        framePaths = null
    }

    /**
     * Sorted absolute paths of the frames; null until isReady builds it.
     */
    private var framePaths: List<String>? = null

    // Picks the animation frame for the time elapsed since the face was created, looping every interval.
    fun getFramePath(time: Long, faceParameter: FaceParameter, interval : Int = MediaConstants.maxLength): String {
        val size = framePaths!!.size
        // Example with interval 1000 and 10 frames: an elapsed time of 2350 ms gives 350 / 1000 *
        // 10 = 3.5, which truncates to index 3.
        return framePaths!![((time - faceParameter.createTime).toFloat() % interval / interval.toFloat() * size).toInt()]
    }

    /**
     * Texture id reused for every frame; 0 means not created.
     */
    private var frameTexture: Int = 0

    /**
     * Scale factors that onPreDraw applies to the face points; at 1 the points are used as they
     * are.
     */
    private var scaleX: Float = 1F

    private var scaleY: Float = 1F

    private var vertexPoints: FloatArray? = null

    private var landmarkPoints: FloatArray? = null

    private var scaledVertexPoints: FloatArray? = null

    private var scaledLandmarkPoints: FloatArray? = null

    /**
     * Scales about 0.5, the centre of the 0..1 range: with scale 2, 0 goes to -0.5, 0.5 stays 0.5
     * and 1 goes to 1.5.
     */
    private fun offsetXCoord(coord: Float): Float {
        return coord * scaleX - (scaleX - 1) / 2
    }

    private fun offsetYCoord(coord: Float): Float {
        return coord * scaleY - (scaleY - 1) / 2
    }

    /**
     * Scales about 0, the centre of clip space, so it suits vertex positions.
     */
    private fun scaleXCoord(coord: Float): Float {
        return coord * scaleX
    }

    private fun scaleYCoord(coord: Float): Float {
        return coord * scaleY
    }

    override fun isReady(): Boolean {
        // The frame list is built once per directory. Hidden files are skipped and names are
        // sorted as strings, so "10.png" comes before "2.png".
        if (framePaths.isNullOrEmpty() && !TextUtils.isEmpty(animDir) && File(animDir).isDirectory) {
            framePaths = File(animDir).listFiles().filter {
                !it.isHidden
            }.sortedBy {
                it.name
            }.map {
                it.absolutePath
            }
        }
        // The directory is checked again on each call, so a directory that is deleted after
        // listing makes this false.
        return faceParameter != null && !TextUtils.isEmpty(animDir) && FileUtil.exist(animDir) && File(animDir).isDirectory && framePaths?.isEmpty() == false
    }

    override fun onPreDraw() {
        // Decodes a frame file on every draw.
        loadFrameTexture(faceParameter!!)
        // When effect landmarks exist, the warped landmarks are converted from preview pixels into
        // normalized and clip-space arrays, with the previous arrays passed in. Otherwise the
        // precomputed arrays are used.
        if (faceParameter!!.effectLandMark137 != null) {
            landmarkPoints = FaceTriangulation.normalizeLandmarks(faceParameter!!.warpLandmark137!!, faceParameter!!.previewWidth, faceParameter!!.previewHeight, landmarkPoints)
            vertexPoints = FaceTriangulation.toClipSpace(faceParameter!!.warpLandmark137!!, faceParameter!!.previewWidth, faceParameter!!.previewHeight, vertexPoints)
        } else {
            landmarkPoints = faceParameter!!.pointLandMark137
            vertexPoints = faceParameter!!.pointVertexCoord137
        }

        // The scaled buffers are allocated once with the first sizes seen. The copies keep the
        // source arrays, which may belong to faceParameter, unmodified.
        if (scaledVertexPoints == null) {
            scaledVertexPoints = FloatArray(vertexPoints!!.size)
        }
        System.arraycopy(vertexPoints!!, 0, scaledVertexPoints!!, 0, vertexPoints!!.size)

        if (scaledLandmarkPoints == null) {
            scaledLandmarkPoints = FloatArray(landmarkPoints!!.size)
        }
        System.arraycopy(landmarkPoints!!, 0, scaledLandmarkPoints!!, 0, landmarkPoints!!.size)

        // Points are interleaved x,y pairs, so even indexes are x and odd ones are y. Vertices
        // scale about the clip-space centre and landmarks about the texture centre.
        if (scaleX != 1F || scaleY != 1F) {
            vertexPoints!!.forEachIndexed { i, fl ->
                val newFl: Float = if (i % 2 == 0) {
                    this.scaleXCoord(fl)
                } else {
                    this.scaleYCoord(fl)
                }
                scaledVertexPoints!![i] = newFl
            }
            landmarkPoints!!.forEachIndexed { i, fl ->
                val newFl: Float = if (i % 2 == 0) {
                    this.offsetXCoord(fl)
                } else {
                    this.offsetYCoord(fl)
                }
                scaledLandmarkPoints!![i] = newFl
            }
        }
        clearCoordinates()
        addCoordinates(scaledVertexPoints!!)
        addCoordinates(scaledLandmarkPoints!!)
        addCoordinates(FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_137)!!.landmarks!!)
        clearTextures()
        addTexture(textureId)
        addTexture(frameTexture)
    }

    /**
     * Creates the texture on first use and refills it in place afterwards.
     */
    fun loadFrameTexture(faceParameter: FaceParameter) {
        val bitmap = MMFrameInfo()
        val path = getFramePath(System.currentTimeMillis(), faceParameter)
        ImageUtils.decodeMMCVImage(bitmap, path)
        frameTexture = if (frameTexture == 0) {
            TextureHelper.bitmapToTexture(bitmap)
        } else {
            TextureHelper.loadDataToTexture(frameTexture, bitmap)
        }
    }

    /**
     * faceParameter and framePaths are kept, so the program can draw again once a new texture is
     * created.
     */
    override fun destroy() {
        super.destroy()
        if (frameTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(frameTexture), 0)
            frameTexture = 0
        }
    }

}
