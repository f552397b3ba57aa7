/*
 * Shows the open-source licenses screen. initView sets the top bar title and back handler, and
 * initData gets the licenses title string and hands it, with this activity, to LicenseTextBinder.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.licenses

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityOpenSourceLicensesBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import licenses.LicenseTextBinder
import ui.discover.ClickRouter

/**
 * 开源协议页面。
 */
@AndroidEntryPoint
class OpenSourceLicensesActivity :
    Hilt_OpenSourceLicensesActivity<ActivityOpenSourceLicensesBinding>() {

    override fun createBinding(): ActivityOpenSourceLicensesBinding =
        ActivityOpenSourceLicensesBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.setText(getString(R.string.drawer_item_open_source))
        binding.topBar.topBarBack.setOnClickListener(ClickRouter(this, 1))
    }

    override fun initData() {
        val title = getString(R.string.open_source_licenses)

        // bind runs in a coroutine in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { LicenseTextBinder(this@OpenSourceLicensesActivity, title).bind() }
    }
}
