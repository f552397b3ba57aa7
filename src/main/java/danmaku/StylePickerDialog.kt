/*
 * Builds a full-screen dialog where the user types danmaku text and picks a style from tiles
 * arranged in rows: image styles first, then gradient styles, then solid styles. onCreate sets up
 * the window and views, builds each row with addStyleRow, then preselects a style. Every tile is
 * stored in itemViews by style id, and selectStyle uses that map to move the selection ring and to
 * refresh the StylePreview of the input row. confirm sends the trimmed text, the style id, the
 * style and the current colour to onSelected, or shows a short warning through showWarning when
 * the text is empty.
 */
package danmaku

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.danmaku.BitmapCache
import app.danmaku.ColorParser
import app.danmaku.SlicedBitmapDrawable
import app.download.select.SheetShowListener
import app.home.indicator.RoundedOutlineProvider
import app.media.helpers.AppUtils
import app.search.listener.EditorActionHandler
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.common.FlowLayout
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import kotlinx.coroutines.launch
import ui.FontWeight
import java.util.Locale

/**
 * onSelected receives the trimmed text, the selected style's id (or 0), the style itself (or null)
 * and the current solid colour as an ARGB int. scope runs the frame-image loads for both the tiles
 * and the preview.
 */
@SuppressLint("SetTextI18n")
class StylePickerDialog(
    activity: Activity,
    private val styles: List<DanmakuStyleDto>,
    internal var editable: Boolean,
    private val scope: LifecycleCoroutineScope,
    private val onSelected: (String, Int, DanmakuStyleDto?, Int) -> Unit
) : Dialog(activity, R.style.Theme_Wbfb_CommentDialog) {

    /**
     * These lateinit views are bound in onCreate. addStyleRow, selectStyle, confirm and
     * showWarning all read them, so none of those may run before onCreate.
     */
    private lateinit var root: FrameLayout
    private lateinit var panel: LinearLayout
    private lateinit var divider: View
    private lateinit var scrollView: ScrollView
    private lateinit var panelStack: LinearLayout
    internal lateinit var edit: EditText
    internal lateinit var palette: ImageView
    private lateinit var preview: StylePreview

    /** Whether the viewer has a membership; member-only (access type 2) styles unlock with it. */
    internal var hasMembership = false

    /**
     * selectedStyle stays null until the first selectStyle call. selectedColor changes only when a
     * solid style is picked, so picking an image or gradient style keeps the last solid colour,
     * and that colour is what onSelected receives.
     */
    private var selectedStyle: DanmakuStyleDto? = null
    private var selectedColor = Color.WHITE
    /**
     * Keyed by style id, so a later style with the same id replaces the earlier tile's holder.
     */
    private val itemViews = HashMap<Int, DanmakuItemHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_danmaku_style_picker)
        // The window fills the screen and does not dim what is behind it. The keyboard resizes the
        // layout and is shown on open, and the content draws edge to edge with the system bars
        // hidden until a swipe.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val insetsController = WindowInsetsControllerCompat(this, decorView)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        root = findViewById(R.id.styleRoot)
        panel = findViewById(R.id.styleStack)
        divider = findViewById(R.id.styleDivider)
        scrollView = findViewById(R.id.styleScroll)
        panelStack = findViewById(R.id.styleStackContainer)
        edit = findViewById(R.id.styleEdit)
        palette = findViewById(R.id.stylePalette)
        // StylePreview records edit's current start and end padding when it is constructed, so it
        // must be created before anything changes that padding.
        preview = StylePreview(
            container = findViewById(R.id.styleSendRow),
            editText = edit,
            imageView = findViewById(R.id.stylePreviewImg),
            scope = scope
        )
        // The three lists become rows in this order, and addStyleRow adds no row for an empty
        // list.
        val images = AppUtils.filterStylesByKind("image", styles)
        val gradients = AppUtils.filterStylesByKind("gradient", styles)
        val solids = AppUtils.filterStylesByKind("solid", styles)
        // The header is added only when at least one image style exists, and it sits directly
        // above the image row.
        if (images.isNotEmpty()) {
            val headerText = context.getString(R.string.danmaku_style_header_free)
            val ctx = context
            val header = TextView(ctx).apply {
                text = headerText
                setTextColor(ContextCompat.getColor(context, R.color.wbfb_danmaku_header_text))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ctx.resources.getDimension(R.dimen.danmaku_header_text_size_sp)
                )
                typeface = FontWeight.MEDIUM.toTypeface()
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
            }
            val headerH = ctx.resources.getDimensionPixelSize(R.dimen.danmaku_header_height)
            // Width -1 is MATCH_PARENT, so the header spans the panel at a fixed height.
            panelStack.addView(header, LinearLayout.LayoutParams(-1, headerH))
        }
        addStyleRow(images)
        addStyleRow(gradients)
        addStyleRow(solids)
        AppUtils.filterStylesByKind("image", styles)
        AppUtils.filterStylesByKind("gradient", styles)
        // The initial selection is the first solid style whose colour, once trimmed and
        // upper-cased, equals "#FFFFFF" (for example " #ffffff " matches). Otherwise it is the
        // first solid style. With no solid styles, nothing is selected and the preview shows the
        // default white.
        val solidList = AppUtils.filterStylesByKind("solid", styles)
        val firstWhite = solidList.firstOrNull {
            it.color.trim().uppercase(Locale.ROOT) == "#FFFFFF"
        }
        val initialStyle = firstWhite ?: solidList.firstOrNull()
        if (initialStyle != null) {
            selectStyle(initialStyle)
        } else {
            preview.apply(null, selectedColor)
        }
        findViewById<View>(R.id.styleSendBtn).setOnClickListener(DanmakuInputClickListener(this,2))
        palette.setOnClickListener(DanmakuInputClickListener(this,1))
        findViewById<View>(R.id.styleClose).setOnClickListener(DanmakuInputClickListener(this,0))
        edit.setOnEditorActionListener(EditorActionHandler(this,3))
        // With the decor no longer fitting system windows, the keyboard and bar insets become the
        // root's bottom padding, so the input row stays above the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val bottom = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars()
            ).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            insets
        }
        setOnShowListener(SheetShowListener(this,3))
    }

    /**
     * Builds one FlowLayout of tiles, one per style, and appends it to panelStack. Each tile is a
     * container that holds a centred, clipped inner view with a ring overlay on top.
     */
    private fun addStyleRow(rowStyles: List<DanmakuStyleDto>) {
        if (rowStyles.isEmpty()) return
        val ctx = context
        val pad = ctx.resources.getDimensionPixelSize(R.dimen.danmaku_row_padding)
        val flex = FlowLayout(ctx, null).apply {
            setPadding(0, pad, 0, pad)
        }

        // The tile shape follows effectiveKind: "image" gives a rectangle, "gradient" gives a
        // pill, and any other value, solid included, gives a circle.
        rowStyles.forEach { style ->
            val anchor = when (style.effectiveKind) {
                "image" -> Anchor.RECT
                "gradient" -> Anchor.PILL
                else -> Anchor.CIRCLE
            }
            val (w, h) = when (anchor) {
                Anchor.CIRCLE -> {
                    val s = ctx.resources.getDimensionPixelSize(R.dimen.danmaku_circle_slot)
                    s to s
                }
                Anchor.PILL -> ctx.resources.getDimensionPixelSize(R.dimen.danmaku_pill_width) to
                        ctx.resources.getDimensionPixelSize(R.dimen.danmaku_pill_height)
                Anchor.RECT -> ctx.resources.getDimensionPixelSize(R.dimen.danmaku_rect_width) to
                        ctx.resources.getDimensionPixelSize(R.dimen.danmaku_rect_height)
            }
            val outerRadius = when (anchor) {
                // A radius of half the width turns the rounded outline into a full circle.
                Anchor.CIRCLE -> w / 2f
                else -> ctx.resources.getDimensionPixelSize(R.dimen.danmaku_outer_radius).toFloat()
            }
            // The container is the inner size plus two ring widths on each axis. For example, w =
            // 40 and ringW = 3 give 46, which leaves a 3 px margin around the centred inner view
            // for the ring.
            val ringW = ctx.resources.getDimensionPixelSize(R.dimen.danmaku_ring_width)
            val gap = ringW * 2
            val containerW = w + gap
            val containerH = h + gap

            val container2 = FrameLayout(ctx).apply {
                layoutParams = ViewGroup.MarginLayoutParams(containerW, containerH)
            }

            val inner = FrameLayout(ctx).apply {
                // Clipping to the rounded outline also trims the background and any badge to the
                // tile's corners.
                clipToOutline = true
                outlineProvider = RoundedOutlineProvider(outerRadius, 2)
            }
            container2.addView(
                inner,
                FrameLayout.LayoutParams(w, h, Gravity.CENTER)
            )

            if (anchor == Anchor.CIRCLE) {
                // Uses the first parsed colour. If parsing yields none, it uses -1, which as an
                // ARGB int is opaque white.
                val circleColor = ColorParser.parseColors(style.color).firstOrNull() ?: -1
                val innerDrawable = GradientDrawable().apply {
                    cornerRadius = outerRadius
                    setColor(circleColor)
                    // Near-white fills get an outline so they stay visible on a light panel
                    if (Color.red(circleColor) / 255f > 0.98f &&
                        Color.green(circleColor) / 255f > 0.98f &&
                        Color.blue(circleColor) / 255f > 0.98f
                    ) {
                        setStroke(
                            ctx.resources.getDimensionPixelSize(R.dimen.danmaku_stroke_dodge_white),
                            ContextCompat.getColor(context, R.color.wbfb_stroke_dodge_white)
                        )
                    }
                }
                inner.background = innerDrawable
            } else {
                val frameImage = style.frameImage

                // With a frame image, the background is the sliced bitmap and the style name is
                // drawn on top. Without one, a colour fill is built from style.color.
                if (!frameImage.isNullOrEmpty()) {
                    // The bitmap loads asynchronously. If frameImageUrl is null, or the bitmap is
                    // not in the cache after loading, the tile keeps no background but still shows
                    // its label.
                    style.frameImageUrl?.let { url ->
                        scope.launch {
                            val border = ColorParser.parseRect(style.frameSlice)
                            BitmapCache.loadBitmap(url, h, border)
                            val bmp = BitmapCache.getCachedBitmap(h, url) ?: return@launch
                            inner.background = SlicedBitmapDrawable(bmp)
                        }
                    }
                    val label = style.name
                    val text = TextView(ctx).apply {
                        text = label
                        setTextColor(ContextCompat.getColor(context, R.color.wbfb_white))
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ctx.resources.getDimension(R.dimen.danmaku_pill_text_size_px)
                        )
                        typeface = FontWeight.SEMIBOLD.toTypeface()
                        gravity = Gravity.CENTER
                        maxLines = 1
                        isSingleLine = true
                        ellipsize = TextUtils.TruncateAt.END
                        includeFontPadding = false
                        setShadowLayer(
                            0.01f,
                            0f,
                            ctx.resources.getDimension(R.dimen.danmaku_pill_text_shadow_y_px),
                            ContextCompat.getColor(context, R.color.wbfb_black)
                        )
                    }
                    val pillPad = ctx.resources.getDimensionPixelSize(R.dimen.danmaku_pill_text_pad)
                    // The label is as tall as the tile, narrower by pillPad on each side, and
                    // ellipsized at the end when it does not fit.
                    val textW = w - pillPad * 2
                    inner.addView(
                        text,
                        FrameLayout.LayoutParams(textW, h, Gravity.CENTER)
                    )
                } else {
                    val colors = ColorParser.parseColors(style.color)
                    val fill = GradientDrawable().apply {
                        cornerRadius = outerRadius
                        // Two or more colours form a left-to-right gradient. One colour becomes a
                        // flat or two-stop fill. No colours fall back to the default fill
                        // resource.
                        if (colors.size >= 2) {
                            orientation = GradientDrawable.Orientation.LEFT_RIGHT
                            setColors(colors)
                        } else if (colors.size == 1) {
                            val base = colors[0]
                            // Dark single colours get a second, adjusted stop on top
                            val luminance = Color.blue(base) / 255f * 0.114f +
                                    (Color.green(base) / 255f * 0.587f + Color.red(base) / 255f * 0.299f)
                            val stops = if (luminance < 0.25f) {
                                intArrayOf(
                                    (base and 0xFF000000.toInt()) or
                                            (AppUtils.adjustChannel(base, 16) shl 16) or
                                            (AppUtils.adjustChannel(base, 8) shl 8) or
                                            AppUtils.adjustChannel(base, 0),
                                    base
                                )
                            } else {
                                intArrayOf(base)
                            }
                            if (stops.size >= 2) {
                                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                                setColors(stops)
                            } else {
                                setColor(stops[0])
                            }
                        } else {
                            setColor(ContextCompat.getColor(context, R.color.wbfb_danmaku_fill_default))
                        }
                    }
                    inner.background = fill
                }

                // The first match wins: tagText, then badgeText, then a fixed string for access
                // type 2 or 3, and otherwise no badge.
                val badgeText = when {
                    style.effectiveKind == "solid" -> null
                    !style.tagText.isNullOrEmpty() -> style.tagText
                    !style.badgeText.isNullOrEmpty() -> style.badgeText
                    style.accessType == 2 -> ctx.getString(R.string.danmaku_badge_free)
                    style.accessType == 3 -> ctx.getString(R.string.danmaku_badge_metered)
                    else -> null
                }

                if (badgeText != null) {
                    val badgePadH = ctx.resources.getDimensionPixelSize(R.dimen.danmaku_badge_pad_h)
                    var bgColor = ContextCompat.getColor(context,R.color.wbfb_badge_red)
                    // The colour is trimmed and given a leading "#" if it lacks one, so "ff6699"
                    // becomes "#ff6699". If AppUtils.parseColorHex returns null, the badge stays
                    // the default red.
                    var badgeBg = style.badgeColor?.trim().orEmpty()
                    if (badgeBg.isNotEmpty()) {
                        if (!badgeBg.startsWith("#")) {
                            badgeBg = "#$badgeBg"
                        }
                        AppUtils.parseColorHex(badgeBg)?.let { bgColor = it }
                    }
                    val badge = TextView(ctx).apply {
                        text = badgeText
                        setTextColor(ContextCompat.getColor(context,R.color.wbfb_badge_text))
                        setTextSize(TypedValue.COMPLEX_UNIT_PX,ctx.resources.getDimension(R.dimen.danmaku_badge_text_size_px))
                        typeface = FontWeight.SEMIBOLD.toTypeface()
                        includeFontPadding = false
                        setMaxLines(1)
                        gravity = Gravity.CENTER
                        minWidth = ctx.resources.getDimensionPixelSize((R.dimen.danmaku_badge_min_width))
                        setPadding(badgePadH, 0, badgePadH, 0)
                        background = GradientDrawable().apply {
                            cornerRadius = ctx.resources.getDimension(R.dimen.danmaku_badge_corner_px)
                            setColor(bgColor)
                        }
                    }
                    val badgeH = ctx.resources.getDimensionPixelSize((R.dimen.danmaku_badge_height))
                    // The badge is pinned to the top-end corner of the inner view and sized to its
                    // text but no narrower than the minimum width. It is clipped by the rounded
                    // outline along with the tile.
                    val badgeLp = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        badgeH,
                        Gravity.TOP or Gravity.END
                    )
                    inner.addView(badge, badgeLp)
                }
            }

            val ring = View(ctx).apply {
                val ringDrawable = GradientDrawable().apply {
                    // Adding ringW to the radius lets the ring follow the tile's curve at the
                    // larger container size. For a circle this equals containerW / 2, so the ring
                    // is also a circle.
                    cornerRadius = outerRadius + ringW
                    setColor(Color.TRANSPARENT)
                    setStroke(
                        ctx.resources.getDimensionPixelSize(R.dimen.danmaku_ring_stroke),
                        ContextCompat.getColor(context, R.color.wbfb_danmaku_ring)
                    )
                }
                background = ringDrawable
                // Hidden until selectStyle shows it for the selected style.
                visibility = View.GONE
            }
            // Added after inner and sized to the whole container, so the ring is drawn over the
            // tile.
            container2.addView(ring, FrameLayout.LayoutParams(containerW, containerH))

            container2.setOnClickListener {
                selectStyle(style)
            }

            val holder = DanmakuItemHolder(
                view = container2,
                item = style,
                selectionView = ring
            )
            itemViews[style.id] = holder
            flex.addView(container2)
        }

        // The row spans the full width (-1) and wraps its height (-2).
        panelStack.addView(flex, LinearLayout.LayoutParams(-1, -2))
    }

    /**
     * Hides the previous style's ring only when the id differs, so picking the same style again
     * keeps its ring visible. Then it shows the new ring and repaints the preview.
     */
    internal fun selectStyle(item: DanmakuStyleDto) {
        val old = selectedStyle?.id
        selectedStyle = item
        if (item.effectiveKind == "solid") {
            // A solid style sets the colour from its first parsed colour, or white if parsing
            // yields none.
            selectedColor = ColorParser.parseColors(item.color).firstOrNull() ?: Color.WHITE
        }
        if (old != item.id) {
            old?.let { itemViews[it]?.selectionView?.visibility = View.GONE }
        }
        itemViews[item.id]?.selectionView?.visibility = View.VISIBLE
        preview.apply(item, selectedColor)
    }

    internal fun confirm() {
        // Whitespace-only input trims to empty and produces the warning instead of a send.
        val text = edit.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            showWarning(context.getString(R.string.danmaku_warning_empty))
            return
        }
        // Sends 0 as the id when no style is selected.
        onSelected(text, selectedStyle?.id ?: 0, selectedStyle, selectedColor)
        dismiss()
    }

    private fun dp(value: Int): Int {
        // The result is truncated. For example, density 2.75 × 14 = 38.5 gives 38 px.
        return (context.resources.displayMetrics.density * value).toInt()
    }
    private var warningView: TextView? = null

    internal fun showWarning(text: String) {
        // Removes any warning still on screen, so at most one warning is visible at a time.
        warningView?.let { root.removeView(it) }

        val view = TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            textSize = 12f
            background = ContextCompat.getDrawable(context, R.drawable.bg_danmaku_warning)
            setPadding(dp(14), dp(8), dp(14), dp(8))
        }

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )

        root.addView(view, params)
        warningView = view

        // The warning is centred over the root and removed after 1400 ms.
        view.postDelayed({ root.removeView(view) }, 1400)
    }

}
