package danmaku

/** The style and like tag a drawn danmaku carries. */
typealias DanmakuItemState = app.danmaku.HandshakeResult
