/*
 * Builds an error overlay in code: a message above a row of switch-source, switch-kernel and retry
 * buttons, centred on a dark background. Each button reads its nullable callback at click time, so
 * callbacks can be set or replaced after construction, and an unset one does nothing. The
 * switch-kernel button stays hidden until showSwitchKernel is set true.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import taskcenter.history.ui.ActionClickListener
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.pelrarix.bwandroidvideo.R

class PlayerErrorOverlayView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    /**
     * Read when a button is clicked, not when the buttons are built.
     */
    var onRetry: (() -> Unit)? = null
    var onSwitchKernel: (() -> Unit)? = null
    var onSwitchSource: (() -> Unit)? = null
    /**
     * Declared before init, so it already exists when init hides it and adds it to the row. It is
     * a property because showSwitchKernel toggles it later.
     */
    private val switchKernelButton: TextView = createButton(
        textResId = R.string.player_switch_kernel,
        iconResId = R.drawable.ic_player_kernel,
        onClick = { onSwitchKernel?.invoke() },
    )

    /**
     * The initial false does not run this setter, which is why init sets GONE itself. GONE, rather
     * than INVISIBLE, drops the button and its margin, so retry moves into its place.
     */
    var showSwitchKernel: Boolean = false
        set(value) {
            field = value
            switchKernelButton.visibility = if (value) VISIBLE else GONE
        }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.player_overlay_dark))
        // Not clickable, so taps on the backdrop outside the buttons are not consumed by this
        // view.
        isClickable = false
        switchKernelButton.visibility = GONE

        val contentContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        val messageText = TextView(context).apply {
            text = context.getString(R.string.player_error_message)
            setTextColor(ContextCompat.getColor(context, R.color.neutral_0))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.player_error_message_text_size))
        }

        val buttonContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        val buttonHeight = resources.getDimensionPixelSize(R.dimen.player_error_button_height)
        val buttonMarginStart = resources.getDimensionPixelSize(R.dimen.player_error_button_margin_start)

        val switchSourceButton = createButton(
            textResId = R.string.player_switch_source,
            iconResId = R.drawable.ic_player_switch_source,
            onClick = { onSwitchSource?.invoke() },
        )
        // Buttons run source, kernel, retry from start to end. Each after the first gets
        // marginStart, and all share the fixed height.
        buttonContainer.addView(switchSourceButton, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            buttonHeight,
        ))

        buttonContainer.addView(switchKernelButton, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            buttonHeight,
        ).apply {
            marginStart = buttonMarginStart
        })

        val retryButton = createButton(
            textResId = R.string.player_retry,
            iconResId = R.drawable.ic_player_retry,
            onClick = { onRetry?.invoke() },
        )
        buttonContainer.addView(retryButton, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            buttonHeight,
        ).apply {
            marginStart = buttonMarginStart
        })

        contentContainer.addView(messageText, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ))

        contentContainer.addView(buttonContainer, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.player_error_button_margin_top)
        })

        addView(contentContainer, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        ))
    }

    /**
     * Builds one button with the shared background, horizontal-only padding and a start icon. The
     * text and icon both use neutral_0, and the height comes from the caller's layout params.
     */
    private fun createButton(
        textResId: Int,
        iconResId: Int,
        onClick: () -> Unit,
    ): TextView {
        return TextView(context).apply {
            text = context.getString(textResId)
            setTextColor(ContextCompat.getColor(context, R.color.neutral_0))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.player_error_button_text_size))
            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(context, R.drawable.player_error_button_bg)

            val paddingH = resources.getDimensionPixelSize(R.dimen.player_error_button_padding_horizontal)
            setPadding(paddingH, 0, paddingH, 0)

            // The relative variant puts the icon at the start edge, which is the right side in RTL
            // layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0)
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.player_error_button_icon_padding)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.neutral_0)),
            )

            setOnClickListener(ActionClickListener(onClick, 5))
        }
    }
}
