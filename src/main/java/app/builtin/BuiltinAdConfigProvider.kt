package app.builtin

import app.ad.AdConfigSnapshot
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import kotlinx.coroutines.flow.MutableStateFlow

/** The config bundled with the app; null while none is bundled. */
class BuiltinAdConfigProvider : AdConfigSnapshot {
    val config = MutableStateFlow<AdConfig?>(null)
}
