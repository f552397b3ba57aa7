package app.tellato.detail2

/** The detail page's episode picker, made on first use for [host]; nothing opens it yet. */
internal class EpisodePickerSheet(val host: DanmakuHost)
