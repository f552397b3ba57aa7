package app.ui.jalriza

import ui.TagKind

/**
 * One row of the JalriZa list: hero, quick entries, filter tabs, a tag row, a video, or a
 * loading, empty or load-more footer.
 */
sealed class JalriZaItem

/** Quick-entry row, shown below the hero. */
object LoadingItem : JalriZaItem()

/** A row of filter tags of one kind. */
data class TagItem(
    val tag: TagKind,
    val tags: List<JalriZaTagUi>,
) : JalriZaItem()

/** Placeholder while the video list loads. */
object EmptyItem : JalriZaItem()

/** Placeholder when the video list is empty. */
object SpacerItem : JalriZaItem()

/** Load-more footer; hasNextPage shows loading, otherwise "no more". */
data class ResultItem(
    val hasNextPage: Boolean,
) : JalriZaItem()
