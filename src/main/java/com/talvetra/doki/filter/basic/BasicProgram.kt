/*
 * Wraps one OpenGL ES 2.0 shader program. It generates a vertex shader with one texture-coordinate
 * attribute and varying per coordinate set, takes the fragment shader from a subclass, and links
 * the two on the first render. Callers fill coordinates, position set first and then one set per
 * texture coordinate, and fill textures. render() then uses the program, calls onPreDraw, binds
 * buffers and sampler units, draws drawCount vertices in the chosen mode and disables the
 * attributes again. destroy() deletes the program and empties both lists, so the next render
 * relinks and the data must be added again.
 */
package com.talvetra.doki.filter.basic

import android.opengl.GLES20
import com.talvetra.doki.media.utils.OpenGLUtils
import java.nio.FloatBuffer

/**
 * 对于一些OpenGL滤镜操作的封装，隐藏其内部的OpenGL代码，方便使用和整体编程
 */
abstract class BasicProgram(textureCount: Int, coordinatesCount: Int) : AbsBasicProgram {

    /**
     * Base names shared by the generated vertex shader and queryLocations; an index suffix is
     * appended per texture or coordinate set, e.g. inputImageTexture0 or inputTextureCoordinate1.
     */
    companion object {
        val positionAttributeName = "position"
        val inputCoordinateAttributeName = "inputTextureCoordinate"
        val inputTextureUniformName = "inputImageTexture"
        val textureCoordinateVaryingName = "textureCoordinate"
    }

    protected fun attributePosition() = positionAttributeName
    protected fun attributeCoordinate() = inputCoordinateAttributeName
    protected fun uniformTexture() = inputTextureUniformName
    protected fun varyingCoordinate() = textureCoordinateVaryingName

    /**
     * GL program handle: 0 until initProgram links, and reset to 0 by destroy.
     */
    protected var programId = 0
        private set
    protected  var positionLocation = 0
        private set

    /**
     * One attribute location per coordinate set, filled by queryLocations after linking.
     */
    val textureCoordLocations = IntArray ( coordinatesCount)

    /**
     * Index 0 holds the position set, and index i + 1 feeds coordinate attribute i, so
     * bindVertexBuffers needs at least coordinatesCount + 1 entries.
     */
    val coordinates: ArrayList<FloatArray>

    /**
     * Sampler uniform locations: textures[i] is bound through textureUniformLocations[i], so
     * textures must not grow past textureCount.
     */
    private val textureUniformLocations: IntArray

    val textures: ArrayList<Int>

    protected var initialized = false
        set(value) { field = value }

    /**
     * Size used by clearViewport; setTextureUnit writes width and bindTexture writes height.
     */
    open var width = 0
        protected set

    open var height = 0
        protected set

    private var sizeLocked = false

    /**
     * When true, BasicProgramFilter.prepareProgram copies the filter's input texture into
     * passTexture.
     */
    var usesInputTexture = false

    var passTexture = 0

    /**
     * Assigned by BasicProgramFilter.prepareProgram before each render; only subclasses read it,
     * not this class.
     */
    var textureId = 0

    private var drawMode = GLES20.GL_TRIANGLES

    init {
        coordinates = ArrayList ( coordinatesCount )

        textureUniformLocations = IntArray( textureCount )

        textures = ArrayList ( textureCount )
    }

    /**
     * Emits one line per coordinate set; with two sets it yields textureCoordinate0 =
     * inputTextureCoordinate0; and textureCoordinate1 = inputTextureCoordinate1;.
     */
    private fun buildCoordAssignments(): String {
        val result = StringBuilder()
        for (i in textureCoordLocations.indices) {
            result.append("  " + textureCoordinateVaryingName + i + " = " + inputCoordinateAttributeName + i + ";\n")
        }
        return result.toString()
    }

