/*
 * Shows the settings screen as a list of rows and hands user actions to an injected
 * SettingsPresenter, which answers through the SettingsContract.View callbacks. initView titles
 * every row with bindSettingsItem and wires most row clicks to a SettingsNavigation built from
 * this activity and an integer. The presenter is attached only between onStart and onStop, and it
 * pushes results back through the show* methods. Those callbacks rebind the same row bindings that
 * initView set up, so a row's trailing text and click handler are whatever the latest bind left.
 * Every toast here goes through the one custom layout in showToast.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings

import app.injection.SettingsNavigation
import app.rules.BackendMode
import app.injection.SettingsPresenter
import app.common.helpers.Helpers
import app.util3.AppUtils

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.FragmentSettingsBinding
import com.pelrarix.bwandroidvideo.databinding.ViewSettingsItemBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity<FragmentSettingsBinding>(), SettingsContract.View {
    /**
     * Injected by Hilt. The activity attaches and detaches it around its started state, and the
     * logout button and debug rows call into it.
     */
    @Inject
    lateinit var presenter: SettingsPresenter

    override fun createBinding() = FragmentSettingsBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.text = getString(R.string.settings_title)
        // Settings has no back arrow, unlike AboutActivity, which shows one and finishes on tap.
        binding.topBar.topBarBack.visibility = View.GONE

        // Each SettingsNavigation is passed where a () -> Unit is expected, so it is itself
        // invoked on click. The integer is the only thing that differs between the navigation
        // handlers.
        bindSettingsItem(
            itemBinding = binding.itemAccountInfo,
            titleRes = R.string.settings_account_info,
            onClick = SettingsNavigation(this, 4),
        )
        bindSettingsItem(
            itemBinding = binding.itemDeviceManagement,
            titleRes = R.string.settings_device_manage,
            onClick = SettingsNavigation(this, 6),
        )
        bindSettingsItem(
            itemBinding = binding.itemAppearance,
            titleRes = R.string.settings_appearance,
            onClick = SettingsNavigation(this, 7),
        )
        bindSettingsItem(
            itemBinding = binding.itemPlayback,
            titleRes = R.string.settings_playback,
            onClick = SettingsNavigation(this, 8),
        )
        bindSettingsItem(
            itemBinding = binding.itemDownloadUpload,
            titleRes = R.string.settings_download_upload,
            onClick = SettingsNavigation(this, 9),
        )
        bindSettingsItem(
            itemBinding = binding.itemNotification,
            titleRes = R.string.settings_notification_message,
            onClick = SettingsNavigation(this, 10),
        )
        // Storage is the only row given trailing text here. It shows the calculating placeholder,
        // made visible by bindSettingsItem, until showStorageDetail overwrites it with a size.
        bindSettingsItem(
            itemBinding = binding.itemStorage,
            titleRes = R.string.storage_title,
            trailingText = getString(R.string.settings_storage_calculating),
            onClick = SettingsNavigation(this, 0),
        )
        bindSettingsItem(
            itemBinding = binding.itemPrivacy,
            titleRes = R.string.privacy_title,
            onClick = SettingsNavigation(this, 1),
        )
        bindSettingsItem(
            itemBinding = binding.itemHelpFeedback,
            titleRes = R.string.settings_help_feedback,
            onClick = SettingsNavigation(this, 2),
        )
        bindSettingsItem(
            itemBinding = binding.itemPlaybackErrorLog,
            titleRes = R.string.settings_playback_error_log,
            onClick = SettingsNavigation(this, 3),
        )
        bindSettingsItem(
            itemBinding = binding.itemAbout,
            titleRes = R.string.settings_about,
            onClick = SettingsNavigation(this, 5),
        )
        // These debug and test rows start hidden. showDetailLayoutPreview and showRuleModeDebug
        // later rebind two of them, but bindSettingsItem never changes a row's root visibility.
        binding.itemAdTest.root.visibility = View.GONE
        binding.itemTellaToDetailTest.root.visibility = View.GONE
        binding.itemDetailLayoutPreview.root.visibility = View.GONE
        binding.itemRuleMode.root.visibility = View.GONE
        binding.itemSeltaNo.root.visibility = View.GONE

        // Switching accounts only shows a fixed toast, and no presenter call is made.
        binding.switchAccount.setOnClickListener { showToast("暂不支持切换账号") }
        binding.logout.setOnClickListener { presenter.logout() }
        binding.login.setOnClickListener { startActivity(Intent(this, LoginActivity::class.java)) }
    }

    /**
     * Attaches after super.onStart, so the view receives callbacks only while the activity is
     * started. In onStop, detach runs before super.onStop, the mirror of this order.
     */
    public override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun showLoading() = Unit
    override fun hideLoading() = Unit

    /**
     * An empty message falls back to the generic load-failed string instead of showing an empty
     * toast.
     */
    override fun showError(message: String) {
        showToast(message.ifEmpty { getString(R.string.common_load_failed) })
    }

    /**
     * Replaces the calculating placeholder on the storage row. The trailing view is already
     * visible from initView, so only the text changes.
     */
    override fun showStorageDetail(totalBytes: Long) {
        binding.itemStorage.trailing.text = AppUtils.formatFileSize(totalBytes)
    }

    /**
     * The two groups are exclusive: true shows switchAccount and logout and hides login, while
     * false hides both of those and shows login.
     */
    override fun showLoginState(loggedIn: Boolean) {
        binding.switchAccount.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.logout.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.login.visibility = if (!loggedIn) View.VISIBLE else View.GONE
    }

    /**
     * The toast is shown before finish and is built on the application context, so it does not
     * depend on this activity staying alive.
     */
    override fun onLogoutDone() {
        showToast(getString(R.string.settings_logout_done))
        finish()
    }

    /**
     * Ignores the id, and the matching test row stays hidden from initView.
     */
    override fun fillTellaToTestVodId(vodId: Long) = Unit

    /**
     * A null layoutId is displayed as the preview-off label, but the click still passes the
     * original null to setDetailLayoutPreview, not the label. For example, null shows the off
     * string and a tap calls setDetailLayoutPreview(null), while "x" shows x and a tap calls
     * setDetailLayoutPreview("x").
     */
    override fun showDetailLayoutPreview(layoutId: String?) {
        val displayLayoutId = layoutId ?: getString(R.string.settings_detail_layout_preview_off)
        bindSettingsItem(
            itemBinding = binding.itemDetailLayoutPreview,
            titleRes = R.string.settings_detail_layout_preview,
            trailingText = displayLayoutId,
        ) { presenter.setDetailLayoutPreview(layoutId) }
    }

    /**
     * The trailing text fills the settings_backend_mode_active pattern with the active mode's
     * label, chosen as rule or single from activeIsRule, followed by next.label. A tap passes next
     * to setRuleModeDebug.
     */
    override fun showRuleModeDebug(activeIsRule: Boolean, next: BackendMode) {
        val activeText = getString(if (activeIsRule) R.string.backend_mode_rule else R.string.backend_mode_single)
        bindSettingsItem(
            itemBinding = binding.itemRuleMode,
            titleRes = R.string.settings_backend_mode_debug,
            trailingText = getString(R.string.settings_backend_mode_active, activeText, next.label),
        ) { presenter.setRuleModeDebug(next) }
    }

    /**
     * Inflates the shared toast layout with no parent and sets its message. It then hands the
     * toast to Helpers.showToast, anchored bottom-centre and offset by the common bottom-margin
     * dimension, with the other numeric arguments passed as zero.
     */
    fun showToast(message: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.toast_common, null, false)
        view.findViewById<TextView>(R.id.toast_message).text = message
        val bottomMargin = resources.getDimensionPixelOffset(com.pelrarix.bwandroidvideo.ui.common.R.dimen.toast_bottom_margin_default)
        val toast = Toast(applicationContext)
        toast.view = view
        Helpers.showToast(toast, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomMargin)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Binds one row: it sets the title, shows the trailing text when given or hides it when
         * null, and replaces any earlier click listener. Hiding on null matters because rows are
         * rebound, so a row first bound with text and later with null shows no stale trailing.
         * Because it lives in the companion, it touches only the passed binding.
         */
        fun bindSettingsItem(
            itemBinding: ViewSettingsItemBinding,
            @StringRes titleRes: Int,
            trailingText: String? = null,
            onClick: () -> Unit,
        ) {
            itemBinding.title.setText(titleRes)
            if (trailingText != null) {
                itemBinding.trailing.text = trailingText
                itemBinding.trailing.visibility = View.VISIBLE
            } else {
                itemBinding.trailing.visibility = View.GONE
            }
            itemBinding.root.setOnClickListener { onClick() }
        }
    }
}
