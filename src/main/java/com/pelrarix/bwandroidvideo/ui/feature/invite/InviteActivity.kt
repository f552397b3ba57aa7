package com.pelrarix.bwandroidvideo.ui.feature.invite

import com.pelrarix.bwandroidvideo.databinding.ActivityInviteBinding
import dagger.hilt.android.AndroidEntryPoint

/** Shows the invite page on its own, outside the tab host. */
@AndroidEntryPoint
class InviteActivity : Hilt_InviteActivity<ActivityInviteBinding>() {

    override fun createBinding(): ActivityInviteBinding = ActivityInviteBinding.inflate(layoutInflater)

    override fun initView() {
        // On recreation the fragment manager restores the fragment itself.
        if (supportFragmentManager.findFragmentById(binding.container.id) == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, InviteFragment())
                .commit()
        }
    }
}
