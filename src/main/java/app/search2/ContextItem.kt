package app.search2

import com.pelrarix.bwandroidvideo.externalsource.title.TitleSourceDto

/**
 * Where a title came from: a site video ([IdContext]) or an external rule page ([RuleSource]).
 */
interface ContextItem {
    fun toTitleSource(): TitleSourceDto
}
