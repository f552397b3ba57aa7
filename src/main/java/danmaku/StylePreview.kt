/*
 * Restyles the danmaku input row to match a selected style. Image styles clear the text styling
 * and show a sliced frame image behind the text through FrameSliceLoader. Styles with more than
 * one colour paint the text with a horizontal LinearGradient, and a single colour sets a plain
 * text colour. gradientColors holds the current gradient stops and is null whenever no gradient
 * applies, which makes updateTextGradient return without doing anything.
 */
package danmaku

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.danmaku.ColorParser
import app.ui.input.InputTextWatcher
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuKind
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import kotlinx.coroutines.launch

class StylePreview(
    private val container: View,
    val editText: EditText,
    val imageView: ImageView,
    private val scope: LifecycleCoroutineScope,
) {
    private var gradientColors: IntArray? = null
    /**
     * These values are captured at construction so that non-image styles can restore them after
     * FrameSliceLoader has widened the padding.
     */
    private val textPaddingStart = editText.paddingStart
    private val textPaddingEnd = editText.paddingEnd
    /**
     * Four dp in pixels, truncated. For example, density 3 gives 12 px.
     */
    val edgePadding = (4 * editText.resources.displayMetrics.density).toInt()

    init {
        editText.addTextChangedListener(InputTextWatcher(this,8))
    }

    fun apply(item: DanmakuStyleDto?, fallbackColor: Int) {
        val kind = item?.let { DanmakuKind.fromApi(it.effectiveKind) }

        // IMAGE is reached only when item is non-null, which is what makes item!! below hold.
        if (kind == DanmakuKind.IMAGE) {
            gradientColors = null
            editText.paint.shader = null
            editText.setTextColor(Color.WHITE)
            container.setBackgroundColor(Color.TRANSPARENT)
            imageView.visibility = View.VISIBLE
            imageView.setImageDrawable(null)

            // If the style has no frameImageUrl, the image view stays visible but empty.
            item!!.frameImageUrl?.let { url ->
                val sliceSize = imageView.resources.getDimensionPixelSize(R.dimen.danmaku_slice_size)
                scope.launch {
                   FrameSliceLoader(
                       frameImageUrl = url,
                       h = sliceSize,
                       style = item,
                       preview = this@StylePreview
                   )
                }
            }
            editText.invalidate()
            return
        }

        imageView.visibility = View.GONE
        imageView.background = null
        // Undoes any padding that an earlier image style added.
        editText.setPaddingRelative(textPaddingStart, editText.paddingTop, textPaddingEnd, editText.paddingBottom)
        container.setBackgroundResource(R.drawable.bg_danmaku_preview)

        // A null item previews the fallback colour alone.
        val colors = if (item != null) ColorParser.parseColors(item.color) else intArrayOf(fallbackColor)
        when {
            colors.size > 1 -> {
                gradientColors = colors
                editText.setTextColor(Color.WHITE)
                updateTextGradient()
                val text = editText.text?.toString().orEmpty()
                if (text.isNotEmpty()) {
                    // The text is set again and the cursor is restored to its earlier end
                    // position, clamped to the text length.
                    val sel = editText.selectionEnd.coerceIn(0, text.length)
                    editText.setText(text)
                    editText.setSelection(sel)
                }
            }
            else -> {
                gradientColors = null
                editText.paint.shader = null
                editText.setTextColor(colors.first())
                editText.invalidate()
            }
        }
    }
    /**
     * The gradient starts at the left padding and spans the measured width of the current text, so
     * the full colour range covers the typed characters. CLAMP holds the end colours beyond that
     * span, and empty text clears the shader.
     */
    fun updateTextGradient() {
        val colors = gradientColors ?: return
        val text = editText.text?.toString().orEmpty()
        if (text.isEmpty()) {
            editText.paint.shader = null
        } else {
            val startX = editText.paddingLeft.toFloat()
            val width = editText.paint.measureText(text)
            editText.paint.shader = LinearGradient(
                startX, 0f, startX + width, 0f,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        editText.invalidate()
    }
}
