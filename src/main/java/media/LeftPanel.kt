package media

/**
 * What was last handed to the player for one episode: its play address, request headers and
 * title. The playback controller keeps it until the next load starts.
 */
class LeftPanel {
    var url: String? = null
    var headers: Map<String, String>? = null
    var title: String? = null
}
