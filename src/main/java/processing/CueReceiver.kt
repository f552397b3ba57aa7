package processing

import androidx.media3.extractor.text.CuesWithTiming

/** Takes the cues a subtitle parser produces, one timed group at a time. */
fun interface CueReceiver {
    fun onCues(cues: CuesWithTiming)
}
