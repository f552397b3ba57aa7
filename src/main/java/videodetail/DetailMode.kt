package videodetail

/** How a video's detail page opens: the standard page, or the short-drama (TellaTo) page. */
enum class DetailMode {
    STANDARD,
    SHORT_DRAMA,
}
