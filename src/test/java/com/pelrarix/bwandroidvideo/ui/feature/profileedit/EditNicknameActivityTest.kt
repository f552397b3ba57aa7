/*
 * Starts EditNicknameActivity with a preset nickname under EXTRA_TEXT and checks that the counter,
 * formatted with ep_bio_counter_format and a limit of 15, shows the text's length and follows each
 * edit. Done has to finish the page with RESULT_OK and the edited text under the same extra key.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profileedit

import android.app.Activity
import android.content.Intent
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Editing the nickname: the given name is shown with its count, and Done hands the edited text back. */
@RunWith(RobolectricTestRunner::class)
class EditNicknameActivityTest {

    @Test
    fun presetNameIsCountedAndDoneReturnsTheEditedText() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditNicknameActivity::class.java)
            .putExtra(EditNicknameActivity.EXTRA_TEXT, "abc")
        val activity = Robolectric.buildActivity(EditNicknameActivity::class.java, intent).setup().get()
        // "abc" is 3 characters, so the counter is built from 3 and 15.
        assertEquals(activity.getString(R.string.ep_bio_counter_format, 3, 15), activity.binding.enCounter.text.toString())

        activity.binding.enInput.setText("abcdef")
        // No looper idling is needed: the counter updates in the same call as setText.
        assertEquals(activity.getString(R.string.ep_bio_counter_format, 6, 15), activity.binding.enCounter.text.toString())
        activity.binding.enDone.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("abcdef", shadowOf(activity).resultIntent.getStringExtra(EditNicknameActivity.EXTRA_TEXT))
        assertTrue(activity.isFinishing)
    }
}
