/*
 * Draws a full-screen quad on a black clear, either from an external OES texture or from three
 * plane textures whose red channels the shader converts from YUV to RGB. uploadYuv copies a
 * SoftwareFrame's planes into the plane textures and refreshes the colour matrix and offset that
 * draw passes to the YUV program, while OES drawing uses the transform matrix the caller supplies.
 * The constructor and every method make GL calls, so they need a current GL context on the calling
 * thread.
 */
package app.gl

import android.opengl.GLES20
import app.datastore.AppUtils
import com.bumptech.glide.e_2
import decoder.SoftwareFrame
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.FloatBuffer

class YuvRenderer {
    /**
     * Defaults used until the first uploadYuv replaces them with values derived from the frame.
     */
    private var yuvToRgbMatrix = AppUtils.yuvToRgbMatrix(1, 1, 0)
    private var yuvOffset = AppUtils.getChromaTint(1)

    val oesProgram =
        e_2.u(
            "\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTexCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, vTexCoord);\n}\n",
        )

    val yuvProgram =
        e_2.u(
            "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\nvarying vec2 vTexCoord;\nuniform sampler2D sY;\nuniform sampler2D sU;\nuniform sampler2D sV;\nuniform mat3 uYuvToRgb;\nuniform vec3 uOffset;\nvoid main() {\n    vec3 yuv = vec3(texture2D(sY, vTexCoord).r, texture2D(sU, vTexCoord).r, texture2D(sV, vTexCoord).r) - uOffset;\n    gl_FragColor = vec4(clamp(uYuvToRgb * yuv, 0.0, 1.0), 1.0);\n}\n",
        )

    /**
     * Texture names for the Y, U and V planes in that order; index i goes with texture unit i and
     * sampler SAMPLER_NAMES[i].
     */
    val planeTextures = IntArray(3)

    val oesTexture: Int

    private var lastWidth = 0
    private var lastHeight = 0

    /**
     * Corners of clip space from (-1,-1) to (1,1), in the vertex order texCoordBuffer follows
     * corner for corner.
     */
    private val positionBuffer: FloatBuffer =
        e_2.k(
            -1.0f,
            -1.0f,
            1.0f,
            -1.0f,
            -1.0f,
            1.0f,
            1.0f,
            1.0f,
        )

    private val texCoordBuffer: FloatBuffer =
        e_2.k(
            0f,
            0f,
            1f,
            0f,
            0f,
            1f,
            1f,
            1f,
        )

    init {
        // Four names: the first for the OES texture, the other three for the planes.
        val textures = IntArray(4)
        GLES20.glGenTextures(4, textures, 0)

        oesTexture = textures[0]
        GLES20.glBindTexture(36197, oesTexture)
        GLES20.glTexParameteri(36197, 10241, 9729)
        GLES20.glTexParameteri(36197, 10240, 9729)
        GLES20.glTexParameteri(36197, 10242, 33071)
        GLES20.glTexParameteri(36197, 10243, 33071)

        // Plane textures get the same filtering and wrap parameters as the OES texture.
        for (i in 0..2) {
            planeTextures[i] = textures[i + 1]
            GLES20.glBindTexture(3553, planeTextures[i])
            GLES20.glTexParameteri(3553, 10241, 9729)
            GLES20.glTexParameteri(3553, 10240, 9729)
            GLES20.glTexParameteri(3553, 10242, 33071)
            GLES20.glTexParameteri(3553, 10243, 33071)
        }

        e_2.e("init")
    }

    fun draw(kind: BasicPreference, oesMatrix: FloatArray) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
        GLES20.glClear(16384)