    /**
     * Declarations match the assignments above, one attribute and one varying per set, so a
     * subclass fragment shader must use the same varying names.
     */
    private fun buildAttributeDeclarations(): String {
        val result = StringBuilder()
        for (i in textureCoordLocations.indices) {
            result.append("attribute vec2 " + inputCoordinateAttributeName + i + ";\n")
            result.append("varying vec2 " + textureCoordinateVaryingName + i + ";\n")
        }
        return result.toString()
    }

    /**
     * Positions pass through with no transform, so coordinates[0] must already hold clip-space
     * x,y; GL fills z with 0 and w with 1 for the two-component attribute.
     */
    protected open fun buildVertexShader(): String {
        return """attribute vec4 $positionAttributeName;
${buildAttributeDeclarations()}void main() {
${buildCoordAssignments()}   gl_Position = $positionAttributeName;
}
"""
    }

    protected abstract fun buildFragmentShader() : String

    protected var vertexBuffer: FloatBuffer? = null

    protected var texCoordBuffers: Array<FloatBuffer?>? = arrayOfNulls(coordinatesCount)
        private set

    /**
     * 第一组坐标为顶点位置，其余依次为各纹理坐标
     */
    protected open fun bindVertexBuffers() {
        // The result is stored back, so the next draw passes the same field into putFloatBuffer
        // again.
        vertexBuffer = OpenGLUtils.putFloatBuffer(vertexBuffer, coordinates[0])
        GLES20.glVertexAttribPointer(positionLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionLocation)

        var coordSet: FloatArray
        // Loops over coordinatesCount sets; a missing coordinates entry throws
        // IndexOutOfBoundsException here.
        for (i in texCoordBuffers!!.indices) {
            coordSet = coordinates[i + 1]

            texCoordBuffers!![i] = OpenGLUtils.putFloatBuffer(texCoordBuffers!![i], coordSet)
            GLES20.glVertexAttribPointer(textureCoordLocations[i],
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    0,
                    texCoordBuffers!![i]!!)
            GLES20.glEnableVertexAttribArray(textureCoordLocations[i])
        }
    }

    /**
     * Vertex count handed to glDrawArrays; it is 0 when coordinates is empty, so nothing is drawn.
     */
    private var drawCount = 0

    /** The vertices bindDrawResources counts for a draw: one per x,y pair of the position set. */
    protected open val vertexCount: Int
        get() = coordinates[0].size / 2

    /** The vertex count of the draw in progress, as bindDrawResources took it. */
    protected val drawVertexCount: Int
        get() = drawCount

    /** The primitive draw() draws with: GL_TRIANGLES unless setDrawMode changed it. */
    protected open fun getDrawMode(): Int = drawMode

    /**
     * Reads the locations from the linked program; a name the shader lacks, or one the compiler
     * dropped, yields -1.
     */
    protected open fun queryLocations() {
        positionLocation = GLES20.glGetAttribLocation(programId, positionAttributeName)

        (0 until textureUniformLocations.size).forEach { i ->
            textureUniformLocations[i] = GLES20.glGetUniformLocation(programId, inputTextureUniformName + i)
        }

        (0 until textureCoordLocations.size).forEach { i ->
            textureCoordLocations[i] = GLES20.glGetAttribLocation(programId, inputCoordinateAttributeName + i)
        }
    }

    /**
     * Needs a current GL context; render calls it before the first draw and again after destroy.
     */
    protected fun initProgram() {
        val vertexShader = buildVertexShader()
        val fragmentShader = buildFragmentShader()
        programId = OpenGLUtils.createProgram(vertexShader, fragmentShader)

        // queryLocations runs afterwards and reads the locations that draw actually uses.
        bindAttribLocations()

        queryLocations()
    }

    /**
     * Requests index 0 for position and index i + 1 for coordinate set i.
     */
    protected open fun bindAttribLocations() {
        GLES20.glBindAttribLocation(programId, 0, positionAttributeName)

        (0 until textureCoordLocations.size).forEach { i ->
            GLES20.glBindAttribLocation(programId, i + 1, inputCoordinateAttributeName + i)
        }
    }

