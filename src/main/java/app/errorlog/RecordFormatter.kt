/*
 * Turns PlaybackErrorRecord values into the strings used by both the list rows and the clipboard
 * text. The title joins the video and episode names. The error line names the failing stage when
 * it is known, and otherwise describes the error code according to the kernel and the code. The
 * outcome line depends on the outcome and the fallback result. formatContent stitches every part
 * together for each record.
 */
package app.errorlog

import android.content.Context
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordFormatter(val context: Context) {

    /**
     * The pattern shows month, day and 24-hour time without a year, in the default time zone.
     */
    val timeFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA)

    fun formatTime(record: PlaybackErrorRecord): String {
        return timeFormat.format(Date(record.timeMs))
    }

    fun formatTitle(record: PlaybackErrorRecord): String {
        // Null or blank names are dropped. Title A with a blank episode gives "A", both names give
        // "A · B", and neither gives the fallback string.
        return (listOf(
            record.videoTitle,
            record.episodeName
        )).filterNot { it.isNullOrBlank() }
            .joinToString(separator = " · ")
            .ifBlank {
                context.getString(
                    R.string.playback_error_log_fallback_title
                )
            }
    }

    fun formatErrorMessage(
        record: PlaybackErrorRecord,
    ): String {
        // A known stage, ticket or parse, takes precedence over any code; 0 means no stage message
        // applies.
        val stageMessage = when (record.stage) {
            "ticket" -> R.string.playback_error_log_stage_ticket
            "parse" -> R.string.playback_error_log_stage_parse
            else -> 0
        }
        if (stageMessage != 0) {
            return context.getString(
                R.string.playback_error_log_detail_stage,
                context.getString(stageMessage),
            )
        }
        // The kernel check ignores case. Kernels that do not start with Exo get one fixed message
        // whatever the code.
        val isExo = record.kernel
            .startsWith("Exo", ignoreCase = true)
        return (if (!isExo) {
            2131887301
        } else when (record.code) {
            1_003 ->
                2131887309
            2_001 ->
                R.string.playback_error_log_exo_fetch_codec
            2_002 ->
                R.string.playback_error_log_exo_manifest_malformed
            2_003 ->
                R.string.playback_error_log_exo_manifest_unsupported
            2_004 ->
                R.string.playback_error_log_exo_unsupported_container
            2_005 ->
                R.string.playback_error_log_exo_empty_sample
            2_006 ->
                R.string.playback_error_log_exo_parsing_container
            2_007 ->
                R.string.playback_error_log_exo_parsing_manifest
            3_001 ->
                R.string.playback_error_log_exo_timeout
            3_002 ->
                R.string.playback_error_log_exo_network_io
            3_003 ->
                R.string.playback_error_log_exo_network_connection_user_active
            3_004 ->
                R.string.playback_error_log_exo_network_status
            4_001 ->
                R.string.playback_error_log_exo_drm_unrecognized
            4_002 ->
                R.string.playback_error_log_exo_drm_scheme_malformed
            4_003 ->
                R.string.playback_error_log_exo_drm_unsupported
            4_004 ->
                R.string.playback_error_log_exo_drm_content_error
            4_005 ->
                R.string.playback_error_log_exo_drm_license_acquisition
            4_006 ->
                R.string.playback_error_log_exo_drm_decryption
            5_001 ->
                R.string.playback_error_log_exo_audio_sink_init
            5_002 ->
                R.string.playback_error_log_exo_audio_sink_write
            else -> when {
                record.code in 2_000..2_999 ->
                    R.string.playback_error_log_exo_decoder
                record.code in 6_000..6_999 ->
                    R.string.playback_error_log_exo_runtime_other
                else -> 2131887310
            }
        }).let {
            // Every case without a stage, Exo or not, is wrapped in the detail_exo template
            // together with the numeric code.
            context.getString(
                R.string.playback_error_log_detail_exo,
                record.code,
                context.getString(it),
            )
        }
    }

    /**
     * Branch order matters. An outcome of "rebuild" wins first, then any outcome that isAutoKernel
     * rejects is reported as kept. Only auto-kernel outcomes show the fallback result, and any
     * value other than ok or fail reads as pending.
     */
    fun formatOutcome(record: PlaybackErrorRecord): String {
        return context.getString(
            when {
                record.outcome == "rebuild" ->
                    R.string.playback_error_log_outcome_rebuild

                !PlaybackErrorRecord.isAutoKernel(record.outcome) ->
                    R.string.playback_error_log_outcome_kept

                record.fallbackResult == "ok" ->
                    R.string.playback_error_log_fallback_ok

                record.fallbackResult == "fail" ->
                    R.string.playback_error_log_fallback_fail

                else -> R.string.playback_error_log_fallback_pending
            }
        )
    }

    fun formatDetails(
        record: PlaybackErrorRecord,
    ): List<String> {
        // A null or blank detail produces no line, so the list has five entries instead of six.
        val detail = (record.detail ?: "").takeIf {
            it.isNotBlank()
        }?.let {
            context.getString(
                R.string.playback_error_log_detail_value,
                it,
            )
        }
        // A blank source name, source code or video format shows as "-". Kernel, model, os and app
        // version are printed as given.
        return listOfNotNull(
            detail,
            context.getString(
                R.string.playback_error_log_detail_source_code,
                record.sourceName
                    .ifBlank { "-" },
                record.sourceCode
                    .ifBlank { "-" },
            ),
            context.getString(
                R.string.playback_error_log_detail_kernel,
                record.kernel,
            ),
            context.getString(
                R.string.playback_error_log_detail_format,
                record.videoFormat
                    .ifBlank { "-" },
            ),
            context.getString(
                R.string.playback_error_log_detail_model,
                record.model,
                record.os,
            ),
            context.getString(
                R.string.playback_error_log_detail_app,
                record.appVersion,
            ),
        )
    }

    fun formatContent(records: List<PlaybackErrorRecord>): String {
        // Records are separated by a blank line, and each record's parts by single newlines, in
        // the same order as a list row.
        return records.joinToString(separator = "\n\n") { item ->
            // 组装单条记录
            (listOf(
                formatTime(item),
                formatTitle(item),
                formatErrorMessage(item),
                formatOutcome(item),
            ) + formatDetails(item)).joinToString(separator = "\n")
        }
    }
}
