package app.playback

/**
 * The detail page's cast state: what a cast session is built with ([holder] the activity,
 * [binding] the scope, [source] the kernel manager, [callback] the play-source resolver's
 * factory), the session itself ([style]), the card it is bound to ([items]) and an open options
 * [dialog]. Readers cast each value to the type they need.
 */
class PlaybackScopeWrapper(
    val holder: Any?,
    val binding: Any?,
    val source: Any?,
    var callback: Any?,
) {
    var style: Any? = null
    var items: Any? = null
    var dialog: Any? = null
}
