/*
 * Shows only its inflated layout. The binding is created without attaching to the container, and
 * the fragment adds no click handling, presenter or lifecycle overrides of its own.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToComingSoonBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseFragment

/** 短剧占位 Tab 的 ViewBinding Fragment。 */
class TellaToComingSoonFragment : BaseFragment<FragmentTellaToComingSoonBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTellaToComingSoonBinding =
        FragmentTellaToComingSoonBinding.inflate(inflater, container, false)
}
