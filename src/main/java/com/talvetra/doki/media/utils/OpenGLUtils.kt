package com.talvetra.doki.media.utils

import android.opengl.GLES20
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

/**
 * GL helpers of doki's programs: shader program building, texture binding and the direct
 * buffers that vertex attributes and element indices are read from.
 */
object OpenGLUtils {

    private const val TAG = "OpenGLUtils"

    /**
     * Compiles both shaders and links them; answers the program id, or 0 when a step fails.
     */
    @JvmStatic
    fun createProgram(vertexShader: String, fragmentShader: String): Int {
        val vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader)
        if (vertex == 0) return 0
        val fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        if (fragment == 0) {
            GLES20.glDeleteShader(vertex)
            return 0
        }
        var program = GLES20.glCreateProgram()
        if (program != 0) {
            GLES20.glAttachShader(program, vertex)
            GLES20.glAttachShader(program, fragment)
            GLES20.glLinkProgram(program)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            if (status[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program))
                GLES20.glDeleteProgram(program)
                program = 0
            }
        }
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        return program
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        if (shader == 0) return 0
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /** Binds the texture to texture unit [unit] and points the sampler uniform at that unit. */
    @JvmStatic
    fun bindTextureToUniform(unit: Int, uniformLocation: Int, textureId: Int) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(uniformLocation, unit)
    }

    /** Fills [buffer] with [data], allocating a larger direct buffer when it is missing or too small. */
    @JvmStatic
    fun putFloatBuffer(buffer: FloatBuffer?, data: FloatArray): FloatBuffer {
        val target = if (buffer == null || buffer.capacity() < data.size) {
            ByteBuffer.allocateDirect(data.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        } else buffer
        target.clear()
        target.put(data)
        target.flip()
        return target
    }

    @JvmStatic
    fun putShortBuffer(buffer: ShortBuffer?, data: ShortArray): ShortBuffer {
        val target = if (buffer == null || buffer.capacity() < data.size) {
            ByteBuffer.allocateDirect(data.size * 2).order(ByteOrder.nativeOrder()).asShortBuffer()
        } else buffer
        target.clear()
        target.put(data)
        target.flip()
        return target
    }
}
