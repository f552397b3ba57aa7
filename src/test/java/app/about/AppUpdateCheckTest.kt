/*
 * Exercises UpdateChecker's startup check and AboutPresenter's manual check against a real
 * ApiRepository. The repository's ApiService is a reflection proxy that accepts only
 * checkAppUpdate, records the versionName sent and returns the current answer. The startup path
 * runs on a real activity's lifecycleScope and is polled until it finishes. Its decision lands in
 * an inactive TaskQueue, whose pending list the tests read. Dismissals are written straight into
 * appUpdateDataStore under the dismissal store's own keys. The manual path records the About
 * view's calls in order, across three answers given one after another.
 */
package app.about

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import app.datastore.appUpdateDataStore
import app.queue.TaskQueue
import app.queue.UpdateType
import app.repository.ApiRepository
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateInfo
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.appupdate.AppUpdateCheckRequest
import com.pelrarix.bwandroidvideo.data.dto.appupdate.AppUpdateInfoDto
import com.pelrarix.bwandroidvideo.ui.feature.settings.about.AboutContract
import java.lang.reflect.Proxy
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app update check: the startup check queues its popup unless the version was dismissed lately; the about page's manual check. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The app's generated component supplies the real service provider factory and dismissal store
     * binding.
     */
    private val component = (context as App).generatedComponent() as SingletonCImpl
    private val sentVersions = mutableListOf<String?>()
    /**
     * Default answer: code 1 with no update, replaced per test before a check runs.
     */
    private var answer: ApiResponse<AppUpdateInfoDto> = ApiResponse(1, null, AppUpdateInfoDto(hasUpdate = false))

    private val repo = ApiRepository(Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
        check(m.name == "checkAppUpdate") { m.name }
        sentVersions += (args[0] as AppUpdateCheckRequest).versionName
        answer
    } as ApiService, component.serviceProviderFactoryProvider.get())

    private val queue = TaskQueue()   // inactive: what the check queues stays pending
    private val checker = UpdateChecker(repo, component.dismissalStoreBindingProvider.get(), queue)

    // The dismissal store outlives a test in this JVM: each starts and ends with none.
    init { clearDismissal() }

    @After
    fun clearDismissal() = runBlocking { context.appUpdateDataStore.edit { it.clear() }; Unit }

    private fun runStartupCheck() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The check is launched in the activity's scope and finishes asynchronously, hence the
        // polling below.
        checker.checkForUpdate(activity, activity.lifecycleScope)
        // Up to 300 rounds of idling plus a 10 ms sleep, so a hung check fails after about three
        // seconds rather than blocking.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Done only once a sync time is recorded and the scope has no child jobs left, so the
            // queued result is final.
            if (checker.checkState.lastSyncTime != null && activity.lifecycleScope.coroutineContext[Job]!!.children.none()) return
            Thread.sleep(10)
        }
        error("update check did not finish")
    }

    @Test
    fun startupCheckQueuesAForcedUpdateEvenWhenThatVersionWasJustDismissed() {
        dismiss("2.0.0")
        // updateMode 2 is the forced case: it is queued even though the same version was dismissed
        // just before.
        answer = ApiResponse(1, null, AppUpdateInfoDto(hasUpdate = true, updateMode = 2, versionName = "2.0.0"))

        runStartupCheck()

        assertEquals(listOf(UpdateType.FORCE_UPDATE), queue.pending.map { it.metrics })
        assertFalse(checker.checkState.running)
        // The request carries the installed version name, and only one request is made.
        assertEquals(listOf<String?>("1.3.1"), sentVersions)
    }

    @Test
    fun startupCheckQueuesNothingForANormalUpdateDismissedLately() {
        dismiss("2.0.0")
        // updateMode 1 is a normal update, which the fresh dismissal suppresses.
        answer = ApiResponse(1, null, AppUpdateInfoDto(hasUpdate = true, updateMode = 1, versionName = "2.0.0"))

        runStartupCheck()

        // The check did complete; the dismissal, not a failure, left the queue empty.
        assertNotNull(checker.checkState.lastSyncTime)
        assertEquals(emptyList<Any>(), queue.pending)
    }

    @Test
    fun manualCheckShowsTheDialogForAnUpdateAndTellsFailures() {
        val calls = mutableListOf<String>()
        val presenter = AboutPresenter(repo)
        presenter.attach(object : AboutContract.View {
            override fun showLoading() {}
            override fun hideLoading() { calls += "hide" }
            override fun showUpdateBadge(show: Boolean) { calls += "badge $show" }
            override fun showCheckFailed() { calls += "failed" }
            override fun showHotlineComingSoon() {}
            override fun showLatestVersion() { calls += "latest" }
            override fun showUpdateDialog(info: AppUpdateInfo) { calls += "dialog ${info.versionName}" }
            override fun openExternalUrl(url: String) {}
            override fun showError(message: String) {}
        })

        answer = ApiResponse(1, null, AppUpdateInfoDto(hasUpdate = true, updateMode = 1, versionName = "2.0.0"))
        // Idling after each call lets the presenter's result reach the view before the answer is
        // swapped.
        presenter.checkUpdateManually(); shadowOf(Looper.getMainLooper()).idle()
        answer = ApiResponse(1, null, AppUpdateInfoDto(hasUpdate = false))
        presenter.checkUpdateManually(); shadowOf(Looper.getMainLooper()).idle()
        // A 500 code with null data counts as a failed check.
        answer = ApiResponse(500, "busy", null)
        presenter.checkUpdateManually(); shadowOf(Looper.getMainLooper()).idle()

        // Every check first hides loading; an update sets the badge and opens the dialog, no
        // update clears it and shows latest, and a failure sets no badge.
        assertEquals(listOf("hide", "badge true", "dialog 2.0.0", "hide", "badge false", "latest", "hide", "failed"), calls)
    }

    /**
     * Stores the version with the current time, so it counts as dismissed just now.
     */
    private fun dismiss(version: String) = runBlocking {
        val store = component.dismissalStoreBindingProvider.get()
        context.appUpdateDataStore.edit { it[store.versionKey] = version; it[store.atMsKey] = System.currentTimeMillis() }
    }
}
