package app.builtin

import app.ad.AdConfigSnapshot
import app.ad.NamedAdConfigSource
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import kotlinx.coroutines.flow.MutableStateFlow

/** The config bundled with the app, read through [local] (the app's asset); null while none is read. */
class BuiltinAdConfigProvider(private val local: NamedAdConfigSource) : AdConfigSnapshot {
    val config = MutableStateFlow<AdConfig?>(null)

    /** Reads the bundled config [configName] once; a missing or broken one leaves it null. */
    suspend fun load(configName: String) {
        if (config.value == null) config.value = local.load(configName).getOrNull()
    }
}
