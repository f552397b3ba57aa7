package app.search.suggest

/** A row of the search suggestion list: a video ([SearchVideoState]) or a query text ([SearchQueryState]). */
sealed interface SuggestItem
