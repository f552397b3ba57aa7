/*
 * Wraps a list of banners as a HomeItem whose toString prints Banner(banners=…).
 */
package playlist.square.model

data class BannerState(
    val banners: List<Any>
) : HomeItem() {
    override fun toString(): String = "Banner(banners=$banners)"
}
