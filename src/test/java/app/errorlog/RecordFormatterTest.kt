/*
 * Checks RecordFormatter's error text, outcome text and title on PlaybackErrorRecord values.
 * Expectations are built from string resources through the same Robolectric context, so they
 * follow the formatter's formats and locale. record varies only the fields these rules read, and
 * exo builds the expected ExoPlayer detail line for a code and a category text.
 */
package app.errorlog

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The playback error log page turns each stored error record into its text block. */
@RunWith(RobolectricTestRunner::class)
class RecordFormatterTest {
    /**
     * The application context, used both by the formatter and for resolving the expected strings.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val formatter = RecordFormatter(context)

    /**
     * Defaults: kernel "ExoPlayer", code 2001, no stage, outcome "show_error", no fallback, title
     * "Film" and an empty episode; every other constructor field is fixed.
     */
    private fun record(kernel: String = "ExoPlayer", code: Int = 2001, stage: String? = null, outcome: String = "show_error",
                       fallback: String? = null, title: String = "Film", episode: String = "") =
        PlaybackErrorRecord(0L, title, episode, "", "", kernel, code, 0, "", "m", "os", "1.0", outcome, fallback, stage, null)

    /**
     * For example, exo(2001, fetch_codec) fills the detail template with 2001 and the resolved
     * fetch-codec text.
     */
    private fun exo(code: Int, text: Int) = context.getString(R.string.playback_error_log_detail_exo, code, context.getString(text))

    @Test
    fun errorTextFollowsStageThenKernelThenCodeRange() {
        // A non-null stage wins over kernel and code: "ticket" with code 3001 still gives the
        // stage template.
        assertEquals(context.getString(R.string.playback_error_log_detail_stage, context.getString(R.string.playback_error_log_stage_ticket)),
            formatter.formatErrorMessage(record(stage = "ticket", code = 3001)))
        assertEquals(exo(2001, R.string.playback_error_log_exo_fetch_codec), formatter.formatErrorMessage(record()))
        // 2001 and 2999 share a thousand but get different texts, so the code ranges are narrower
        // than thousands.
        assertEquals(exo(2999, R.string.playback_error_log_exo_decoder), formatter.formatErrorMessage(record(code = 2999)))
        assertEquals(exo(6123, R.string.playback_error_log_exo_runtime_other), formatter.formatErrorMessage(record(code = 6123)))
        // Any other kernel gets the generic text, whatever its code.
        assertEquals(exo(2001, R.string.record_formatter), formatter.formatErrorMessage(record(kernel = "ijk")))
    }

    @Test
    fun outcomeTellsRebuildKeptOrTheAutomaticFallbackResult() {
        // Local helper, so each case below reads as an outcome/fallback pair.
        fun outcome(o: String, f: String? = null) = formatter.formatOutcome(record(outcome = o, fallback = f))
        assertEquals(context.getString(R.string.playback_error_log_outcome_rebuild), outcome("rebuild"))
        // With "show_error", an "ok" fallback still reads as kept; for auto outcomes the fallback
        // picks ok, fail, or pending when it is null.
        assertEquals(context.getString(R.string.playback_error_log_outcome_kept), outcome("show_error", "ok"))
        assertEquals(context.getString(R.string.playback_error_log_fallback_ok), outcome("auto_ijk", "ok"))
        assertEquals(context.getString(R.string.playback_error_log_fallback_fail), outcome("auto_kernel", "fail"))
        assertEquals(context.getString(R.string.playback_error_log_fallback_pending), outcome("auto_kernel"))
    }

    @Test
    fun titleJoinsNonBlankPartsOrFallsBack() {
        // A non-blank episode is joined with " · ", a blank one is left out, and an empty title
        // switches to the fallback resource.
        assertEquals("Film · E2", formatter.formatTitle(record(episode = "E2")))
        assertEquals("Film", formatter.formatTitle(record(episode = " ")))
        assertEquals(context.getString(R.string.playback_error_log_fallback_title), formatter.formatTitle(record(title = "")))
    }
}
