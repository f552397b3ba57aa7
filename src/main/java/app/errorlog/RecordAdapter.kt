/*
 * Shows playback error records in a RecyclerView and diffs list updates with RecordDiffCallback.
 * Each row's time, title, error, outcome and details texts come from the shared RecordFormatter,
 * which also builds the clipboard text.
 */
package app.errorlog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import com.pelrarix.bwandroidvideo.databinding.ItemPlaybackErrorRecordBinding

class RecordAdapter(
    private val formatter: RecordFormatter,
) : ListAdapter<PlaybackErrorRecord, RecyclerView.ViewHolder>(RecordDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPlaybackErrorRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return PlaybackErrorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recordHolder = holder as PlaybackErrorViewHolder
        val record = getItem(position)
        recordHolder.binding.time.text = formatter.formatTime(record)
        recordHolder.binding.title.text = formatter.formatTitle(record)
        recordHolder.binding.error.text = formatter.formatErrorMessage(record)
        recordHolder.binding.outcome.text = formatter.formatOutcome(record)
        // The detail lines go into one text view separated by newlines; formatDetails always
        // supplies at least five lines.
        recordHolder.binding.details.text = formatter
            .formatDetails(record)
            .joinToString(separator = "\n")
    }
}
