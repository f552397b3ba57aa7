package app.search

/**
 * Which sources a search runs on: one source ([SingleSource]) or all of them ([AllSourcesChoice]).
 */
sealed interface SourceChoice

/** Search every enabled source at once. */
data object AllSourcesChoice : SourceChoice

/** The source choice as the source manager hands it out (same as [SourceChoice]). */
typealias SearchSourceMode = SourceChoice

/** The source choice as the source manager resolves it (same as [SourceChoice]). */
typealias SearchStage = SourceChoice

/** The all-sources choice under its other names (same as [AllSourcesChoice]). */
typealias AllSources = AllSourcesChoice
typealias AllChoice = AllSourcesChoice
