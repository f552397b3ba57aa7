package app.filter5

import com.pelrarix.bwandroidvideo.core.model.RecommendStyle

/** Raw section styles drawn on a dark page: the immersive short-drama feed. */
object DarkSectionStyles {
    val styles: Set<Int> = setOf(RecommendStyle.SHORT_DRAMA_IMMERSIVE.raw)
}
