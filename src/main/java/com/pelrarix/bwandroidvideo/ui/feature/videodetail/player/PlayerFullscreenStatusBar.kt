/*
 * Draws a compact status row for fullscreen playback: a network label at the left edge, the
 * wall-clock time centred, and a battery icon with its percentage at the right. Three broadcast
 * receivers are registered when the view attaches and removed when it detaches. They push fresh
 * time, battery and connectivity state into private fields, and each update invalidates so onDraw
 * paints the new values. Every dp size goes through toPx, which multiplies by the scale that
 * setScale changes, and setScale also rescales the text, so the icon, margins and text grow or
 * shrink together.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.player.LayoutFlow
import com.pelrarix.bwandroidvideo.R
import java.util.Calendar
import kotlin.math.abs
import ui.TypefaceCache

class PlayerFullscreenStatusBar(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var timeText = ""
    /**
     * Charge as a fraction from 0 to 1; it stays 0 until a battery broadcast with a usable level
     * and scale arrives.
     */
    private var batteryLevel = 0f
    private var charging = false
    private var batteryText = ""
    /**
     * Shown until updateNetwork first runs on attach.
     */
    private var networkType = LayoutFlow.WIFI
    /**
     * Multiplier on every dp size and on the text size. It is declared above the paints because
     * outlinePaint calls toPx, which reads it, while the view is still being constructed.
     */
    private var scale = 1f

    private val textSize = resources.getDimension(R.dimen.player_status_bar_text_size)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.common_white)
        textSize = this@PlayerFullscreenStatusBar.textSize
        typeface = TypefaceCache.getTypeface(context.resources.getInteger(R.integer.fontFamilyRegular))
    }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = toPx(1f)
        color = ContextCompat.getColor(context, R.color.common_white)
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val chargingColor = ContextCompat.getColor(context, R.color.orientation_land_secondly)
    private val foregroundColor = ContextCompat.getColor(context, R.color.common_white)

    /**
     * These are getters rather than stored values, so each draw recomputes them from the current
     * scale.
     */
    private val battW get() = toPx(22f)
    private val battH get() = toPx(11f)
    private val nubW get() = toPx(1.5f)
    private val nubH get() = toPx(4f)
    private val sideMargin get() = toPx(8f)

    private val timeReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            updateTime()
        }
    }
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            updateBattery(intent)
        }
    }
    private val netReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            updateNetwork()
        }
    }

    fun setScale(s: Float) {
        // Non-positive scales and changes under 0.001 are ignored, which skips pointless redraws
        // when the same scale is set again.
        if (s <= 0f || abs(s - scale) < 0.001f) return
        scale = s
        textPaint.textSize = textSize * s
        // The stroke is recomputed because toPx now reads the new scale; the battery sizes follow
        // on their own through their getters.
        outlinePaint.strokeWidth = toPx(1f)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.registerReceiver(timeReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
        // The battery broadcast is sticky, so registering returns the current state right away.
        updateBattery(context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED)))
        context.registerReceiver(netReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Time and network are filled in right away instead of waiting for the first broadcast,
        // which for the time tick can take up to a minute.
        updateTime()
        updateNetwork()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // unregisterReceiver throws for a receiver that is not registered; runCatching swallows
        // that, so each of the three is removed independently.
        runCatching { context.unregisterReceiver(timeReceiver) }
        runCatching { context.unregisterReceiver(batteryReceiver) }
        runCatching { context.unregisterReceiver(netReceiver) }
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        // Centres the text vertically on cy: with an ascent of -30 and a descent of 8, the
        // baseline sits at cy + 11.
        val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f

        textPaint.color = foregroundColor
        val netLabel = when (networkType) {
            LayoutFlow.WIFI -> context.getString(R.string.player_error_no_network)
            LayoutFlow.CELLULAR -> context.getString(R.string.player_mobile_data)
            LayoutFlow.NONE -> context.getString(R.string.player_no_network)
        }
        canvas.drawText(netLabel, paddingLeft + sideMargin, baseline, textPaint)
        // The time is centred on the whole width, ignoring padding.
        canvas.drawText(timeText, (width - textPaint.measureText(timeText)) / 2f, baseline, textPaint)

        // The battery is laid out right to left: the nub sits against the right padding and
        // margin, the body 1dp to its left, and the percentage text 5dp left of the body.
        val nubX = width - paddingRight - sideMargin - nubW
        val nubY = cy - nubH / 2f
        fillPaint.color = foregroundColor
        canvas.drawRect(nubX, nubY, nubX + nubW, nubY + nubH, fillPaint)

        val battRight = nubX - toPx(1f)
        val battLeft = battRight - battW
        val battTop = cy - battH / 2f
        canvas.drawRoundRect(RectF(battLeft, battTop, battRight, battTop + battH), toPx(2f), toPx(2f), outlinePaint)

        val inset = toPx(1.5f)
        // The fill spans the inner width scaled by the charge. At density 2 and scale 1 the body
        // is 44px and the inset 3px, so 50% fills 19px; at 0% nothing is drawn.
        val fillW = (battW - inset * 2f) * batteryLevel
        if (fillW > 0f) {
            fillPaint.color = if (charging) chargingColor else foregroundColor
            canvas.drawRect(battLeft + inset, battTop + inset, battLeft + inset + fillW, battTop + battH - inset, fillPaint)
        }
        canvas.drawText(batteryText, battLeft - toPx(5f) - textPaint.measureText(batteryText), baseline, textPaint)
    }

    private fun updateTime() = Calendar.getInstance().let { cal ->
        timeText = String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
        invalidate()
    }

    private fun updateBattery(intent: Intent?) {
        // A null intent, such as a sticky registration that returns nothing, leaves all battery
        // fields unchanged.
        intent?.let { i ->
            val level = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            // This local scale shadows the view's scale field inside the block, so toPx is not
            // affected.
            val scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Missing extras read as -1 and a zero scale would divide by zero, so either case
            // shows as 0. A level of 45 out of 100 gives 0.45 and the text 45%.
            batteryLevel = if (level < 0 || scale <= 0) 0f else (level.toFloat() / scale).coerceIn(0f, 1f)
            val status = i.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A full battery counts as charging, so its fill uses the charging colour.
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            batteryText = "${(batteryLevel * 100).toInt()}%"
            invalidate()
        }
    }

    private fun updateNetwork() {
        // Wi-Fi wins over cellular when both are present, and any other network with internet
        // capability is labelled like Wi-Fi. A missing service, no active network or no
        // capabilities all give NONE.
        networkType = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.let { cm ->
                cm.getNetworkCapabilities(cm.activeNetwork)
                    ?.let { caps ->
                        when {
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> LayoutFlow.WIFI
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> LayoutFlow.CELLULAR
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> LayoutFlow.WIFI
                            else -> LayoutFlow.NONE
                        }
                    } ?: LayoutFlow.NONE
            } ?: LayoutFlow.NONE
        invalidate()
    }

    /**
     * Converts dp to pixels including the scale: at density 3 and scale 1.5, 8dp gives 36px.
     */
    private fun toPx(dp: Float) = resources.displayMetrics.density * dp * scale
}
