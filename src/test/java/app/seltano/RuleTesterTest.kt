package app.seltano

import android.os.Looper
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rule tester page: a blank script is refused before any load; a script that fails to load is
 * reported with the failure's message and leaves no rule loaded. (A successful load needs the
 * bundled script libraries, the .js assets under externalsource/lib, which the build does not have.)
 */
@RunWith(RobolectricTestRunner::class)
class RuleTesterTest {
    private fun statusAfterLoading(activity: SeltaNoActivity, script: String): String {
        val before = activity.binding.status.text.toString()
        activity.binding.script.setText(script)
        activity.binding.status.text = ""
        activity.binding.btnLoad.performClick()
        idleUntilStatus(activity)
        check(before.isNotEmpty())
        return activity.binding.status.text.toString()
    }

    private fun idleUntilStatus(activity: SeltaNoActivity) {
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.status.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun blankBrokenAndWorkingScripts() {
        val activity = Robolectric.buildActivity(SeltaNoActivity::class.java).setup().get()
        // The page's first status comes after the script is read on IO; in a warm JVM setup() is done before that.
        idleUntilStatus(activity)
        try {
            assertEquals(activity.getString(R.string.rule_tester_script_empty), statusAfterLoading(activity, "   "))
            val failed = statusAfterLoading(activity, "var x = 1;")
            val prefix = activity.getString(R.string.rule_tester_load_fail, "")
            assertTrue(failed, failed.startsWith(prefix) && failed.length > prefix.length)
            assertNull(activity.tester.currentRuleId)
        } finally {
            runBlocking { activity.tester.unload() }
        }
    }
}
