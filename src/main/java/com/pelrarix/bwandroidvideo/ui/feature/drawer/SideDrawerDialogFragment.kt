/*
 * Shows a side drawer in a frameless, full-screen dialog with the system bars hidden, and slides
 * its panel in from the left. onViewCreated sizes the panel, builds a HomeChannelHost for the
 * "page_id" argument, renders any cached config right away and then starts a loader in the view
 * lifecycle scope. Mask taps, Back and the panel's swipe gesture all go through dismiss(), which
 * runs the exit animation only once. onStart and onStop register and unregister an activity
 * watcher on the application. An instance recreated from saved state skips all view setup.
 */
package com.pelrarix.bwandroidvideo.ui.feature.drawer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.DialogSideDrawerBinding
import dagger.hilt.android.AndroidEntryPoint
import app.tellato.WindowLayoutHelper
import drawer.AnimatorEndListener
import drawer.DismissCallback
import drawer.DrawerActivityWatcher
import drawer.DrawerCallback
import drawer.HomeChannelHost
import drawer.PageConfigLoader
import insets.AfterApplyWindowInsetsListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.home3.PageConfigCache
import app.repository.ChannelRepository
import app.common.state.TextResError

/**
 * Full-screen dialog hosting the side drawer panel, which slides in from the left.
 */
@AndroidEntryPoint
class SideDrawerDialogFragment : Hilt_SideDrawerDialogFragment() {

    /**
     * Cleared in onDestroyView, so dismiss() and onViewCreated read it through null checks.
     */
    private var binding: DialogSideDrawerBinding? = null
    internal var controller: HomeChannelHost? = null
    /**
     * Set only in onCreate, so onViewCreated returns early and builds no controller, listeners or
     * entry animation for a recreated instance.
     */
    private var restored = false
    private var activityCallback: DrawerActivityWatcher? = null
    /**
     * Set when the exit animation starts and never cleared, so any later dismiss() call returns at
     * once.
     */
    private var dismissing = false

    @Inject
    lateinit var pageUiConfigRepository: PageConfigCache

    @Inject
    lateinit var pageNavigator: ChannelRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created, for it to apply.
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_BwAndroidVideo_Drawer)
        if (savedInstanceState != null) {
            // Recreated from saved state: the drawer is dismissed instead of restored.
            restored = true
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogSideDrawerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (restored) {
            return
        }
        val binding = binding ?: return
        val window = dialog?.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The window itself adds no dimming behind the drawer.
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Content draws edge to edge; the bottom inset reaches the controller through the
            // listener set up below.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The attributes are reassigned after they are changed, because changes to the
                // copy apply only when it is set back.
                val attrs = window.attributes
                WindowLayoutHelper.applyDisplayCutoutMode(attrs)
                window.attributes = attrs
            }
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            // The system bars stay hidden and reappear only briefly after a swipe from the edge.
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Back closes the drawer.
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            dismiss()
        }

        binding.sideDrawerMask.setOnClickListener { dismiss() }
        // The panel's swipe-to-close uses the same dismiss path as the mask and Back.
        binding.sideDrawerPanel.onDismissRequested = { dismiss() }

        // Responsive width: 90% of the screen width, at least 320dp and at most 410dp.
        val metrics = resources.displayMetrics
        val density = metrics.density
        // Example: 1080 px wide at density 3 gives 972, min 960 and max 1230, so 972; 2560 px at
        // density 2 gives 2304, capped at 820.
        val widthFraction = (metrics.widthPixels * 0.9f).toInt()
        val minWidth = (320f * density).toInt()
        val maxWidth = (410f * density).toInt()
        val panelWidth = Math.min(
            Math.max(widthFraction, minWidth),
            maxWidth
        )
        // The params are assigned back so the new width triggers a layout pass.
        binding.sideDrawerPanel.layoutParams = binding.sideDrawerPanel.layoutParams.apply {
            width = panelWidth
        }

        val controller = HomeChannelHost(
            root = binding.sideDrawerPanel,
            content = binding.sideDrawerContent,
            loading = binding.sideDrawerLoading,
            fragmentManager = childFragmentManager,
            scope = viewLifecycleOwner.lifecycleScope,
            repository = pageUiConfigRepository,
            headerCallback = DrawerCallback(this, 0)
        )
        // A missing argument becomes an empty string, which is passed on as is.
        val pageId = arguments?.getString("page_id").orEmpty()
        controller.channelId = pageId
        val cached = pageUiConfigRepository.resolveConfig(pageId)
        if (cached != null) {
            // Cached resolution: render it right away.
            controller.applyResolution(cached)
        } else {
            // Nothing cached: show the footer state and hide the content.
            binding.sideDrawerLoading.showState(TextResError())
            binding.sideDrawerContent.visibility = View.GONE
        }
        // The loader runs even when the cache had a hit. It runs in the view lifecycle scope, so
        // it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            PageConfigLoader(controller, pageId).load()
        }
        // Kept only for onDestroyView, which releases its background controller.
        this.controller = controller

        // Forward window insets to the drawer controller.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.sideDrawerPanel,
            AfterApplyWindowInsetsListener {
                // Only the bottom inset is forwarded.
                controller.setSafeAreaInsetsAndLayout(it.bottom)
            }
        )

        // Uses the computed panelWidth, not the view's width, because the panel has not been laid
        // out yet. It starts fully off-screen and eases in over 260 ms.
        binding.sideDrawerPanel.translationX = -panelWidth.toFloat()
        binding.sideDrawerPanel.animate().translationX(0f).setDuration(260L).start()
    }

    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        // Paired with the unregister in onStop, so at most one watcher is registered at a time.
        activityCallback = DrawerActivityWatcher(activity, DismissCallback(this, 2)).also {
            activity.application.registerActivityLifecycleCallbacks(it)
        }
    }

    override fun onStop() {
        activityCallback?.let { it.activity.application.unregisterActivityLifecycleCallbacks(it) }
        activityCallback = null
        super.onStop()
    }

    override fun dismiss() {
        if (dismissing) {
            return
        }
        val binding = binding
        val panel = binding?.sideDrawerPanel
        // With no binding, or a panel that has not been laid out (width 0), there is nothing to
        // animate, so the dialog closes right away.
        if (binding == null || panel == null || panel.width == 0) {
            if (isAdded) dismissAllowingStateLoss()
            return
        }
        // Locking the panel, clearing its swipe callback and disabling the mask block further
        // touches and dismiss requests while the exit animation runs.
        dismissing = true
        panel.interactionLocked = true
        panel.onDismissRequested = null
        binding.sideDrawerMask.isClickable = false
        // Slides the panel left by its own width over 220 ms; the end listener is given the panel
        // and a DismissCallback.
        panel.animate()
            .translationX(-panel.width.toFloat())
            .setDuration(220L)
            .setListener(AnimatorEndListener(panel, DismissCallback(this, 0), 0))
            .start()
    }

    override fun onDestroyView() {
        // Released before the references are dropped, while the controller is still reachable.
        controller?.backgroundController?.release()
        controller = null
        binding = null
        super.onDestroyView()
    }
}