        // NONE returns right after the clear, so the frame stays black and the trailing e_2.e call
        // is skipped.
        when (kind) {
            BasicPreference.NONE -> return
            BasicPreference.OES -> {
                val program = oesProgram
                GLES20.glUseProgram(program)
                GLES20.glActiveTexture(33984)
                GLES20.glBindTexture(36197, oesTexture)
                GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0)
                GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, oesMatrix, 0)
                drawQuad(program)
            }
            BasicPreference.YUV -> {
                val program = yuvProgram
                GLES20.glUseProgram(program)
                for (i in 0..2) {
                    GLES20.glActiveTexture(33984 + i)
                    GLES20.glBindTexture(3553, planeTextures[i])
                    GLES20.glUniform1i(GLES20.glGetUniformLocation(program, SAMPLER_NAMES[i]), i)
                }
                // Plane textures are sampled through FLIP_MATRIX instead of a caller matrix.
                GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, FLIP_MATRIX, 0)
                GLES20.glUniformMatrix3fv(GLES20.glGetUniformLocation(program, "uYuvToRgb"), 1, false, yuvToRgbMatrix, 0)
                GLES20.glUniform3fv(GLES20.glGetUniformLocation(program, "uOffset"), 1, yuvOffset, 0)
                drawQuad(program)
            }
        }

        e_2.e("draw")
    }

    private fun drawQuad(program: Int) {
        val positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord")

        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(positionLocation, 2, 5126, false, 0, this.positionBuffer)

        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GLES20.glVertexAttribPointer(texCoordLocation, 2, 5126, false, 0, this.texCoordBuffer)

        GLES20.glDrawArrays(5, 0, 4)

        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)
    }

    private fun uploadPlane(
        plane: Int,
        buffer: ByteBuffer,
        position: Int,
        width: Int,
        height: Int,
        alloc: Boolean,
    ) {
        // A duplicate, so the caller's buffer position and limit stay untouched; the limit bounds
        // the read to this plane's width*height bytes.
        val duplicate = buffer.duplicate()
        // Called through Buffer so the calls bind to Buffer.position/limit
        (duplicate as Buffer).position(position)
        (duplicate as Buffer).limit(width * height + position)
        GLES20.glActiveTexture(33984 + plane)
        GLES20.glBindTexture(3553, planeTextures[plane])
        // alloc reallocates storage at the new size; otherwise only the contents of the existing
        // storage are replaced.
        if (alloc) {
            GLES20.glTexImage2D(3553, 0, 6409, width, height, 0, 6409, 5121, duplicate)
        } else {
            GLES20.glTexSubImage2D(3553, 0, 0, 0, width, height, 6409, 5121, duplicate)
        }
    }

    /**
     * Expects the three planes packed back to back from the buffer's position, with chroma planes
     * at half size rounded up: for a 5x3 frame cw=3 and ch=2, Y is 15 bytes, U starts at
     * position+15 and V at position+21.
     */
    fun uploadYuv(frame: SoftwareFrame) {
        val w = frame.width
        val cw = (w + 1) / 2
        val h = frame.height
        val ch = (h + 1) / 2
        // Storage is reallocated only when the size changes; the first call always allocates for a
        // non-zero size because lastWidth and lastHeight start at 0.
        val alloc = w != this.lastWidth || h != this.lastHeight
        val position = frame.buffer.position()
        GLES20.glPixelStorei(3317, 1)
        uploadPlane(0, frame.buffer, position, w, h, alloc)
        val p2 = w * h + position
        uploadPlane(1, frame.buffer, p2, cw, ch, alloc)
        uploadPlane(2, frame.buffer, p2 + (cw * ch), cw, ch, alloc)
        this.lastWidth = w
        this.lastHeight = h
        val colorMatrix = frame.offset
        val colorRange = frame.length
        this.yuvToRgbMatrix = AppUtils.yuvToRgbMatrix(colorRange, colorMatrix, h)
        this.yuvOffset = AppUtils.getChromaTint(colorRange)
        e_2.e("uploadYuv")
    }

    companion object {
        private val SAMPLER_NAMES = arrayOf("sY", "sU", "sV")
        /**
         * Column-major, as uploaded with transpose false: it maps texture y to 1 - y, so 0 becomes
         * 1 and 1 becomes 0, and it leaves x unchanged.
         */
        private val FLIP_MATRIX = floatArrayOf(
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, -1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 1.0f,
        )
    }
}
