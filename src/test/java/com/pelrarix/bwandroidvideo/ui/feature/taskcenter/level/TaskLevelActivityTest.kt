/*
 * Checks that TaskLevelActivity shows the level page from the server. The app component's
 * ApiService provider is replaced with a proxy that answers taskLevel with a fixed page and throws
 * IOException for any other method. The activity is then built, and the main looper is idled until
 * benefit rows appear.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level

import android.os.Looper
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.LevelAchievementDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.LevelBenefitDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskLevelPageDto
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The level page: one row a level's benefits and the achievements with how many are reached. */
@RunWith(RobolectricTestRunner::class)
class TaskLevelActivityTest {

    @Test
    fun benefitsAndAchievementsOfTheServerPageAreShown() {
        // Two benefits, so two rows are expected. Only the first of the two achievements is
        // achieved, so the count reads as tc_level_ach_count_format filled with 1 and 2.
        val page = TaskLevelPageDto(
            benefits = listOf(LevelBenefitDto(1, "Newcomer", listOf("Check-in"), isCurrent = true), LevelBenefitDto(2, "Regular", isNext = true)),
            achievements = listOf(LevelAchievementDto("a", name = "First", total = 1, progress = 1, isAchieved = true),
                LevelAchievementDto("b", name = "Streak", total = 7, progress = 2)))
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, _ ->
            if (m.name == "taskLevel") ApiResponse(1, null, page) else throw IOException("offline")
        } as ApiService
        ((RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl)
            .apiServiceProvider = Provider { api }
        val activity = Robolectric.buildActivity(TaskLevelActivity::class.java).setup().get()
        // Up to 100 rounds of idling with 20 ms sleeps, about 2 seconds. return@repeat ends only
        // the current round. Once rows appear, each remaining round still idles but skips the
        // sleep.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (activity.binding.tcLBenefits.childCount > 0) return@repeat; Thread.sleep(20) }

        assertEquals(2, activity.binding.tcLBenefits.childCount)
        // The achievement count is checked against the same format string the activity uses, with
        // 1 achieved out of 2.
        assertEquals(activity.getString(R.string.tc_level_ach_count_format, 1, 2),
            activity.binding.tcLAchievements.binding.tcLaCount.text.toString())
    }
}
