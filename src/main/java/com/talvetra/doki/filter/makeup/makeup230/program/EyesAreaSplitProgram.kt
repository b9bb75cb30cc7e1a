/*
 * Builds a triangle mesh over both pupils from face points and renders a material texture, blended
 * onto the source image, into an offscreen framebuffer. bindTextures fills the left and right
 * 39-point arrays through fillPupilPoints, expands them through one shared triangle index list
 * into flat position and texture arrays, and registers them as coordinates 0 and 1 for
 * bindVertexBuffers to upload. render creates the framebuffer on first use, binds and clears it,
 * and lets the parent render draw into it. The resulting texture is read through
 * getFrameBufferTextureId.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import android.graphics.PointF
import android.opengl.GLES20
import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.makeup.makeup230.utils.CoordUtils
import com.talvetra.doki.filter.makeup.makeup230.utils.PointUtils
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.utils.OpenGLUtils
import project.android.imageprocessing.GLFrameBuffer

/**
 *这里为分割版的美瞳Program，美瞳部分单独渲染到离屏FBO
 */
open class EyesAreaSplitProgram(elementsArray: ShortArray) : BlushBlendProgram(
    elementsArray, 2, 2
) {

    /**
     * Indexes into a 39-point array: 0 is the center, 1..19 the inner ring and 20..38 the outer
     * ring. There are 57 triangles: 19 fan out from the center, and 38 fill the band between the
     * two rings.
     */
    private val pupilTriangleIndexes: Array<Int> by lazy {
        arrayOf(
            19, 37, 38,
            0,4,5,
            2,3,0,
            22,3,2,
            21,2,20,
            0,13,14,
            17 ,16, 36,
            14,13, 32,
            12,11,31,
            14,32,33,
            9,8,28,
            16,34,35,
            10,0,9,
            29,9,28,
            29, 10, 9,
            13, 0, 12,
            3,4,0,
            8,9,0,
            8, 27 ,28,
            8,7,26,
            26,7,25,
            27,8,26,
            25,5,24,
            0,7,8,
            25,6,5,
            25,7,6,
            4,3,23,
            24,5,23,
            22,23,3,
            20,2,1,
            21, 22, 2,
            5,4,23,
            5,6,0,
            19,18,37,
            1,2,0,
            1, 19, 20,
            1, 0, 19,
            19,38,20,
            18,17,36,
            18,19,0,
            18,36,37,
            36,16,35,
            0,6,7,
            16,15,34,
            16,17,0,
            15,14,34,
            15, 0, 14,
            14, 33, 34,
            16,0,15,
            17, 18, 0,
            13, 12, 32,
            30,10,29,
            11, 0, 10,
             0,11,12,
             11, 30, 31,
            11,10,30,
            12, 31 ,32
        )
    }

    /*瞳孔顶点数*/
    private val numberOfVerticesOfPupil: Int by lazy {
        // 57 triangles times 3 gives 171 vertices per eye.
        pupilTriangleIndexes.size
    }

    // 单只眼瞳孔的点数
    private val pupilPointCount = 39

    // 左眼瞳孔关键点索引
    private val leftPupilLandmarkIndexes: Array<Int> by lazy {
        arrayOf(
            112, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 203, 204, 205, 206, 207
        )
    }

    // 右眼瞳孔关键点索引
    private val rightPupilLandmarkIndexes: Array<Int> by lazy {
        arrayOf(
            135, 189, 188, 187, 186, 185, 184, 202, 201, 200, 199, 198, 197, 196, 195, 194, 193, 192, 191, 190
        )
    }

    // 瞳孔顶点坐标
    private val vertexCoordToRegist: FloatArray by lazy {
        // Holds 3 floats (x, y, weight) per vertex for both eyes. The left eye's 513 floats come
        // first, followed by the right eye's.
        FloatArray(numberOfVerticesOfPupil * 3 * 2)
    }

    // 美瞳纹理坐标
    protected val textureCoordToRegist: FloatArray by lazy {
        // Holds 2 floats per vertex for both eyes, with the left half first. Its size divided by 2
        // (342) is the vertex count that draw passes to glDrawArrays.
        FloatArray(numberOfVerticesOfPupil * 2 * 2)
    }

    // 瞳孔坐标数据
    private val leftPupilPoints: Array<CoordUtils?> by lazy {
        arrayOfNulls<CoordUtils>(pupilPointCount)
    }
    private val rightPupilPoints: Array<CoordUtils?> by lazy {
        arrayOfNulls<CoordUtils>(pupilPointCount)
    }

    /**
     * Throws until render has created the framebuffer, so call it only after the first render.
     */
    open fun getFrameBufferTextureId(): Int = frameBuffer!!.getTexture()[0]

    /*填充瞳孔点的顶点坐标、权重及纹理坐标*/
    private fun fillPupilPoints(
        pointData: FloatArray,
        landMarkData: FloatArray,
        pupilIndexes: Array<Int>,
        pupilPoints: Array<CoordUtils?>
    ) {
        // Each landmark index n reads x from pointData[n*2] and y from pointData[n*2+1]. For
        // example, the left center 112 reads entries 224 and 225.
        val centerPoint = PointF(pointData[pupilIndexes[0] * 2], pointData[pupilIndexes[0] * 2 + 1])
        val landMarkCenterPoint = PointF(landMarkData[0], landMarkData[1])
        pupilPoints[0] = CoordUtils(
            centerPoint.x, centerPoint.y, 1f, 1f,
            landMarkCenterPoint.x,
            landMarkCenterPoint.y
        )
        // Uses pupilIndexes entries 1..19, so each landmark index array must hold at least 20
        // entries. Texture coordinates come from the same landMarkData for both eyes, so both
        // pupils sample the same material layout.
        for (i in 1..19) {
            val p0 = PointF(pointData[pupilIndexes[i] * 2], pointData[pupilIndexes[i] * 2 + 1])
            val p1 = PointF(p0.x, p0.y)
            val landMark1 = PointF(landMarkData[i * 2], landMarkData[i * 2 + 1])
            pupilPoints[i] = CoordUtils(p1.x, p1.y, 0.3f, 1f, landMark1.x, landMark1.y) // 19个
            // Places the outer point at 1.1 times the inner point's distance from the center. It
            // is built with 0 instead of 0.3 as its third constructor argument, so the outer ring
            // has no weight.
            val scale = PointUtils.scale(PointUtils.directionTo(p0, centerPoint), PointUtils.distance(p0, centerPoint) * 1.1f)
            val p2 = PointUtils.add(scale, centerPoint)
            val p3 = PointF(p2.x, p2.y)
            // Outer-ring texture coordinates are stored after the 19 inner pairs, at pairs 20..38
            // of landMarkData.
            val landMark2 = PointF(landMarkData[(i + 19) * 2], landMarkData[(i + 19) * 2 + 1])
            pupilPoints[i + 19] = CoordUtils(p3.x, p3.y, 0f, 1f, landMark2.x, landMark2.y) // 19个
        }
    }

    private fun getShaderHeader(): String {
        return FilterMethodHelper.normalBlendFunction()
    }

    /**
     * Samples the source at screen coordinates and the material at mesh coordinates. It blends the
     * two with normalBlend and scales the blend by intensity. It then mixes by the interpolated
     * weight, so the effect fades toward the outer ring and the output is always opaque.
     */
    override val fragmentShaderSource: String get() = """precision highp float;
varying vec2 $textureCoordinateVaryingName${'0'};
varying vec2 $textureCoordinateVaryingName${'1'};
varying float weight;
uniform sampler2D $inputTextureUniformName${'0'};
uniform sampler2D $inputTextureUniformName${'1'};
uniform float intensity;
${getShaderHeader()}
void main(void) {
    vec4 src = texture2D($inputTextureUniformName${'0'}, $textureCoordinateVaryingName${'0'});
    vec4 sucai = texture2D($inputTextureUniformName${'1'}, $textureCoordinateVaryingName${'1'});
    vec4 dstColor = normalBlend(src, sucai);
    dstColor = mix(src, dstColor, intensity);
    gl_FragColor = vec4(mix(src.rgb, dstColor.rgb, weight), 1.0);
}"""

    /**
     * Positions are used directly as clip-space xy, so the point data must already be in the range
     * -1..1. The source texture coordinate maps this to 0..1; for example, x = -1 gives 0.
     */
    override fun buildVertexShader(): String = """attribute vec3 $positionAttributeName;
attribute vec2 $inputCoordinateAttributeName${'0'};
varying vec2 $textureCoordinateVaryingName${'0'};
varying vec2 $textureCoordinateVaryingName${'1'};
varying float weight;
void main(void) {
    gl_Position = vec4($positionAttributeName.xy, 0.0, 1.0);
    $textureCoordinateVaryingName${'0'} = 0.5 * gl_Position.xy + 0.5;
    $textureCoordinateVaryingName${'1'} = $inputCoordinateAttributeName${'0'}.xy;
    weight = $positionAttributeName.z;
}
"""

    /**
     * Positions use 3 components so that the weight travels in z; texture coordinates use 2.
     */
    override fun bindVertexBuffers() {
        vertexBuffer = OpenGLUtils.putFloatBuffer(vertexBuffer, coordinates[0])
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionLocation)

        texCoordBuffers!![0] = OpenGLUtils.putFloatBuffer(texCoordBuffers!![0], coordinates[1])
        GLES20.glVertexAttribPointer(textureCoordLocations[0], 2, GLES20.GL_FLOAT, false, 0, texCoordBuffers!![0]!!)
        GLES20.glEnableVertexAttribArray(textureCoordLocations[0])
    }

    /**
     * Only checks the face data. draw also requires a detected face.
     */
    override fun isReady(): Boolean {
        return faceParameter != null
    }

    override fun destroy() {
        super.destroy()
        frameBuffer?.destroy()
    }

    override fun getProgramType(): Int {
        return MakeupBaseProgram.getEyesAreaSplitTypeId()
    }

    /**
     * Runs on every bind. It recomputes the mesh from the current face points before anything is
     * uploaded.
     */
    override fun bindTextures() {
        clearCoordinates()
        // 计算瞳孔顶点坐标数据
        val pointCoords = faceParameter!!.pointVertexCoord222Normalized!!
        val landMarksEntity =
            FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_230_PUPIL)!!
        val landmarks = landMarksEntity.landmarks!!
        fillPupilPoints(
            pointCoords,
            landmarks,
            leftPupilLandmarkIndexes,
            leftPupilPoints
        )
        fillPupilPoints(
            pointCoords,
            landmarks,
            rightPupilLandmarkIndexes,
            rightPupilPoints
        )

        // Each triangle index picks a point, so shared points are duplicated into a flat
        // non-indexed triangle list. The right eye is written at offset 171*3 in the position
        // array and at offset 171*2 in the texture array.
        for (i in 0 until numberOfVerticesOfPupil) {
            vertexCoordToRegist[i * 3] = leftPupilPoints[pupilTriangleIndexes[i]]!!.x
            vertexCoordToRegist[i * 3 + 1] = leftPupilPoints[pupilTriangleIndexes[i]]!!.y
            vertexCoordToRegist[i * 3 + 2] = leftPupilPoints[pupilTriangleIndexes[i]]!!.z
            vertexCoordToRegist[numberOfVerticesOfPupil * 3 + i * 3] = rightPupilPoints[pupilTriangleIndexes[i]]!!.x
            vertexCoordToRegist[numberOfVerticesOfPupil * 3 + i * 3 + 1] = rightPupilPoints[pupilTriangleIndexes[i]]!!.y
            vertexCoordToRegist[numberOfVerticesOfPupil * 3 + i * 3 + 2] = rightPupilPoints[pupilTriangleIndexes[i]]!!.z
            textureCoordToRegist[i * 2] = leftPupilPoints[pupilTriangleIndexes[i]]!!.u
            textureCoordToRegist[i * 2 + 1] = leftPupilPoints[pupilTriangleIndexes[i]]!!.v
            textureCoordToRegist[numberOfVerticesOfPupil * 2 + i * 2] = rightPupilPoints[pupilTriangleIndexes[i]]!!.u
            textureCoordToRegist[numberOfVerticesOfPupil * 2 + i * 2 + 1] = rightPupilPoints[pupilTriangleIndexes[i]]!!.v
        }

        // Order matters: bindVertexBuffers reads coords[0] as positions and coords[1] as texture
        // coordinates.
        addCoordinates(vertexCoordToRegist)
        addCoordinates(textureCoordToRegist)
    }

    private var frameBuffer: GLFrameBuffer? = null

    /**
     * The framebuffer is sized from width and height when it is first created, and then reused on
     * later renders.
     */
    override fun render() {
        if (frameBuffer == null) {
            frameBuffer = GLFrameBuffer(width, height)
            frameBuffer!!.initFrameBuffer(width, height)
            // A status check right after setup turns an incomplete framebuffer into an exception
            // instead of silent black output.
            val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw RuntimeException("""$this: Failed to set up render buffer with status $status and error ${GLES20.glGetError()}""")
            }
        }
        // Binding before clearViewport ensures the clear hits the offscreen target rather than the
        // screen. Rebinding 0 afterwards returns later draws to the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer!!.getFrameBuffer()!![0])
        clearViewport()
        super.render()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    /**
     * Returns early with nothing drawn when there is no face parameter or no detected face.
     */
    override fun draw() {
        if (!isReady()) {
            return
        }
        if (mmcvInfo != null && mmcvInfo!!.faceCount != 0) {
            GLES20.glUseProgram(programId)
            onPreDraw()
            bindDrawResources()
            // Draws 342 vertices as 114 triangles, covering both eyes in one call.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, textureCoordToRegist.size / 2)
            disableAttributes()
        }
    }

}
