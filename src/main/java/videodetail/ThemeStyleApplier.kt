/*
 * Fills the page's theme and player skin from the separately loaded title style only where the
 * page has none, and only while the load sequence still matches; each field it fills is also
 * pushed to the attached view.
 */
package videodetail

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailContract

suspend fun VideoDetailPresenter.applyThemeStyle(videoId: Long, seq: Int) {
    val style = externalDetail.loadTitleStyle(videoId.toInt()) ?: return
    if (seq != loadSeq) return
    val page = pageData ?: return
    pageData = page.copy(theme = page.theme ?: style.theme, playerSkin = page.playerSkin ?: style.playerSkin)
    if (page.theme === null) style.theme?.let { (attachedView as VideoDetailContract.View?)?.applyTheme(it) }
    if (page.playerSkin === null) style.playerSkin?.let { (attachedView as VideoDetailContract.View?)?.applyPlayerSkin(it) }
}
