/*
 * Builds a horizontal row of equal-width action buttons, each an icon over a one-line label, meant
 * to sit as a RecyclerView item. bindButtons rebuilds the row from a button list and records one
 * binding per style in buttonViews. updateButton then paints one button from labelSelected and
 * theme. Callers that change labelSelected or theme must call updateButton for each affected
 * style, because nothing repaints on its own. Taps report the style through onActionClick.
 */
package app.detail.binding

import app.videodetail.action.ButtonStyle
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionButton
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionKey
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import kotlin.math.roundToInt

class DetailActionBar(
    context: Context
) : LinearLayout(context, null, 0) {

    /**
     * Holds one binding per style. When two buttons share an action, the later one replaces the
     * earlier here, though both views stay in the row.
     */
    internal val buttonViews = mutableMapOf<ButtonStyle, ActionButtonBinding>()
    /**
     * Null falls back to the app's colors. Setting it does not repaint existing buttons.
     */
    var theme: VideoDetailThemeConfig? = null
    private var buttons: List<DetailActionButton> = emptyList()
    private var labelsVisible: Boolean = true
    private var iconSize: Int? = null

    // Selection state of the toggleable actions.
    val labelSelected = mutableMapOf(
        ButtonStyle.RECOMMEND to false,
        ButtonStyle.FOLLOW to false
    )

    /**
     * Read at tap time, so it can be set or replaced after the buttons are built.
     */
    var onActionClick: ((ButtonStyle) -> Unit)? = null

    /**
     * Must stay below the property declarations. bindButtons and updateButton read labelSelected
     * and theme, which are only initialized once their declarations have run.
     */
    init {
        orientation = HORIZONTAL
        isBaselineAligned = false
        clipChildren = false
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.dp_12)
        setPadding(0, verticalPadding, 0, verticalPadding)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        bindButtons(
            buttons = DetailLayout.DEFAULT_BUTTONS,
            labelsVisible = true,
            iconSize = null
        )
    }

    fun bindButtons(buttons: List<DetailActionButton>, labelsVisible: Boolean, iconSize: Int?) {
        // Skips the rebuild when nothing changed, with the lists compared by equality, so repeated
        // binds keep the existing views.
        if (this.buttons == buttons && this.labelsVisible == labelsVisible && this.iconSize == iconSize) {
            return
        }
        this.buttons = buttons
        this.labelsVisible = labelsVisible
        this.iconSize = iconSize
        // Old views and bindings are dropped together, so buttonViews never points at detached
        // views.
        removeAllViews()
        buttonViews.clear()

        // Icon size is given in dp; falls back to the default dimension.
        val sizePx =
            iconSize?.let { (it * resources.displayMetrics.density).roundToInt() }
                ?: resources.getDimensionPixelSize(R.dimen.dp_36)

        buttons.forEach { button ->
            val style = when (button.action) {
                DetailActionKey.RECOMMEND -> ButtonStyle.RECOMMEND
                DetailActionKey.FOLLOW -> ButtonStyle.FOLLOW
                DetailActionKey.DOWNLOAD -> ButtonStyle.DOWNLOAD
                DetailActionKey.SWITCH_SOURCE -> ButtonStyle.SWITCH_SOURCE
                DetailActionKey.SEARCH -> ButtonStyle.SEARCH
                DetailActionKey.WATCH_TOGETHER -> ButtonStyle.WATCH_TOGETHER
            }

            val container = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                clipChildren = false
                // Width 0 with weight 1 splits the row evenly. Example: four buttons on a 1080 px
                // row get 270 px each.
                layoutParams = LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT,
                    1f
                )
                setOnClickListener {
                    onActionClick?.invoke(style)
                }
            }

            val imageContainer = FrameLayout(context).apply {
                clipChildren = false
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
            val icon = ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(sizePx, sizePx)
            }

            imageContainer.addView(icon)

            val label = TextView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.dp_2)
                }
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_9)
                )
                maxLines = 1
                visibility = if (labelsVisible) View.VISIBLE else View.GONE
            }

            container.addView(imageContainer)
            container.addView(label)
            addView(container)

            val presenter = ActionIconLoader(icon)
            presenter.setIcon(button.icon)

            buttonViews[style] = ActionButtonBinding(
                button,
                style,
                presenter,
                label
            )
        }
        // Paints every button once the row is built, so selection and tint are right from the
        // start.
        buttonViews.keys.forEach(::updateButton)
    }

    fun updateButton(type: ButtonStyle) {
        val binding = buttonViews[type] ?: return
        // Styles missing from labelSelected read as unselected, since null is not true.
        val isSelected = labelSelected[type] == true
        val defaultTint = theme?.actionTint
            ?: ContextCompat.getColor(context, R.color.video_detail_text)
        val selectedTint = theme?.actionSelectedTint
            ?: ContextCompat.getColor(context, R.color.video_detail_action_selected)
        val tint = if (isSelected) selectedTint else defaultTint
        binding.presenter.loadIcon(
            if (isSelected) type.selectedIconRes else type.iconRes,
            tint,
            isSelected
        )
        val labelValue = binding.button.label
        val labelView = binding.label
        // This only hides the label. Nothing here makes it visible again, so a later non-empty
        // label needs a rebuild through bindButtons.
        if (labelsVisible && labelValue != null && labelValue.isEmpty()) {
            labelView.visibility = View.GONE
        }

        // An empty label hides the text; a missing one falls back to the style's strings.
        val labelText = when {
            labelValue != null && labelValue.isEmpty() -> ""
            else -> {
                val normalRes = type.labelRes
                val selectedRes = type.selectedLabelRes
                when {
                    // Trace: a selected style whose selected string differs from the normal one
                    // shows that string, even over a custom label. When both are the same
                    // resource, a custom label wins; without one, the selected string is shown.
                    isSelected && selectedRes != normalRes -> context.getString(selectedRes)
                    labelValue != null -> labelValue
                    isSelected -> context.getString(selectedRes)
                    else -> context.getString(normalRes)
                }
            }
        }
        labelView.text = labelText
        labelView.setTextColor(
            theme?.actionLabel
                ?: ContextCompat.getColor(context, R.color.video_detail_text_muted)
        )
    }

}
