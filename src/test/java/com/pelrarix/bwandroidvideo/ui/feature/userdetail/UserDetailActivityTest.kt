/*
 * Opens UserDetailActivity the way comment rows do, with the user id as extra_user_id. It runs
 * against an ApiService proxy that answers profile, content-list and follow calls and records what
 * was asked. The profile answer takes isSelf from the test, and that decides whether the header
 * offers follow or the profile editor. offline makes the profile calls throw, so the first load
 * fails. Tests idle the main looper until the header shows a given string, found by withText. They
 * then tap it and check the follow requests or the started activity.
 */
package com.pelrarix.bwandroidvideo.ui.feature.userdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.userdetail.FollowRequest
import com.pelrarix.bwandroidvideo.data.dto.userdetail.FollowResultDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserBarragePageDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDetailHomeDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDynamicPageDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserProfileDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserRatingPageDto
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user's page, opened as a comment row opens it: another user's page follows them, the user's own page offers the profile editor. */
@RunWith(RobolectricTestRunner::class)
class UserDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * User ids the profile calls were made for. A load can make more than one profile call, so the
     * test compares distinct ids.
     */
    private val asked = mutableListOf<Long>()
    private val follows = mutableListOf<FollowRequest>()
    /**
     * Volatile because the test thread sets it while the proxy may read it on the thread that
     * makes the call.
     */
    @Volatile private var offline = false

    private fun open(userId: Long, self: Boolean): UserDetailActivity {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            when (method.name) {
                "userDetailHome", "userProfile" -> {
                    // Checked before recording, so a failed load adds nothing to asked.
                    if (offline) throw IOException("offline")
                    asked += args[0] as Long
                    val profile = UserProfileDto(userId = args[0] as Long, nickname = "Ann", isSelf = self)
                    // One profile serves both methods: userProfile gets it bare, and
                    // userDetailHome gets it wrapped in UserDetailHomeDto.
                    ApiResponse(1, null, if (method.name == "userProfile") profile else UserDetailHomeDto(profile))
                }
                "commentByUser" -> ApiResponse(1, null, UserDynamicPageDto())
                "ratingByUser" -> ApiResponse(1, null, UserRatingPageDto())
                "danmakuByUser" -> ApiResponse(1, null, UserBarragePageDto())
                "userFollow" -> { follows += args[0] as FollowRequest; ApiResponse(1, null, FollowResultDto(true, 1)) }
                else -> throw IOException("offline")
            }
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        // The extra as the comment rows and the tab host put it.
        val intent = Intent(app, UserDetailActivity::class.java).putExtra("extra_user_id", userId)
        return Robolectric.buildActivity(UserDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first search for the first TextView whose text equals text, whatever its visibility.
     * Returns null if there is none.
     */
    private fun View.withText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * True only when this view and every view on the path down to a matching TextView are VISIBLE.
     * A hidden ancestor makes its whole subtree count as not showing the text.
     */
    private fun View.showsText(text: String): Boolean = visibility == View.VISIBLE && when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).showsText(text) }
        else -> false
    }

    /**
     * Up to 100 rounds of idling plus a 20 ms sleep, about 2 seconds, returning early once done()
     * holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    @Test
    fun anotherUsersPageIsLoadedForTheGivenIdAndFollowsThem() {
        val activity = open(42L, self = false)
        val follow = activity.getString(R.string.rec_follow)
        idleUntil { activity.binding.udHeader.withText(follow) != null }
        // Only id 42 was asked for, even if the profile was fetched more than once.
        assertEquals(listOf(42L), asked.distinct())
        // The loading cover fades out once the page is shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(View.GONE, activity.binding.udPlaceholder.visibility)

        // Tapping the follow text sends one FollowRequest for user 42 with true.
        activity.binding.udHeader.withText(follow)!!.performClick()
        idleUntil { follows.isNotEmpty() }
        assertEquals(listOf(FollowRequest(42L, true)), follows)
    }

    @Test
    fun ownPageOffersTheProfileEditor() {
        val activity = open(7L, self = true)
        val edit = activity.getString(R.string.user_detail_edit_profile)
        // On the user's own page the header shows the edit-profile text instead of follow.
        idleUntil { activity.binding.udHeader.withText(edit) != null }
        activity.binding.udHeader.withText(edit)!!.performClick()
        // The editor is started for a result, so it is read from the started-for-result queue.
        assertEquals(EditProfileActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun failedFirstLoadShowsTheRetryWhichLoadsThePage() {
        // The profile calls throw from the first load, so the placeholder shows its error view.
        offline = true
        val activity = open(42L, self = false)
        val placeholder = activity.binding.udPlaceholder
        idleUntil { placeholder.errorView?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, placeholder.errorView?.visibility)

        // Cleared before tapping the error view, so the retry load succeeds.
        offline = false
        placeholder.errorView!!.performClick()
        val follow = activity.getString(R.string.rec_follow)
        idleUntil { activity.binding.udHeader.withText(follow) != null }
        assertEquals(follow, activity.binding.udHeader.withText(follow)?.text.toString())
        // The loaded tabs keep no error left from the failed load.
        assertFalse(activity.window.decorView.showsText(activity.getString(R.string.load_failed)))
    }
}
