package app.tellato

import androidx.media3.exoplayer.video.VideoRendererEventListener

// media3's renderer-event lambda that R8 merged into app.tellato.DeferredPlayerTask (kind 2): it
// forwards to a synthetic static of VideoRendererEventListener.EventDispatcher, which no build can
// call. media3 posts its own; nothing in the app builds this kind.
internal fun DeferredPlayerTask.runLibraryKind() {
   when (kind) {
      2 -> VideoRendererEventListener.EventDispatcher.j(
         manager as VideoRendererEventListener.EventDispatcher,
         holder,
         videoId
      )
   }
}
