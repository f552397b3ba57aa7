/*
 * Builds one clickable list row for a profile entry. It inflates the row, fills its icon, title
 * and subtitle, and sends clicks to the given action.
 */
package app.profile.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileEntry
import com.pelrarix.bwandroidvideo.databinding.ViewProfileListRowBinding

object ProfileEntryRowFactory {
    fun inflateEntryRow(
        inflater: LayoutInflater,
        parent: LinearLayout,
        entry: ProfileEntry,
        onClick: ProfileEntryClickAction,
    ): ConstraintLayout {
        // The row is not attached here; the caller adds the returned root to the parent.
        val binding = ViewProfileListRowBinding.inflate(inflater, parent, false)
        ProfileIconBinder.bindIcon(binding.icon, entry)
        binding.title.text = entry.title
        binding.subtitle.text = entry.subtitle
        // An empty subtitle hides its view.
        binding.subtitle.isVisible = entry.subtitle.isNotEmpty()
        binding.root.setOnClickListener { onClick.invoke(entry) }
        return binding.root
    }
}
