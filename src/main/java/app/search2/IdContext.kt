package app.search2

import com.pelrarix.bwandroidvideo.externalsource.title.TitleSourceDto

/**
 * A title that the site itself serves, known by its video id.
 */
data class IdContext(val id: Int) : ContextItem {
    override fun toTitleSource(): TitleSourceDto = TitleSourceDto(kind = "site", vodId = id)
}
