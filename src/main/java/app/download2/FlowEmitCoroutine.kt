package app.download2

import app.coroutine3.VideoDetailRepository
import javax.inject.Provider
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches the repository from the Provider on every call and keeps only the play URL and headers.
 */
fun FlowEmitCoroutine(externalDetail: Provider<VideoDetailRepository>): suspend (String, String) -> Target = { videoId, episodeId ->
    val play = externalDetail.get().resolvePlayUrl(videoId, episodeId).getOrThrow()
    Target(play.url, play.headers)
}

// Emits the transformed value for each upstream value.
fun <T, R> FlowEmitCoroutine(transform: suspend (T) -> R): suspend FlowCollector<R>.(T) -> Unit = { t -> emit(transform(t)) }

// Emits the result of combining the latest values of three flows.
fun <T1, T2, T3, R> FlowEmitCoroutine(transform: suspend (T1, T2, T3) -> R): suspend FlowCollector<R>.(Array<*>) -> Unit =
    { args -> @Suppress("UNCHECKED_CAST") emit(transform(args[0] as T1, args[1] as T2, args[2] as T3)) }

// Emits the result of combining the latest values of two flows.
fun <T1, T2, R> FlowEmitCoroutine(transform: suspend (T1, T2) -> R): suspend FlowCollector<R>.(Array<*>) -> Unit =
    { args -> @Suppress("UNCHECKED_CAST") emit(transform(args[0] as T1, args[1] as T2)) }
