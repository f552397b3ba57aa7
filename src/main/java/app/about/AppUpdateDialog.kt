/*
 * Shows an app update prompt as a full-screen transparent dialog whose card slides up from below
 * the screen and slides back down when dismissed. onCreate sizes the header image, card and log
 * scroll area from the screen size, fills the text from the update info and starts the slide-in
 * before the first draw. onStart then makes the window draw behind the system bars with a dim
 * behind it. For a force update, back and cancel do nothing and the later button is hidden.
 */
package app.about

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.updateLayoutParams
import app.compat.Api29WindowHelper
import app.tellato.WindowLayoutHelper
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateInfo
import com.pelrarix.bwandroidvideo.databinding.DialogAppUpdateBinding
import kotlin.math.min

class AppUpdateDialog(
    context: Context,
    val updateInfo: AppUpdateInfo,
    val callback: (String) -> Unit,
    val onDismissed: (() -> Any?)?
) : Dialog(context, R.style.AppUpdateDialogTheme) {

    /**
     * Set in onCreate; getContentRoot and dismissWithAnimation throw if called before it.
     */
    lateinit var binding: DialogAppUpdateBinding
    /**
     * Stops a second slide-out while one is running; it is never reset, so the dialog slides out
     * at most once.
     */
    var dismissing = false

    fun dismissWithAnimation() {
        if (dismissing) return
        dismissing = true
        // Moves the card down by the screen height minus its own top, which puts its top edge at
        // the bottom of the screen; the end action runs once the 360 ms slide finishes.
        getContentRoot()
            .animate()
            .translationY((context.resources.displayMetrics.heightPixels - getContentRoot().top).toFloat())
            .setDuration(360L)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.2f, 1.0f))
            .withLayer()
            .withEndAction(SlideOutRunnable(this, 0))
            .start()
    }

    fun getContentRoot(): ConstraintLayout {
        return binding.root
    }

    override fun cancel() {
        // A force update ignores cancel, so the dialog cannot be closed this way.
        if (updateInfo.isForceUpdate()) return
        dismissWithAnimation()
    }

    override fun onBackPressed() {
        if (updateInfo.isForceUpdate()) return
        dismissWithAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogAppUpdateBinding.inflate(layoutInflater)
        val resources = context.resources
        val screenWidth = resources.displayMetrics.widthPixels
        val dialogSideMargin = resources.getDimensionPixelSize(R.dimen.dp_24)
        val dialogMaxWidth = resources.getDimensionPixelSize(R.dimen.dp_327)
        // If dp_24 is 72 px and dp_327 is 981 px on a 1080 px wide screen, the width is min(936,
        // 981) = 936 and the header height is 936 × 0.4788 ≈ 448.
        val dialogWidth = min(screenWidth - (dialogSideMargin * 2), dialogMaxWidth)
        val dialogHeaderHeight = (dialogWidth * 0.4788f).toInt()
        
        binding.topImage.updateLayoutParams<ViewGroup.LayoutParams> {
            height = dialogHeaderHeight
        }
        
        val cardPaddingTop = context.resources.getDimensionPixelSize(R.dimen.dp_20)
        binding.card.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The card starts halfway down the header image, and its top padding adds the same
            // half so its content begins below the image; a 448 px header adds 224 px to both.
            topMargin = dialogHeaderHeight / 2
        }
        binding.card.setPadding(
            binding.card.paddingLeft,
            cardPaddingTop + dialogHeaderHeight / 2,
            binding.card.paddingRight,
            binding.card.paddingBottom
        )
        
        val cardPaddingTop2 = resources.getDimensionPixelSize(R.dimen.dp_20)
        val cardPaddingBottom = resources.getDimensionPixelSize(R.dimen.dp_18)
        val contentMarginTop = resources.getDimensionPixelSize(R.dimen.dp_20)
        val btnHeight = resources.getDimensionPixelSize(2131165267)
        val scrollMinHeight = resources.getDimensionPixelSize(2131165272)
        val scrollMaxHeight = resources.getDimensionPixelSize(2131165271)
        
        // The log scroll area takes what is left of 72% of the screen height, within fixed bounds.
        val availableScreenHeight = (screenWidth.let { resources.displayMetrics.heightPixels } * 0.72f).toInt()
        val scrollAreaHeight = availableScreenHeight - (dialogHeaderHeight + cardPaddingTop2 + cardPaddingBottom + btnHeight + contentMarginTop)
        // Keeps the scroll height between the two bounds; a tall header on a short screen can make
        // the raw value negative, which lifts it to the minimum.
        val scrollMaxHeightPx = scrollAreaHeight.coerceIn(scrollMinHeight, scrollMaxHeight)
        
        binding.scroll.maxHeightPx = scrollMaxHeightPx
        val fl = FrameLayout(context)
        fl.layoutParams = ViewGroup.LayoutParams(-1, -1)
        fl.fitsSystemWindows = false
        // The card gets the computed width inside a frame that fills the window.
        fl.addView(binding.root, FrameLayout.LayoutParams(
            dialogWidth,
            -2
        ).apply { gravity = 17 })
        setContentView(fl, ViewGroup.LayoutParams(-1, -1))
        setCancelable(!updateInfo.isForceUpdate())
        setCanceledOnTouchOutside(!updateInfo.isForceUpdate())
        // A null or blank title falls back to the string resource, and a non-blank version is
        // appended after a space, so title "New" with version "2.0" shows "New 2.0".
        val title = updateInfo.updateTitle?.takeIf { it.isNotBlank() } ?: context.getString(R.string.update_dialog_title)
        val version = updateInfo.versionName?.takeIf { it.isNotBlank() }
        binding.updateTitle.text = if (version != null) "$title $version" else title
        val logText = updateInfo.updateLog ?: ""
        binding.updateLog.apply {
            text = logText
            visibility = if (logText.isBlank()) View.GONE else View.VISIBLE
        }
        // The size row is shown only when a size text exists.
        val packageSize = updateInfo.getPackageSizeText()
        binding.updateSize.apply {
            if (packageSize != null) {
                text = context.getString(R.string.update_dialog_size, packageSize)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        binding.btnUpgrade.setOnClickListener(UpdateDialogClickListener(this, 0))
        binding.btnLater.apply {
            visibility = if (updateInfo.isForceUpdate()) View.GONE else View.VISIBLE
            setOnClickListener(UpdateDialogClickListener(this@AppUpdateDialog, 1))
        }
        // Starts the card a full screen height below its place; the pre-draw listener runs the
        // slide-in once, just before the first draw.
        getContentRoot().translationY = context.resources.displayMetrics.heightPixels.toFloat()
        val contentRoot = getContentRoot()
        OneShotPreDrawListener.add(contentRoot, SlideInRunnable(contentRoot, this))
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            dialogWindow.addFlags(2)
            dialogWindow.setDimAmount(0.4f)
            dialogWindow.setWindowAnimations(0)
            dialogWindow.setLayout(-1, -1)
            dialogWindow.addFlags(Int.MIN_VALUE)
            dialogWindow.setStatusBarColor(0)
            dialogWindow.setNavigationBarColor(0)
            // Lets the window draw behind the status and navigation bars, which are made
            // transparent above.
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
            if (Build.VERSION.SDK_INT >= 29) {
                Api29WindowHelper.disableStatusBarContrast(dialogWindow)
                Api29WindowHelper.disableNavigationBarContrast(dialogWindow)
            }
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            // Layout params may be null, so the full-size values are set only when present.
            dialogWindow.decorView.layoutParams?.apply {
                width = -1
                height = -1
                dialogWindow.decorView.layoutParams = this
            }
            dialogWindow.attributes.apply {
                width = -1
                height = -1
                gravity = 119
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowLayoutHelper.applyDisplayCutoutMode(this)
                }
                dialogWindow.attributes = this
            }
        }
    }
    
    companion object {
        const val NO_FLAG = 0
    }
}