    /**
     * Stores the value as width unless sizeLocked is set or the value is unchanged;
     * BasicProgramFilter passes the input renderer's width.
     */
    override fun setTextureUnit( width : Int ) {
        if( !sizeLocked && this.width != width ) {
            this.width = width
        }
    }

    /**
     * Stores the value as height under the same rule; BasicProgramFilter passes the renderer's
     * height.
     */
    override fun bindTexture( height : Int) {
        if( !sizeLocked && this.height != height ) {
            this.height = height
        }
    }

    /**
     * Also empties coordinates and textures and clears initialized, so the next render relinks and
     * callers must add both lists again.
     */
    override fun destroy() {
        if( programId != 0 ) {
            GLES20.glDeleteProgram( programId )
            programId = 0
        }
        positionLocation = 0
        coordinates.clear()
        textures.clear()
        initialized = false
    }

    /**
     * The vertex count is taken first so that draw can use it; texture i is bound to unit i
     * through uniform location i.
     */
    protected open fun bindDrawResources() {
        drawCount = if( coordinates.isNotEmpty() ) vertexCount else 0
        if( coordinates.isNotEmpty() ) {
            bindVertexBuffers()
        }
        if( textures.isNotEmpty() ) {
            for( i in 0 until textures.size ) {
                OpenGLUtils.bindTextureToUniform( i, textureUniformLocations[i], textures[i] )
            }
        }
    }

    /**
     * Coordinate locations of 0 or -1 are skipped, so only the position call disables location 0.
     */
    protected open fun disableAttributes() {

        GLES20.glDisableVertexAttribArray(positionLocation)

        (0 until textureCoordLocations.size).forEach { i ->
            if( textureCoordLocations[i] > 0 ) {
                GLES20.glDisableVertexAttribArray(textureCoordLocations[i])
            }
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /**
     * Duplicate texture ids are ignored, so one texture cannot fill two units through this call.
     */
    open fun addTexture( textureId: Int ) {
        if( !textures.contains( textureId ) )
            textures.add( textureId )
    }

    /**
     * contains compares FloatArray references, so a new array with equal contents is still added.
     */
    fun addCoordinates( coordinates: FloatArray ) {
        if( !this.coordinates.contains( coordinates ) ) {
            this.coordinates.add( coordinates )
        }
    }

    /**
     * An index past the end appends instead; for example, on an empty list setTextureAt(5, 3) puts
     * 5 at index 0.
     */
    fun setTextureAt( textureId: Int, index: Int ) {
        if( index > textures.size-1 ) {
            textures.add( textureId )
        } else {
            textures[index] = textureId
        }
    }

    /**
     * Hook that runs after glUseProgram and before buffers are bound, so a subclass can set its
     * own uniforms here.
     */
    open fun onPreDraw() {

    }

    /**
     * Links on the first call, and again after destroy has cleared initialized.
     */
    open fun render() {
        if( !initialized ) {
            initProgram()
            initialized = true
        }
        draw()
    }

    /**
     * The program must be in use before onPreDraw sets uniforms and samplers are bound; attributes
     * are disabled after drawing so they stay off for the next program.
     */
    protected open fun draw() {
        if ( !this.isReady() ) return

        GLES20.glUseProgram( programId )

        onPreDraw()

        bindDrawResources()

        GLES20.glDrawArrays(getDrawMode(), 0, drawCount )

        disableAttributes()
    }

    fun setDrawMode( drawMode : Int ) {
        this.drawMode = drawMode
    }

    /**
     * Sets the viewport to width by height and clears to transparent black; BasicProgramFilter
     * calls it before rendering into its overlay framebuffer.
     */
    fun clearViewport() {
        GLES20.glViewport(0, 0, width, height)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT)
    }

    fun clearTextures() {
        textures.clear()
    }

    fun clearCoordinates() {
        coordinates.clear()
    }

    /**
     * Always true here; draw and BasicProgramFilter skip any program whose override returns false.
     */
    open override fun isReady(): Boolean {
        return true
    }
}
