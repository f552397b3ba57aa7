/*
 * Turns a VideoItem and a subtitle config into the subtitle shown under a card. buildDisplay picks
 * between no subtitle, the item's subtitle tag, and text segments. Segments come from
 * fieldSegments for each selected field or, when those yield nothing, from defaultSegments, which
 * tries sources in a fixed fallback order. Every segment builder trims its input and returns an
 * empty list for blank values, so an empty list is what triggers each fallback.
 */
package app.mapper

import com.pelrarix.bwandroidvideo.core.model.CardSubtitleConfig
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleContent
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleDisplay
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleFamily
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleField
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleMode
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleSegment
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import java.util.Locale

object CardSubtitles {
    fun tagSegments(item: VideoItem): List<CardSubtitleSegment> {
        // Blank tags are dropped before the cap of two, so [" ", "a", "b", "c"] gives a and b.
        val tags = item.tags.mapNotNull { it.trim().ifEmpty { null } }.take(2)
        return if (tags.isNotEmpty()) {
            tags.map { CardSubtitleSegment.Plain(text = it) }
        } else {
            // typeName is used only when no non-blank tag exists; if it is blank too, the result
            // is empty and callers fall back further.
            textSegments(item.typeName)
        }
    }

    fun defaultSegments(item: VideoItem): List<CardSubtitleSegment> {
        // Each ifEmpty runs only when every earlier source produced nothing; since tagSegments
        // already falls back to typeName, score is reached only when tags and typeName are both
        // blank.
        return tagSegments(item)
            .ifEmpty { scoreSegments(item) }
            .ifEmpty { textSegments(item.area) + textSegments(item.year) }
            .ifEmpty { fieldSegments(CardSubtitleField.ACTORS, item) }
            .ifEmpty { textSegments(item.blurb) }
            .ifEmpty { fieldSegments(CardSubtitleField.FOLLOW, item) }
    }

    fun textSegments(text: String?): List<CardSubtitleSegment> =
        text?.trim()?.ifEmpty { null }
            ?.let { listOf(CardSubtitleSegment.Plain(text = it)) }
            ?: emptyList()

    fun buildDisplay(
        config: CardSubtitleConfig,
        item: VideoItem,
        family: CardSubtitleFamily,
    ): CardSubtitleDisplay {
        if (config.mode == CardSubtitleMode.OFF) return CardSubtitleDisplay.NONE

        // An explicit showTag wins; when it is null, the tag shows by default only on GRID cards.
        val showTag = config.showTag ?: (family == CardSubtitleFamily.GRID)
        val subtitleTag = item.subtitleTag.takeIf { showTag }

        if (config.mode == CardSubtitleMode.DEFAULT) {
            if (family == CardSubtitleFamily.HORIZONTAL) {
                // Horizontal cards in DEFAULT mode show nothing unless showTag is explicitly true,
                // regardless of the GRID-based default.
                if (config.showTag != true) return CardSubtitleDisplay.NONE
                val content = if (subtitleTag != null) CardSubtitleContent.Tag(subtitleTag) else CardSubtitleContent.Blank
                return CardSubtitleDisplay(content = content)
            }
            if (subtitleTag != null) {
                return CardSubtitleDisplay(content = CardSubtitleContent.Tag(subtitleTag))
            }
            val segments = defaultSegments(item)
            val content = if (segments.isEmpty()) CardSubtitleContent.Blank else CardSubtitleContent.Text(segments)
            return CardSubtitleDisplay(content = content)
        }

        // Duplicates are removed before the cap of three, and selecting BLURB discards every other
        // field.
        val fields = config.fields.distinct().take(3).let { selected ->
            if (selected.contains(CardSubtitleField.BLURB)) listOf(CardSubtitleField.BLURB) else selected
        }
        // hideCoverUpdate follows whether UPDATE was selected, whether the result is a tag or
        // text.
        val showUpdateMarker = fields.contains(CardSubtitleField.UPDATE)
        if (subtitleTag != null) {
            return CardSubtitleDisplay(content = CardSubtitleContent.Tag(subtitleTag), hideCoverUpdate = showUpdateMarker)
        }

        // Segments keep the order of the selected fields; if none yields anything, the default
        // chain is used, and Blank results only when that chain is empty too.
        val selected = buildList {
            fields.forEach { field ->
                addAll(fieldSegments(field, item))
            }
        }.ifEmpty { defaultSegments(item) }
        val content = if (selected.isEmpty()) CardSubtitleContent.Blank else CardSubtitleContent.Text(selected)
        return CardSubtitleDisplay(content = content, hideCoverUpdate = showUpdateMarker)
    }

    fun scoreSegments(item: VideoItem): List<CardSubtitleSegment> {
        // The score string is kept only when it parses to a number above zero; otherwise a
        // positive scoreValue is formatted to one decimal, e.g. 8.46 gives "8.5". If both fail,
        // the list is empty.
        val score = item.score?.trim()?.takeIf { (it.toDoubleOrNull() ?: 0.0) > 0.0 }
            ?: item.scoreValue.takeIf { it > 0.0 }?.let { String.format(Locale.US, "%.1f", it) }
            ?: return emptyList()
        return CardSubtitleSegment.Score(score)
            .let { listOf(it) }
    }

    fun fieldSegments(
        field: CardSubtitleField,
        item: VideoItem,
    ): List<CardSubtitleSegment> = when (field) {
        CardSubtitleField.CATEGORY -> tagSegments(item)
        CardSubtitleField.YEAR -> textSegments(item.year)
        CardSubtitleField.AREA -> textSegments(item.area)
        CardSubtitleField.BLURB -> textSegments(item.blurb)
        CardSubtitleField.UPDATE -> textSegments(item.updateInfo)
        CardSubtitleField.SCORE -> scoreSegments(item)
        // Like tags, at most two non-blank actors are kept.
        CardSubtitleField.ACTORS -> item.actors.mapNotNull { it.trim().ifEmpty { null } }
            .take(2)
            .map { CardSubtitleSegment.Plain(text = it) }
        // followCount is trimmed without a null check, unlike the nullable text fields.
        CardSubtitleField.FOLLOW -> item.followCount.trim().ifEmpty { null }
            ?.let { CardSubtitleSegment.Follow(it) }
            ?.let { listOf(it) }
            ?: emptyList()
    }
}
