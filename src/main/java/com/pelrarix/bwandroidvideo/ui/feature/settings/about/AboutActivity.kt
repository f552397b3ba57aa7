/*
 * Shows the About screen: a top bar with back, the app name, and rows for version, hotline,
 * agreement and disclaimer, with the licenses row hidden. Version and hotline clicks go to an
 * injected AboutPresenter, which is attached between onStart and onStop and answers through the
 * AboutContract.View methods with toasts, an update badge or an update dialog. A SettingsBinder
 * built in initView toggles the rows' trailing badge. The update dialog lives in a lazily created
 * UpdateDialogController that onDestroy dismisses and clears, and links from that dialog open
 * through openExternalUrl.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.about

import app.about.AboutPresenter
import app.about.UpdateDialogController
import app.velriro.SettingsBinder
import app.common.helpers.Helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateInfo
import com.pelrarix.bwandroidvideo.databinding.FragmentAboutBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity<FragmentAboutBinding>(), AboutContract.View {
    @Inject
    lateinit var presenter: AboutPresenter
    /**
     * Created on first use with this activity. showUpdateDialog and onDestroy are its only
     * readers.
     */
    val lazyDialog = lazy { UpdateDialogController(this) }
    /**
     * Assigned in initView and read by showUpdateBadge, so calling that method before initView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rowsRenderer: SettingsBinder

    override fun createBinding() = FragmentAboutBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.text = getString(com.pelrarix.bwandroidvideo.R.string.about_title)
        binding.topBar.topBarBack.visibility = View.VISIBLE
        binding.topBar.topBarBack.setOnClickListener { finish() }
        binding.appName.text = getString(com.pelrarix.bwandroidvideo.R.string.app_name)

        rowsRenderer = SettingsBinder(
            this,
            binding.itemVersion,
            binding.itemHotline,
            binding.itemAgreement,
            binding.itemDisclaimer,
            binding.itemLicenses,
        )
        // Fills the about_version pattern with a fixed version name and the version code as text.
        // Both are literals here and change only by editing this call.
        val versionText = String.format(
            getString(com.pelrarix.bwandroidvideo.R.string.about_version),
            "1.3.1",
            1310.toString(),
        )
        // renderer is the same SettingsBinder. Row clicks are bound through the companion
        // bindSettingsItem, while the instance is used only to toggle the trailing badge.
        val renderer = rowsRenderer
        SettingsBinder.bindSettingsItem(binding.itemVersion, versionText) { presenter.checkUpdateManually() }
        val context: Context = this
        SettingsBinder.bindSettingsItem(
            binding.itemHotline,
            context.getString(com.pelrarix.bwandroidvideo.R.string.about_contact_hotline),
        ) { presenter.onHotlineClicked() }
        SettingsBinder.bindSettingsItem(
            binding.itemAgreement,
            context.getString(com.pelrarix.bwandroidvideo.R.string.about_user_agreement),
        ) { startActivity(AgreementActivity.createIntent(this)) }
        SettingsBinder.bindSettingsItem(
            binding.itemDisclaimer,
            context.getString(com.pelrarix.bwandroidvideo.R.string.about_disclaimer),
        ) { startActivity(DisclaimerActivity.createIntent(this)) }
        // The licenses row is hidden and the badge starts off until showUpdateBadge(true) turns it
        // on.
        binding.itemLicenses.root.visibility = View.GONE
        renderer.setTrailingShown(false)
    }

    public override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    /**
     * Dismisses any open update dialog before the window goes away and drops the reference.
     * Reading lazyDialog.value here creates the controller even if no dialog was shown.
     */
    override fun onDestroy() {
        val controller = lazyDialog.value
        controller.dialog?.dismiss()
        controller.dialog = null
        super.onDestroy()
    }

    override fun showLoading() = Unit
    override fun hideLoading() = Unit

    override fun showUpdateBadge(show: Boolean) {
        rowsRenderer.setTrailingShown(show)
    }

    override fun showCheckFailed() {
        showToast(getString(com.pelrarix.bwandroidvideo.R.string.about_check_failed))
    }

    override fun showHotlineComingSoon() {
        showToast(getString(com.pelrarix.bwandroidvideo.R.string.about_hotline_coming_soon))
    }

    override fun showLatestVersion() {
        showToast(getString(com.pelrarix.bwandroidvideo.R.string.about_latest_version))
    }

    override fun showUpdateDialog(info: AppUpdateInfo) {
        // Passes openExternalUrl as the link callback, with the two middle arguments null.
        lazyDialog.value.showUpdateDialog(info, null, null, ::openExternalUrl)
    }

    /**
     * Blank URLs are ignored. runCatching swallows any failure from parsing or starting the
     * activity, such as no app handling the link, so a bad link does nothing. NEW_TASK opens the
     * viewer in its own task.
     */
    override fun openExternalUrl(url: String) {
        if (url.isBlank()) return
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun showError(message: String) {
        showMessage(com.pelrarix.bwandroidvideo.R.string.common_load_failed, message)
    }

    /**
     * Builds the same bottom-centred custom toast as the settings screen, from the shared layout
     * and margin.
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
        const val DEFAULT_CODE = 0
    }
}
