package com.pelrarix.bwandroidvideo.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityMainBindingTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    /** MainActivity inflates this binding and adds its tab host fragment to R.id.main. */
    @Test
    fun mainBindingInflatesTheFragmentContainer() {
        val binding = ActivityMainBinding.inflate(inflater)
        assertSame(binding.root, binding.main)
        assertEquals(R.id.main, binding.main.id)
        assertTrue(binding.root is FrameLayout)
    }

    /** Code that names resources by number (the play-gate toast) finds the layout, its text view and the offset. */
    @Test
    fun numberedResourcesKeepTheirIds() {
        val view = inflater.inflate(2131559340, null, false)
        assertTrue(view.findViewById<TextView>(2131365965) is TextView)
        assertTrue(view.resources.getDimensionPixelOffset(2131165329) >= 0)
    }
}
