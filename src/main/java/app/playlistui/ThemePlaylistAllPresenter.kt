/*
 * Presenter for the all-themes playlist screen, holding its whole state in uiState. onAttach
 * renders the cached state or, while loaded is false, starts the initial load. selectTheme updates
 * the selection, renders, and loads rows tagged with a new requestCounter value. toggleCollect
 * hands the chosen row to a coroutine, and updateCollect is the shared helper that rewrites one
 * row's collect fields and re-renders.
 */
package app.playlistui

import app.repository.VideoApiRepository
import playlist.PlaylistItem
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllContract
import kotlinx.coroutines.launch
import javax.inject.Inject

class ThemePlaylistAllPresenter @Inject constructor(
    val repository: VideoApiRepository
) : BasePresenter<ThemePlaylistAllContract.View>(), ThemePlaylistAllContract.Presenter {
    // Incremented per theme selection so stale responses can be ignored.
    var requestCounter = 0
    /**
     * Starts unloaded with no themes, theme id 0 and no rows, so selectTheme ignores a first
     * selection of theme 0.
     */
    var uiState = ThemePlaylistAllUiState(
        false,
        emptyList(),
        0,
        emptyList()
    )

    override fun onAttach() {
        if (uiState.loaded) {
            render()
        } else {
            scope.launch {
                LoadThemesCoroutine(this@ThemePlaylistAllPresenter).run()
            }
        }
    }

    fun render() {
        (attachedView as? ThemePlaylistAllContract.View)?.render(uiState)
    }

    override fun selectTheme(themeId: Int) {
        if (uiState.selectedThemeId == themeId) return
        uiState = uiState.copy(selectedThemeId = themeId)
        render()
        // Pre-increment: the first selection sends version 1, and a second selection before the
        // first reply raises the counter to 2, so it no longer matches the earlier tag.
        val expectedVersion = ++requestCounter
        scope.launch {
            LoadThemePlaylistsCoroutine(this@ThemePlaylistAllPresenter, themeId, expectedVersion).run()
        }
    }

    override fun toggleCollect(playlistId: Long) {
        // An unknown id returns without launching anything.
        val item =
            uiState.rows.firstOrNull(fun(it: PlaylistItem): Boolean = it.id == playlistId)
                ?: return
        val willFavorite = !item.isCollected
        scope.launch {
            ToggleThemeCollectCoroutine(this@ThemePlaylistAllPresenter, playlistId, willFavorite, item).run()
        }
    }

    companion object {
        /**
         * Takes the presenter explicitly, updates every row with the matching id, clamps counts at
         * 0 (for example, -1 becomes 0), and renders afterwards.
         */
        fun updateCollect(
            thisRef: ThemePlaylistAllPresenter,
            playlistId: Long,
            collected: Boolean,
            count: Int
        ): Unit {
            thisRef.uiState = thisRef.uiState.copy(
                rows = thisRef.uiState.rows.map(
                    fun(item: PlaylistItem): PlaylistItem =
                        if (item.id == playlistId) {
                            item.copy(isCollected = collected, collectCount = count.coerceAtLeast(minimumValue = 0))
                        } else {
                            item
                        }
                )
            )
            thisRef.render()
        }
    }
}
