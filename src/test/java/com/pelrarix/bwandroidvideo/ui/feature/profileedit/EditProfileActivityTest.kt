/*
 * Tests EditProfileActivity and AvatarPickerActivity against proxy ApiService instances that
 * answer one method each. Saves go through userProfileEdit, and each request is recorded in edits
 * so the tests can check what was sent. Rows that open an editor page are driven through the
 * activity controller: a pause, stop and restart cycle, a delivered result, then resume, as when
 * coming back from another page. The gender sheet is reached through ShadowDialog, and the
 * picker's reload after coming back is checked by list identity.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profileedit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.common.ApiAckDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.AvatarItemDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.AvatarPoolDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.EditProfileRequest
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Editing the profile: the gender sheet's rows send their gender, the avatar row opens the picker and its choice is handed back. */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Every EditProfileRequest sent to userProfileEdit, in order. Each test gets a new class
     * instance and so an empty list.
     */
    private val edits = mutableListOf<EditProfileRequest>()

    /**
     * Installs a proxy that acknowledges every userProfileEdit call and records its request, then
     * builds the page with the nickname "Mei" and avatar a1. It also keeps the controller for
     * edit().
     */
    private fun open(): EditProfileActivity {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name != "userProfileEdit") throw IOException("offline")
            edits += args[0] as EditProfileRequest
            ApiResponse(1, null, ApiAckDto(true))
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        val intent = Intent(app, EditProfileActivity::class.java)
            .putExtra(EditProfileActivity.EXTRA_NICKNAME, "Mei").putExtra(EditProfileActivity.EXTRA_AVATAR, "http://x/a1.png")
        controller = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup()
        return controller.get()
    }

    /**
     * Set only by open(), so edit() must not run before open().
     */
    private lateinit var controller: ActivityController<EditProfileActivity>

    /** Opens the row's editor page, comes back from it (the page stops and starts again) with [value] under [key]. */
    private fun edit(row: View, key: String, value: String) {
        row.performClick()
        // Takes the for-result start the row made, so its intent can be matched when the result is
        // delivered.
        val started = shadowOf(controller.get()).nextStartedActivityForResult
        // The result is delivered after restart and before resume, the order in which Android
        // hands results to an activity coming back to the front.
        controller.pause().stop().restart()
        shadowOf(controller.get()).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(key, value))
        controller.resume()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls up to 500 times at 20 ms, about 10 seconds, without failing on timeout.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    @Test
    fun genderRowsSendFemaleAsTwoAndMaleAsOne() {
        val activity = open()
        activity.binding.epGenderRow.performClick()
        // The gender sheet is the latest dialog, and its female row is tapped inside that dialog.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.pelrarix.bwandroidvideo.R.id.gender_female).performClick()
        idleUntil { edits.size == 1 }
        activity.binding.epGenderRow.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.pelrarix.bwandroidvideo.R.id.gender_male).performClick()
        idleUntil { edits.size == 2 }
        // The requests follow the tap order: female is sent as 2 and male as 1.
        assertEquals(listOf(2, 1), edits.map { it.gender })
    }

    /** AC-06: a second edit keeps the first one, on the page and in what it sends. */
    @Test
    fun editsInARowKeepTheEarlierSave() {
        val activity = open()
        edit(activity.binding.epBioRow, EditBioActivity.EXTRA_TEXT, "Hello")
        idleUntil { edits.size == 1 }
        // The second edit changes only the region, yet the request sent for it still has to carry
        // the bio saved by the first edit.
        edit(activity.binding.epRegionRow, RegionPickerActivity.EXTRA_SELECTED_REGION, "Tokyo")
        idleUntil { edits.size == 2 }
        // Both requests carry bio "Hello", so the second is built from the page's current values
        // and not from its starting extras.
        assertEquals(listOf("Hello", "Hello"), edits.map { it.bio })
        assertEquals("Tokyo", edits[1].region)
        // The page's own fields also keep both edits once the second save is done.
        assertEquals("Hello" to "Tokyo", activity.bio to activity.region)
    }

    @Test
    fun avatarRowOpensThePickerAndItsChoiceIsReturned() {
        val activity = open()
        activity.binding.epAvatarRow.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AvatarPickerActivity::class.java.name, started.intent.component?.className)
        // The picker is told the current avatar under "extra_current".
        assertEquals("http://x/a1.png", started.intent.getStringExtra("extra_current"))

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("result_avatar", "http://x/a3.png"))
        // No idling comes before this check: receiving the picker's result under "result_avatar"
        // sets the page's own result under EXTRA_AVATAR straight away.
        assertEquals("http://x/a3.png", shadowOf(activity).resultIntent.getStringExtra(EditProfileActivity.EXTRA_AVATAR))
    }

    /** The picker reloads the pool each time it comes back to the front; the avatar picked before stays picked for Done. */
    @Test
    fun thePickersChoiceOutlivesTheReloadOnComingBack() {
        // A separate proxy answers only userAvatars, with a pool of a1 (id 1) and a3 (id 3). It
        // replaces the provider set by any earlier open().
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            if (method.name != "userAvatars") throw IOException("offline")
            ApiResponse(1, null, AvatarPoolDto(listOf(AvatarItemDto(1, "http://x/a1.png"), AvatarItemDto(3, "http://x/a3.png"))))
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        val picker = Robolectric.buildActivity(AvatarPickerActivity::class.java,
            Intent(app, AvatarPickerActivity::class.java).putExtra("extra_current", "http://x/a1.png")).setup()
        idleUntil { picker.get().items.size == 2 }
        // Holds the first list object so a reload can be spotted by identity.
        val firstLoad = picker.get().items
        // Calls the adapter's listener directly with the second item, a3, as a tap on it would.
        picker.get().adapter.listener(firstLoad[1])

        // A full trip to the background and back makes the picker load the pool again.
        picker.pause().stop().restart().resume()
        // Waits for a different list object, because the reloaded pool has the same contents as
        // the first.
        idleUntil { picker.get().items !== firstLoad }
        // The selection made before the reload is still a3, read through its submitUrl.
        assertEquals("http://x/a3.png", picker.get().selectedItem?.submitUrl)
    }
}
